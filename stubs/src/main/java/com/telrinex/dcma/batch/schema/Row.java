/*
 * Stand-in for the document-capture server (not part of this module): the batch schema type
 * that the server hands to the line item module, reduced to the members the module calls.
 */
package com.telrinex.dcma.batch.schema;

/**
 * A data row: its columns have the same shape as the header row's, so Row.Columns is HeaderRow.Columns.
 */
public class Row extends HeaderRow {
}
