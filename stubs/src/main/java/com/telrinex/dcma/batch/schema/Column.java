/*
 * Stand-in for the document-capture server (not part of this module): the batch schema type
 * that the server hands to the line item module, reduced to the members the module calls.
 */
package com.telrinex.dcma.batch.schema;

/**
 * A named value of a row, like a document-level field, whose value the module may rewrite.
 */
public class Column extends DocField {

    public void setValue(String value) {
        this.value = value;
    }
}
