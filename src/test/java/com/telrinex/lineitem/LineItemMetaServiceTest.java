/*
 * Runs the full initial match through LineItemMetaService.getInitialMetaData on variants of the
 * sample invoice. It checks the PO line each row receives, the valid and invalid flags of each
 * pair, and which table is displayed. The variants change the document type (currency, global
 * flag, several tables), edit the batch class properties, or remove a field or column so that each
 * configuration error is raised. Document types registered here remain in the shared context for
 * the tests that follow.
 */
package com.telrinex.lineitem;

import static com.telrinex.lineitem.Host.BC1;
import static com.telrinex.lineitem.Host.SAMPLE_XML;
import static com.telrinex.lineitem.Host.batchClass;
import static com.telrinex.lineitem.Host.document;
import static com.telrinex.lineitem.Host.error;
import static com.telrinex.lineitem.Host.match;
import static com.telrinex.lineitem.Host.poLines;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrinex.dcma.batch.schema.DataTable;
import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.dcma.batch.schema.Row;
import com.telrinex.lineitem.dto.InitializeMetaDataDTO;
import com.telrinex.lineitem.dto.LIMMetadataDTO;
import com.telrinex.lineitem.dto.podetails.PORowDTO;
import com.telrinex.lineitem.exception.LIMErrors;
import com.telrinex.lineitem.exception.LIMException;
import com.telrinex.lineitem.util.BatchSchemaUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class LineItemMetaServiceTest {

    private static Map<Integer, PORowDTO> matches(InitializeMetaDataDTO metaData) {
        // The PO line map of the displayed table, keyed by invoice row index.
        return metaData.getMetadataToUse(metaData.getTableNameToDisplay()).getPoDetailsDTO().getPoLineMap();
    }

    @Test
    void matchesRowsOfTheTableWithARowLackingItsPoLine() throws LIMException {
        Document invoice = document(SAMPLE_XML);
        InitializeMetaDataDTO metaData = match(BC1, invoice);

        assertEquals("LineItems", metaData.getTableNameToDisplay());
        Map<Integer, PORowDTO> matches = matches(metaData);
        assertEquals(Arrays.asList(1, 2, 3, 4, null), poLines(matches));
        List<Row> rows = invoice.getDataTables().getDataTable().get(0).getRows().getRow();
        assertEquals(Arrays.asList("1", "2", "3", "4", ""),
                rows.stream().map(row -> BatchSchemaUtil.getColumnValue(row, "PO Line")).collect(Collectors.toList()));
        // Row 2's price exceeds the PO price plus the tolerance. The unmatched row is neither
        // valid nor invalid, so the two flags are not simple opposites.
        assertTrue(matches.get(0).isValid() && !matches.get(0).isInValid());
        assertTrue(matches.get(2).isInValid() && !matches.get(2).isValid(), "priced above the PO price plus the tolerance");
        assertTrue(matches.get(3).isValid());
        assertFalse(matches.get(4).isValid() || matches.get(4).isInValid());
    }

    @Test
    void readsThePoAmountsAsTheDatabaseWritesThemUnderACommaCurrency() throws LIMException {
        // EuroInvoice sets currency EUR for table LineItems. The invoice prices are rewritten with
        // comma decimals, and the item code B-200 and the description Hex nut M8 are blanked
        // wherever they appear.
        Host.documentType("EuroInvoice", false, "EUR", "LineItems");
        Document invoice = document(SAMPLE_XML.replace("<type>Invoice</type>", "<type>EuroInvoice</type>")
                .replace("<value>0.50</value>", "<value>0,52</value>").replace("<value>0.20</value>", "<value>0,20</value>")
                .replace("<value>B-200</value>", "<value></value>").replace("<value>Hex nut M8</value>", "<value></value>"));
        List<Row> rows = invoice.getDataTables().getDataTable().get(0).getRows().getRow();
        // Keeps only the first two rows and swaps them, so in row order their PO lines read 2,
        // then 1.
        rows.subList(2, rows.size()).clear();
        Collections.swap(rows, 0, 1);

        Map<Integer, PORowDTO> matches = matches(match(BC1, invoice));
        assertEquals(Arrays.asList(2, 1), poLines(matches));
        // The invoice value 0,52 is read as 0.52, and the PO's 0.50 keeps its dot. The check is
        // 0.52 ≤ 0.50 × 1.10 = 0.55.
        assertTrue(matches.get(0).isValid() && matches.get(1).isValid(), "0,52 lies within 10% above 0.50");
    }

    @Test
    void withEveryPoLineGivenShowsTheFirstTableWithAnInvalidRow() throws LIMException {
        // Document type Tables declares three tables and no currency.
        Host.documentType("Tables", false, null, "First", "Second", "Third");
        String xml = SAMPLE_XML.replace("<type>Invoice</type>", "<type>Tables</type>");
        // Each replaceFirst fills the next empty PO Line value, so the first three empty ones
        // become 2, 4 and 9.
        for (String line : new String[] { "2", "4", "9" }) {
            xml = xml.replaceFirst(Pattern.quote("<name>PO Line</name><value></value>"), "<name>PO Line</name><value>" + line + "</value>");
        }
        // table is the sample's dataTable element. valid changes 0.12 to 0.10, and since 0.12 >
        // 0.10 × 1.10 = 0.11, the row that was invalid becomes valid.
        String table = xml.substring(xml.indexOf("<dataTable>"), xml.indexOf("</dataTables>"));
        String valid = table.replace("0.12", "0.10");

        InitializeMetaDataDTO metaData = match(BC1,
                document(xml.replace(table, named(valid, "First") + named(table, "Second") + named(valid, "Third"))));
        // Tables are loaded up to and including the first one with an invalid row, so Third stays
        // unloaded and Second is displayed.
        assertEquals("Second", metaData.getTableNameToDisplay());
        assertEquals(Set.of("First", "Second"), tableNames(metaData));

        metaData = match(BC1, document(xml.replace(table, named(valid, "First") + named(valid, "Third"))));
        // With no invalid row, every table loads and the first one is displayed.
        assertEquals("First", metaData.getTableNameToDisplay());
        assertEquals(Set.of("First", "Third"), tableNames(metaData));
    }

    private static String named(String table, String name) {
        // Renames a dataTable element by replacing its LineItems name.
        return table.replace("<name>LineItems</name>", "<name>" + name + "</name>");
    }

    private static Set<String> tableNames(InitializeMetaDataDTO metaData) {
        return metaData.getLoadedDataTablesMap().keySet().stream().map(DataTable::getName).collect(Collectors.toSet());
    }

    @Test
    void globalDocumentTypeReadsTheGlobalBatchClassProperties() throws LIMException {
        // GlobalInvoice is global, so the match reads batch class GLOBAL even though BC1 is
        // passed. GLOBAL's tolerance of 50 accepts row 2's 0.12 against 0.10, since the limit is
        // 0.10 × 1.5 = 0.15.
        Host.documentType("GlobalInvoice", true, "USD", "LineItems");
        batchClass("GLOBAL", properties -> properties.replace("TOLERANCE=10", "TOLERANCE=50"));

        InitializeMetaDataDTO metaData = match(BC1, document(SAMPLE_XML.replace("<type>Invoice</type>", "<type>GlobalInvoice</type>")));
        assertEquals("GLOBAL", metaData.getBatchClassID());
        assertTrue(matches(metaData).get(2).isValid(), "0.12 lies within 50% above 0.10");
    }

    @Test
    void withoutMatchingAlgoMappingMatchesByPoLineAlone() throws LIMException {
        // Blanks the MATCHING_ALGO_MAPPING line of the properties, so only the PO line comparison
        // is left in the priority string.
        String batchClass = batchClass("NO_ALGO", properties -> properties.replaceAll("(?m)^MATCHING_ALGO_MAPPING=.*$", ""));
        InitializeMetaDataDTO metaData = match(batchClass, document(SAMPLE_XML));

        LIMMetadataDTO tableMetaData = metaData.getMetadataToUse("LineItems");
        assertEquals("PO_LINE:PO Line,", tableMetaData.getMatchingAlgoMetaData().getPriorityWithLineNumber());
        // With PO lines alone, rows 1, 3 and 4 stay unmatched. Under the full mapping, rows 0 to 3
        // all match.
        assertEquals(Arrays.asList(1, null, 3, null, null), poLines(tableMetaData.getPoDetailsDTO().getPoLineMap()));
    }

    @Test
    void reportsConfigurationErrors() {
        Document noComment = document(SAMPLE_XML);
        // Each case removes one required piece and expects its own code. The pieces are the
        // Comment document-level field, the Line Items Matched field, the Unit Price header column
        // and the MAPPING_CONFIG property.
        noComment.getDocumentLevelFields().getDocumentLevelField().removeIf(field -> field.getName().equals("Comment"));
        assertEquals(LIMErrors.COMMENT_DLF_DO_NOT_EXIST, error(() -> match(BC1, noComment)));

        Document noLimField = document(SAMPLE_XML);
        noLimField.getDocumentLevelFields().getDocumentLevelField().removeIf(field -> field.getName().equals("Line Items Matched"));
        assertEquals(LIMErrors.LIM_DLF_DO_NOT_EXIST, error(() -> match(BC1, noLimField)));

        Document noPrice = document(SAMPLE_XML);
        noPrice.getDataTables().getDataTable().get(0).getHeaderRow().getColumns().getColumn()
                .removeIf(column -> column.getName().equals("Unit Price"));
        assertEquals(LIMErrors.EX_PRICE_NOT_FOUND_IN_BATCH, error(() -> match(BC1, noPrice)));

        String noMapping = batchClass("NO_MAPPING", properties -> properties.replaceAll("(?m)^MAPPING_CONFIG=.*$", ""));
        assertEquals(LIMErrors.EX_PO_INVOICE_MAPPING_NOT_FOUND, error(() -> match(noMapping, document(SAMPLE_XML))));

        // Maps PO_POLINE to LINE_NO in place of PO_LINE, which is reported as a PO line column
        // absent from the schema.
        String unknownPoLine = batchClass("UNKNOWN_PO_LINE", properties -> properties.replace("PO_POLINE=PO_LINE", "PO_POLINE=LINE_NO"));
        assertEquals(LIMErrors.PO_LINE_COLUMN_DO_NOT_EXIST_IN_SCHEMA, error(() -> match(unknownPoLine, document(SAMPLE_XML))));
    }
}
