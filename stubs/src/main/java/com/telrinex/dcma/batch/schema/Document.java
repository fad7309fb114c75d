/*
 * Stand-in for the document-capture server (not part of this module): the batch schema type
 * that the server hands to the line item module, reduced to the members the module calls.
 */
package com.telrinex.dcma.batch.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement
@XmlAccessorType(XmlAccessType.FIELD)
public class Document {

    private String type;

    private DocumentLevelFields documentLevelFields;

    private DataTables dataTables;

    public String getType() {
        return type;
    }

    public DocumentLevelFields getDocumentLevelFields() {
        return documentLevelFields;
    }

    public DataTables getDataTables() {
        return dataTables;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DocumentLevelFields {

        private List<DocField> documentLevelField;

        public List<DocField> getDocumentLevelField() {
            if (documentLevelField == null) {
                documentLevelField = new ArrayList<>();
            }
            return documentLevelField;
        }
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class DataTables {

        private List<DataTable> dataTable;

        public List<DataTable> getDataTable() {
            if (dataTable == null) {
                dataTable = new ArrayList<>();
            }
            return dataTable;
        }
    }
}
