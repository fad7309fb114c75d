package com.telrinex.lineitem.util;

import com.telrinex.dcma.batch.schema.Column;
import com.telrinex.dcma.batch.schema.Row;
import com.telrinex.dcma.shared.util.CurrencyValueFinder;
import com.telrinex.lineitem.constant.ConstantUtil;
import com.telrinex.lineitem.dto.podetails.POColumnDTO;
import com.telrinex.lineitem.dto.podetails.PORowDTO;

/**
 * Class to contain the row validator methods.
 * 
 */
public final class RowValidator {

	/**
	 * Method to check whether a row of invoice is eligible for Line Item rule.
	 * 
	 * @param invoiceQuantityFld {@link String} represents quantity field path from invoice row.
	 * @param invoicePriceFld {@link String} represents price field path from invoice row.
	 * @param row {@link Row} represents row object from invoice.
	 * @param poRow {@link PORowDTO} represents the associated po row.
	 * @param poQuantityField {@link String} represents quantity field path from PO row.
	 * @param poPriceField {@link String} represents price field path from PO row.
	 * @param tolerance {@link String} tells tolerance percentage.
	 * @param fractionSeparator fraction separator character.
	 * @return boolean
	 */
	public static boolean isValid(String invoiceQuantityFld, String invoicePriceFld, Row row, PORowDTO poRow,
			String poQuantityField, String poPriceField, String tolerance, char fractionSeparator) {
		boolean isRowValid = false;
		POColumnDTO poQuantityColumn = BatchSchemaUtil.getPOColumn(poRow, poQuantityField);
		POColumnDTO poPriceColumn = BatchSchemaUtil.getPOColumn(poRow, poPriceField);
		Column invoiceQuantityColumn = BatchSchemaUtil.getColumn(row, invoiceQuantityFld);
		Column invoicePriceColumn = BatchSchemaUtil.getColumn(row, invoicePriceFld);
		// A row missing any of the four columns is never valid.
		if (null != poQuantityColumn && null != poPriceColumn && null != invoicePriceColumn && null != invoiceQuantityColumn) {
			String poQuantity = poQuantityColumn.getValue();
			String poPrice = poPriceColumn.getValue();
			String numericInvoicePrice = invoicePriceColumn.getValue();
			String invoiceQuantity = invoiceQuantityColumn.getValue();

			try {
				// A value the finder returns as null counts as 0, while a NumberFormatException
				// makes the whole row invalid.
				Double invoiceQuantityDoubleValue = CurrencyValueFinder.getDoubleValue(invoiceQuantity, fractionSeparator);
				double invQuan = 0.0d;
				if (null != invoiceQuantityDoubleValue) {
					invQuan = invoiceQuantityDoubleValue;
				}
				Double invoicePriceDoubleValue = CurrencyValueFinder.getDoubleValue(numericInvoicePrice, fractionSeparator);
				double invPrice = 0;
				if (null != invoicePriceDoubleValue) {
					invPrice = invoicePriceDoubleValue;
				}
				Double poQuantityDoubleValue = CurrencyValueFinder.getDoubleValue(poQuantity, fractionSeparator);
				double poQuan = 0.0d;
				if (null != poQuantityDoubleValue) {
					poQuan = poQuantityDoubleValue;
				}

				Double poPriceDoubleValue = CurrencyValueFinder.getDoubleValue(poPrice, fractionSeparator);
				double poUnitPrice = 0.0d;
				if (null != poPriceDoubleValue) {
					poUnitPrice = poPriceDoubleValue;
				}

				// The same percentage widens both limits: tolerance "10" turns a PO price of 20
				// into 22 and a PO quantity of 5 into 5.5.
				double poTolerablePrice = getTolerableValue(tolerance, poUnitPrice);
				double tolerableQuantity = getTolerableValue(tolerance, poQuan);
				// A zero result means no usable tolerance or a zero PO quantity, so the plain PO
				// quantity stays the limit.
				if (Double.compare(tolerableQuantity, 0.0d) != 0) {
					poQuan = tolerableQuantity;
				}
				// The invoice quantity may be below the PO quantity but never above it.
				if (invQuan <= poQuan) {
					isRowValid = validatePrice(poTolerablePrice, invPrice, poUnitPrice);
				}
			} catch (NumberFormatException e) {
				isRowValid = false;
			}
		}
		return isRowValid;
	}

	/**
	 * Method to find out the tolerable value.
	 * 
	 * @param tolerance {@link String} represents tolerance value.
	 * @param originalValue double represents original value without tolerance added.
	 * @return double returns tolerable value.
	 */
	private static double getTolerableValue(String tolerance, double originalValue) {
		double increasedValue = 0;
		// Only a positive whole percentage counts; "0", "-5" or "2.5" all give 0, which means no
		// tolerance.
		if (!StringUtil.isNullOrEmpty(tolerance) && !tolerance.equals(ConstantUtil.DEFAULT_TOLERANCE)) {
			try {
				Integer tolerableValue = Integer.valueOf(tolerance);
				if (null != tolerableValue && tolerableValue > 0) {
					increasedValue = originalValue * (1 + 0.01 * tolerableValue);
				}
			} catch (NumberFormatException e) {
				// An unparsable tolerance leaves the value at 0, so validation falls back on the PO unit price.
			}
		}
		return increasedValue;
	}

	/**
	 * Method to validate price.
	 * 
	 * @param poTolerablePrice double represents tolerable price.
	 * @param invPrice double represents invoice price.
	 * @param poUnitPrice double represents po unit price.
	 * @return boolean
	 */
	private static boolean validatePrice(double poTolerablePrice, double invPrice, double poUnitPrice) {
		boolean isRowValid = false;
		// Without tolerance the invoice price must equal the PO price exactly. With tolerance it
		// must lie between the PO price and the tolerable price, e.g. 20 to 22, so both 19.99 and
		// 22.01 fail.
		if (Double.compare(poTolerablePrice, 0.0d) == 0 && Double.compare(invPrice, poUnitPrice) == 0) {
			isRowValid = true;
		} else if ((Double.compare(poTolerablePrice, 0.0d) != 0) && (poTolerablePrice >= poUnitPrice) && (invPrice <= poTolerablePrice)
				&& (invPrice >= poUnitPrice)) {
			isRowValid = true;
		}
		return isRowValid;
	}
}
