/*
 * Serializable holder for invoice settings: a list of columns to display, four single string
 * settings for price, quantity, description and PO line, and a data table name.
 */
package com.telrinex.lineitem.dto;

import java.io.Serializable;
import java.util.List;

public class InvoiceMetaDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The list is stored and returned as the same reference the caller passed, so later changes to
     * it show through the getter.
     */
    private List<String> invoiceColsToDisp;
    /**
     * Plain strings with no validation or defaults; each stays null until its setter runs, so
     * readers must handle null.
     */
    private String invoicePriceFld;
    private String invoiceQuantityFld;
    private String invoiceDescFld;
    private String invoicePoLineFld;
    private String dataTableName;

    public List<String> getInvoiceColsToDisp() {
        return invoiceColsToDisp;
    }

    public void setInvoiceColsToDisp(List<String> invoiceColsToDisp) {
        this.invoiceColsToDisp = invoiceColsToDisp;
    }

    public String getInvoiceDescFld() {
        return invoiceDescFld;
    }

    public void setInvoiceDescFld(String invoiceDescFld) {
        this.invoiceDescFld = invoiceDescFld;
    }

    public String getInvoicePriceFld() {
        return invoicePriceFld;
    }

    public void setInvoicePriceFld(String invoicePriceFld) {
        this.invoicePriceFld = invoicePriceFld;
    }

    public String getInvoiceQuantityFld() {
        return invoiceQuantityFld;
    }

    public void setInvoiceQuantityFld(String invoiceQuantityFld) {
        this.invoiceQuantityFld = invoiceQuantityFld;
    }

    /**
     * @return the invoicePoLineFld
     */
    public String getInvoicePoLineFld() {
        return invoicePoLineFld;
    }

    /**
     * @param invoicePoLineFld the invoicePoLineFld to set
     */
    public void setInvoicePoLineFld(String invoicePoLineFld) {
        this.invoicePoLineFld = invoicePoLineFld;
    }

    /**
     * @return the dataTableName
     */
    public String getDataTableName() {
        return dataTableName;
    }

    /**
     * @param dataTableName the dataTableName to set
     */
    public void setDataTableName(String dataTableName) {
        this.dataTableName = dataTableName;
    }
}
