/*
 * Joins the module to a Spring context the way the host would, once for each test JVM. It reads
 * the sample invoice, creates a temporary base folder and publishes it as the lim.base.folder
 * system property, loads host-context.xml, and writes the Default.properties file of batch class
 * BC1. The other helpers write batch classes with edited properties, add document types to the
 * context's documentTypes list, unmarshal XML through the context's batchMarshaller and run the
 * initial match. The folder and the context are static, so every test that uses Host sees any
 * batch class or document type that an earlier test added.
 */
package com.telrinex.lineitem;

import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.dcma.batch.schema.Row;
import com.telrinex.dcma.core.common.CurrencyCode;
import com.telrinex.dcma.da.domain.DocumentType;
import com.telrinex.dcma.da.domain.TableInfo;
import com.telrinex.lineitem.dto.InitializeMetaDataDTO;
import com.telrinex.lineitem.dto.podetails.POColumnDTO;
import com.telrinex.lineitem.dto.podetails.PORowDTO;
import com.telrinex.lineitem.exception.LIMErrors;
import com.telrinex.lineitem.exception.LIMException;
import com.telrinex.lineitem.service.LineItemMetaService;

import java.io.IOException;
import java.io.StringReader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.UnaryOperator;
import java.util.stream.Collectors;

import javax.xml.transform.stream.StreamSource;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.function.Executable;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.oxm.jaxb.Jaxb2Marshaller;

/**
 * The module as the host joins it: the host's context from stubs/ over a temporary shared folder, whose batch class
 * folders hold the sample's Default.properties or a variation of it.
 */
final class Host {

    static final String SAMPLE_XML = read(Path.of("stubs/sample/invoice.xml"));

    /**
     * Static fields initialize in text order, so the system property is already set when the
     * context below is built.
     */
    static final Path BASE = createBase();

    static final ClassPathXmlApplicationContext CONTEXT = new ClassPathXmlApplicationContext("host-context.xml");

    /**
     * BC1 is written unedited, after BASE exists.
     */
    static final String BC1 = batchClass("BC1", UnaryOperator.identity());

    private Host() {
    }

    private static Path createBase() {
        try {
            Path base = Files.createTempDirectory("lim-base");
            System.setProperty("lim.base.folder", base.toString());
            return base;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static String read(Path path) {
        try {
            return Files.readString(path);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void write(Path path, String text) {
        try {
            // Creates the batch class's lim folder first, so a new batch class name can be written
            // in one call.
            Files.createDirectories(path.getParent());
            Files.writeString(path, text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Writes the batch class's Default.properties: the sample's, edited. */
    static String batchClass(String name, UnaryOperator<String> edit) {
        // The result is BASE/<name>/lim/Default.properties, holding the sample's file passed
        // through edit; identity copies it as it is.
        write(BASE.resolve(name + "/lim/Default.properties"), edit.apply(read(Path.of("stubs/sample/shared/BC1/lim/Default.properties"))));
        return name;
    }

    @SuppressWarnings("unchecked")
    static void documentType(String name, boolean global, String currency, String... tables) {
        // Adds to the list bean held by the shared context, so the type stays registered for the
        // rest of the run. A null currency gives every table a null currency code.
        CONTEXT.getBean("documentTypes", List.class).add(new DocumentType(name, global, Arrays.stream(tables)
                .map(table -> new TableInfo(table, currency == null ? null : new CurrencyCode(currency))).collect(Collectors.toList())));
    }

    static <T> T bean(Class<T> type) {
        return CONTEXT.getBean(type);
    }

    static Document document(String xml) {
        return (Document) CONTEXT.getBean("batchMarshaller", Jaxb2Marshaller.class).unmarshal(new StreamSource(new StringReader(xml)));
    }

    /** The rows of a fresh copy of the sample invoice's table. */
    static List<Row> sampleRows() {
        // Each call unmarshals SAMPLE_XML again, so callers may reorder or change the rows without
        // touching other tests.
        return document(SAMPLE_XML).getDataTables().getDataTable().get(0).getRows().getRow();
    }

    static InitializeMetaDataDTO match(String batchClass, Document document) throws LIMException {
        // Runs the initial match under batch instance BI1.
        return bean(LineItemMetaService.class).getInitialMetaData(batchClass, document, "BI1");
    }

    static POColumnDTO poColumn(String name, String value) {
        POColumnDTO column = new POColumnDTO();
        column.setName(name);
        column.setValue(value);
        return column;
    }

    static List<Integer> poLines(Map<Integer, PORowDTO> matches) {
        // The PO lines in the map's iteration order; an unmatched row gives null.
        return matches.values().stream().map(PORowDTO::getPoLine).collect(Collectors.toList());
    }

    static LIMErrors error(Executable call) {
        // Fails the test unless the call throws LIMException, and returns that exception's error
        // code for comparison.
        return Assertions.assertThrows(LIMException.class, call).getLimError();
    }
}
