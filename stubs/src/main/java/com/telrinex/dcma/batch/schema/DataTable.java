/*
 * Stand-in for the document-capture server (not part of this module): the batch schema type
 * that the server hands to the line item module, reduced to the members the module calls.
 */
package com.telrinex.dcma.batch.schema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
public class DataTable {

    private String name;

    private HeaderRow headerRow;

    private Rows rows;

    public String getName() {
        return name;
    }

    public HeaderRow getHeaderRow() {
        return headerRow;
    }

    public Rows getRows() {
        return rows;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Rows {

        private List<Row> row;

        public List<Row> getRow() {
            if (row == null) {
                row = new ArrayList<>();
            }
            return row;
        }
    }
}
