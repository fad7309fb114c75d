/*
 * Checks InvoiceItemService against the sample invoice. It covers the properties file that each
 * table maps to, the rule that a per-table file overrides Default.properties, and looking up rows
 * either by table name or by table object.
 */
package com.telrinex.lineitem;

import static com.telrinex.lineitem.Host.BASE;
import static com.telrinex.lineitem.Host.SAMPLE_XML;
import static com.telrinex.lineitem.Host.batchClass;
import static com.telrinex.lineitem.Host.document;
import static com.telrinex.lineitem.Host.match;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.telrinex.dcma.batch.schema.DataTable;
import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.dcma.batch.schema.Row;
import com.telrinex.lineitem.exception.LIMException;
import com.telrinex.lineitem.service.InvoiceItemService;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.junit.jupiter.api.Test;

class InvoiceItemServiceTest {

    private final InvoiceItemService service = Host.bean(InvoiceItemService.class);

    private final Document invoice = document(SAMPLE_XML);

    @Test
    void tablePropertiesFileTakesPrecedenceOverDefault() throws LIMException {
        String batchClass = batchClass("PER_TABLE", UnaryOperator.identity());
        String tableProperties = BASE.resolve("PER_TABLE/lim/Invoice/LineItems.properties").toString();
        assertEquals(Map.of("LineItems", tableProperties), service.getPropertiesNameMap(batchClass, invoice));

        // The per-table file is Default.properties with TOLERANCE raised from 10 to 50. The match
        // then reads 50, which shows the table's file is used in place of the default.
        Host.write(Path.of(tableProperties), Host.read(BASE.resolve("PER_TABLE/lim/Default.properties"))
                .replace("TOLERANCE=10", "TOLERANCE=50"));
        assertEquals("50", match(batchClass, invoice).getMetadataToUse("LineItems").getTolerance());
    }

    @Test
    void invoiceRowsByTableNameOrTable() {
        DataTable table = invoice.getDataTables().getDataTable().get(0);
        List<Row> rows = table.getRows().getRow();
        // Lowercase lineitems finds the LineItems table, and assertSame shows that the document's
        // own list comes back.
        assertSame(rows, service.getInvoiceRowList(invoice, "lineitems"));
        assertSame(rows, service.getInvoiceRowList(invoice, null));
        // No table is named Other, so the lookup gives null rather than an empty list.
        assertNull(service.getInvoiceRowList(invoice, "Other"));
        assertSame(rows, service.getInvoiceRowList(table));
        assertNull(service.getInvoiceRowList((DataTable) null));
    }
}
