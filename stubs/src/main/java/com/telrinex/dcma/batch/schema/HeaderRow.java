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
public class HeaderRow {

    private Columns columns;

    public Columns getColumns() {
        return columns;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "")
    public static class Columns {

        private List<Column> column;

        public List<Column> getColumn() {
            if (column == null) {
                column = new ArrayList<>();
            }
            return column;
        }
    }
}
