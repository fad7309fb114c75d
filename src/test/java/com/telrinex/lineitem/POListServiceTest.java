/*
 * Checks POListService and MatchUtil against the PO data behind the sample invoice, starting from
 * the LineItems metadata that the initial match of BC1 prepares. It covers the PO rows that the
 * document's PO number selects, the new match when that number changes, and rerunning the
 * algorithm combinations on fresh rows.
 */
package com.telrinex.lineitem;

import static com.telrinex.lineitem.Host.BC1;
import static com.telrinex.lineitem.Host.SAMPLE_XML;
import static com.telrinex.lineitem.Host.bean;
import static com.telrinex.lineitem.Host.document;
import static com.telrinex.lineitem.Host.match;
import static com.telrinex.lineitem.Host.poLines;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrinex.dcma.batch.schema.DataTable;
import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.dcma.batch.schema.Row;
import com.telrinex.lineitem.dto.LIMMetadataDTO;
import com.telrinex.lineitem.dto.podetails.PODetailsDTO;
import com.telrinex.lineitem.dto.podetails.POEditDetailsDTO;
import com.telrinex.lineitem.exception.LIMException;
import com.telrinex.lineitem.service.InvoiceItemService;
import com.telrinex.lineitem.service.POListService;
import com.telrinex.lineitem.util.MatchUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class POListServiceTest {

    private final Document invoice = document(SAMPLE_XML);

    private final DataTable table = invoice.getDataTables().getDataTable().get(0);

    private final LIMMetadataDTO metaData;

    /**
     * JUnit builds a new instance for each test, so every test starts from a fresh invoice and a
     * fresh match.
     */
    POListServiceTest() throws LIMException {
        metaData = match(BC1, invoice).getMetadataToUse("LineItems");
    }

    @Test
    void poDetailsHoldOnlyTheLinesOfTheDocumentsPo() throws LIMException {
        Map<String, Object> filter = bean(InvoiceItemService.class).getColumnFilterValMap(invoice,
                metaData.getPoMetadata().getPoColumnFilters(), "LineItems");
        // The metadata's PO column filters resolve against the document to PO_NUMBER = PO-1001.
        assertEquals(Map.of("PO_NUMBER", "PO-1001"), filter);

        PODetailsDTO details = bean(POListService.class).getPODetailsDto(filter, invoice, "LineItems", metaData);
        assertEquals(List.of("1", "2", "3", "4"), details.getAllPoIndexes());
        assertTrue(details.getPoRows().stream().allMatch(row -> "PO-1001".equals(row.getRowDataMap().get("PO_NUMBER"))));
    }

    @Test
    void changedPoNumberMatchesItsRowsWithoutLineNumbers() throws LIMException {
        // Switching the document to PO-2002 is reported as a change and matched again.
        POEditDetailsDTO changed = bean(POListService.class).getDLFChangeObject(table, Map.of("PO_NUMBER", "PO-2002"), metaData);
        assertTrue(changed.getIsChanged());
        // row 1 holds PO line 2, which PO-2002 has too: line numbers are not matched here
        assertEquals(Arrays.asList(1, null, null, null, null), poLines(changed.getPoLineMap()));
        // The PO quantity allows at most 40 × 1.10 = 44, and the invoice has 100.
        assertTrue(changed.getPoLineMap().get(0).isInValid(), "quantity 100 above 40 plus the tolerance");

        POEditDetailsDTO single = bean(POListService.class).getDLFChangeObject(table,
                Map.of("PO_NUMBER", "PO-2002", "ITEM_NO", "D-400"), metaData);
        // Adding ITEM_NO D-400 to the same PO number is not reported as a change.
        assertFalse(single.getIsChanged());
    }

    @Test
    void matchingAlgoCombinationsOfAPreparedTable() throws LIMException {
        List<Row> freshRows = Host.sampleRows();
        // Running again on fresh rows gives the same PO lines as the initial match.
        assertEquals(Arrays.asList(1, 2, 3, 4, null),
                poLines(MatchUtil.getMatchingAlgoCombinations(metaData.getPoDetailsDTO().getPoRows(), freshRows, metaData)));

        // Clearing the PO-to-invoice field map makes the combination run fail with LIMException.
        metaData.getMatchingAlgoMetaData().setPoInvoiceFlds(null);
        assertThrows(LIMException.class,
                () -> MatchUtil.getMatchingAlgoCombinations(metaData.getPoDetailsDTO().getPoRows(), freshRows, metaData));
    }
}
