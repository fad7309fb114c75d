/*
 * Example that plays the document-capture server's part (not part of this module): it starts the
 * host's Spring context, reads a batch document and asks the line item module to match its rows
 * to the lines of the purchase order.
 */
package com.telrinex.dcma.example;

import com.telrinex.dcma.batch.schema.DataTable;
import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.dcma.batch.schema.Row;
import com.telrinex.lineitem.dto.InitializeMetaDataDTO;
import com.telrinex.lineitem.dto.LIMMetadataDTO;
import com.telrinex.lineitem.dto.podetails.PORowDTO;
import com.telrinex.lineitem.exception.LIMException;
import com.telrinex.lineitem.service.LineItemMetaService;
import com.telrinex.lineitem.util.BatchSchemaUtil;

import java.io.File;
import java.util.Map;

import javax.xml.transform.stream.StreamSource;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.oxm.jaxb.Jaxb2Marshaller;

public final class HostExample {

    private HostExample() {
    }

    /**
     * @param args the batch class identifier, the batch instance identifier and the path of a document XML
     */
    public static void main(String[] args) {
        if (args.length != 3) {
            System.err.println("Usage: HostExample <batch class> <batch instance> <document XML>");
            System.exit(2);
        }
        try (ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext("host-context.xml")) {
            Jaxb2Marshaller marshaller = context.getBean("batchMarshaller", Jaxb2Marshaller.class);
            Document document = (Document) marshaller.unmarshal(new StreamSource(new File(args[2])));
            InitializeMetaDataDTO metaData = context.getBean(LineItemMetaService.class).getInitialMetaData(args[0], document, args[1]);
            System.out.println("Table to display: " + metaData.getTableNameToDisplay());
            for (Map.Entry<DataTable, LIMMetadataDTO> table : metaData.getLoadedDataTablesMap().entrySet()) {
                System.out.println("Table " + table.getKey().getName() + ":");
                String poLineColumn = table.getValue().getInvoiceMetaData().getInvoicePoLineFld();
                for (Map.Entry<Integer, PORowDTO> match : table.getValue().getPoDetailsDTO().getPoLineMap().entrySet()) {
                    PORowDTO poRow = match.getValue();
                    Row row = table.getKey().getRows().getRow().get(match.getKey());
                    System.out.printf("  row %d: PO line %s, %s, row's %s column: '%s'%n", match.getKey(),
                            poRow.getPoLine() == null ? "none" : poRow.getPoLine(), poRow.isValid() ? "valid" : poRow.isInValid() ? "invalid" : "not validated",
                            poLineColumn, BatchSchemaUtil.getColumnValue(row, poLineColumn));
                }
            }
        } catch (LIMException e) {
            System.err.println("Line item matching failed: "
                    + (e.getLimError() == null ? "" : e.getLimError().getErrorCode() + " ") + e.getMessage());
            System.exit(1);
        }
    }
}
