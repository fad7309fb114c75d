/*
 * Drives MatchUtil.getMatchingAlgoCombinations directly, with five hand-made PO rows against the
 * sample invoice rows, under different priority strings. It also checks the two maps that drop
 * ambiguous pairs. NoDuplicateMap loses a key for good once that key is put twice. MergeMap keeps
 * the first pair when a key repeats at another priority and drops it when the priority is the
 * same. A dropped key then stays barred until reinitializeKeySet.
 */
package com.telrinex.lineitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.telrinex.lineitem.dto.LIMMetadataDTO;
import com.telrinex.lineitem.dto.MatchingAlgoMetaDataDTO;
import com.telrinex.lineitem.dto.podetails.POColumnDTO;
import com.telrinex.lineitem.dto.podetails.PORowDTO;
import com.telrinex.lineitem.exception.LIMException;
import com.telrinex.lineitem.match.domain.MergeMap;
import com.telrinex.lineitem.match.domain.NoDuplicateMap;
import com.telrinex.lineitem.util.MatchUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class MatchingTest {

    /** PO line, item, description, unit price. */
    private static final String[][] PO = { { "10", "B-200", "Bolt M10", "0.12" }, { "11", "C-300", "Hex nut M10", "0.2" },
            { "12", "X-999", "Copper pipe", "9.99" }, { "13", "X-999", "Copper elbow", "8.00" }, { "14", "Z-1", "M8", "1.00" } };

    /**
     * Builds one PORowDTO for each PO entry, with named columns in the order of the array and the
     * first value as its PO line.
     */
    private static List<Integer> match(String priority) throws LIMException {
        List<PORowDTO> poRows = new ArrayList<>();
        for (String[] values : PO) {
            List<POColumnDTO> columns = new ArrayList<>();
            String[] names = { "PO_LINE", "ITEM_NO", "DESCRIPTION", "UNIT_PRICE" };
            for (int i = 0; i < names.length; i++) {
                columns.add(Host.poColumn(names[i], values[i]));
            }
            PORowDTO poRow = new PORowDTO();
            poRow.setPoLine(Integer.valueOf(values[0]));
            poRow.setPoColumns(columns);
            poRows.add(poRow);
        }
        MatchingAlgoMetaDataDTO algo = new MatchingAlgoMetaDataDTO();
        // No PO-to-invoice field mapping is given; the priority string names the compared columns.
        algo.setPoInvoiceFlds(Map.of());
        algo.setInvoiceDescFld("Description");
        // Comparisons are listed comma-separated in priority order, and the three cases below
        // reorder and change them.
        algo.setPriorityWithLineNumber(priority);
        algo.setFractionSeparator('.');
        LIMMetadataDTO metaData = new LIMMetadataDTO();
        metaData.setMatchingAlgoMetaData(algo);
        // A fresh copy of the sample rows is used for each call.
        return Host.poLines(MatchUtil.getMatchingAlgoCombinations(poRows, Host.sampleRows(), metaData));
    }

    /**
     * Rows 1 and 2 match one PO row by item and the other by price; row 4's item stands on two PO rows, so it is matched by
     * description; "M8" lies in the description of rows 0 and 3 alike, so neither is matched.
     */
    @Test
    void algorithmsRunInPriorityOrderAndAmbiguousPairsAreDropped() throws LIMException {
        assertEquals(Arrays.asList(null, 10, 11, null, 12),
                match("ITEM_NO:Item Code,DOUBLE|UNIT_PRICE:Unit Price,SEARCH_IN_DESC:DESCRIPTION"));
        // Price ranks first here, and the same rows take 11 and 10, so the algorithm listed
        // earlier sets the pair.
        assertEquals(Arrays.asList(null, 11, 10, null, 12),
                match("DOUBLE|UNIT_PRICE:Unit Price,ITEM_NO:Item Code,SEARCH_IN_DESC:DESCRIPTION"));
        // Item Code is now compared with two PO columns. Rows 1 and 2 still match by item, but row
        // 4 no longer gets 12.
        assertEquals(Arrays.asList(null, 10, 11, null, null), match("ITEM_NO:Item Code,DESCRIPTION:Item Code"),
                "an invoice column compared with two PO columns");
    }

    @Test
    void repeatedKeysDropTheirPair() {
        NoDuplicateMap<String, Integer> values = new NoDuplicateMap<>();
        values.put("a", 1);
        values.put("a", 2);
        values.put("a", 3);
        // A third put does not bring the key back: neither the key nor the first value 1 remains.
        assertFalse(values.containsKey("a") || values.containsValue(1));

        MergeMap<Integer, Integer> merged = new MergeMap<>();
        // Priority 0 is set first; at priority 1, the same key keeps 10.
        merged.put(1, 10, 0);
        merged.put(1, 11, 1);
        assertEquals(10, merged.get(1), "another priority leaves the pair");
        // A second put at priority 0 removes the key together with its value 10.
        merged.put(1, 12, 0);
        assertFalse(merged.containsKey(1) || merged.containsValue(10), "the same priority drops it");
        merged.put(1, 13, 1);
        // The dropped key stays barred at any priority until reinitializeKeySet clears that
        // record.
        assertFalse(merged.containsKey(1));
        merged.reinitializeKeySet();
        merged.put(1, 13, 1);
        assertEquals(13, merged.get(1));
        // Priorities compare by value: two separate Integer boxes of 1000 still count as the same
        // priority.
        merged.put(2, 20, 1000);
        merged.put(2, 21, 1000);
        assertFalse(merged.containsKey(2), "the same priority above the boxed cache drops it too");
    }
}
