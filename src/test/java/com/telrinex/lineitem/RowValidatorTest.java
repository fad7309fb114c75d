/*
 * Checks RowValidator.isValid on the sample's first row against a PO row built from a quantity, a
 * unit price and a tolerance percent. The invoice price must lie between the PO price and the PO
 * price plus the tolerance, and the invoice quantity must not exceed the PO quantity plus the
 * tolerance.
 */
package com.telrinex.lineitem;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrinex.dcma.batch.schema.Row;
import com.telrinex.lineitem.dto.podetails.POColumnDTO;
import com.telrinex.lineitem.dto.podetails.PORowDTO;
import com.telrinex.lineitem.util.RowValidator;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The sample's first invoice row: quantity 100, unit price 0.50. */
class RowValidatorTest {

    private static final Row ROW = Host.sampleRows().get(0);

    private static boolean valid(String poQuantity, String poPrice, String tolerance) {
        List<POColumnDTO> columns = new ArrayList<>();
        for (String[] nameValue : new String[][] { { "QUANTITY", poQuantity }, { "UNIT_PRICE", poPrice } }) {
            // A null value leaves the column out, so the PO row has no such column.
            if (nameValue[1] != null) {
                columns.add(Host.poColumn(nameValue[0], nameValue[1]));
            }
        }
        PORowDTO poRow = new PORowDTO();
        poRow.setPoColumns(columns);
        return RowValidator.isValid("Qty", "Unit Price", ROW, poRow, "QUANTITY", "UNIT_PRICE", tolerance, '.');
    }

    @Test
    void priceEqualsPoWithoutToleranceAndLiesInTheBandWithIt() {
        // With no tolerance, only the equal price 0.5 passes.
        assertTrue(valid("100", "0.5", null));
        assertFalse(valid("100", "0.49", "0"));
        assertFalse(valid("100", "0.51", "0"));
        // At 10%, 0.50 lies within [0.46, 0.506] but not within [0.45, 0.495]. A PO price of 0.51
        // is above the invoice price, so that case fails as well.
        assertTrue(valid("100", "0.46", "10"));
        assertFalse(valid("100", "0.45", "10"));
        assertFalse(valid("100", "0.51", "10"));
    }

    @Test
    void quantityMayNotExceedPoPlusTolerance() {
        // Quantity 100 against a PO of 95 passes, since 95 × 1.1 = 104.5. Against 90 it fails,
        // since 90 × 1.1 = 99.
        assertFalse(valid("99", "0.50", "0"));
        assertTrue(valid("95", "0.46", "10"));
        assertFalse(valid("90", "0.46", "10"));
    }

    @Test
    void unusableValuesAreInvalid() {
        // A tolerance of 2.5% would allow 0.49 × 1.025 ≈ 0.502 ≥ 0.50, so the failure shows that
        // the fractional tolerance is rejected.
        assertFalse(valid("100", "0.49", "2.5"), "only a whole percentage counts");
        assertFalse(valid("100", "n/a", "0"));
        assertFalse(valid("100", null, "0"));
    }
}
