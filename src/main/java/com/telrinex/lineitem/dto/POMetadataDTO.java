/*
 * Serializable holder for purchase-order settings: a PO table name, the columns to display, filter
 * and allow as filters, a list of all columns, and string settings for quantity, price and PO
 * line. It only stores and returns what its setters are given.
 */
package com.telrinex.lineitem.dto;

import java.io.Serializable;
import java.util.List;

public class POMetadataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Every list is kept as the caller's own reference rather than a copy, so changes made to a
     * list after setting it appear through the getters.
     */
    private List<String> poColumnsToDisp;
    private List<String> poColumnFilters;
    private List<String> poAllColumns;
    private List<String> filterableColumns;
    private String poTable;
    /**
     * No validation or defaults apply; each string stays null until its setter runs.
     */
    private String poQuanField;
    private String poPriceField;
    private String poPolineField;

    public List<String> getPoColumnsToDisp() {
        return poColumnsToDisp;
    }

    public void setPoColumnsToDisp(List<String> poColumnsToDisp) {
        this.poColumnsToDisp = poColumnsToDisp;
    }

    public List<String> getPoColumnFilters() {
        return poColumnFilters;
    }

    public void setPoColumnFilters(List<String> poColumnFilters) {
        this.poColumnFilters = poColumnFilters;
    }

    public String getPoTable() {
        return poTable;
    }

    public void setPoTable(String poTable) {
        this.poTable = poTable;
    }

    public String getPoQuanField() {
        return poQuanField;
    }

    public void setPoQuanField(String poQuanField) {
        this.poQuanField = poQuanField;
    }

    public String getPoPriceField() {
        return poPriceField;
    }

    public void setPoPriceField(String poPriceField) {
        this.poPriceField = poPriceField;
    }

    public List<String> getPoAllColumns() {
        return poAllColumns;
    }

    /**
     * No check ties this list to the display or filter lists, so those may name entries that are
     * absent here.
     */
    public void setPoAllColumns(List<String> poAllColumns) {
        this.poAllColumns = poAllColumns;
    }

    /**
     * @return the poPolineField
     */
    public String getPoPolineField() {
        return poPolineField;
    }

    /**
     * @param poPolineField the poPolineField to set
     */
    public void setPoPolineField(String poPolineField) {
        this.poPolineField = poPolineField;
    }

    /**
     * @return the filterableColumns
     */
    public List<String> getFilterableColumns() {
        return filterableColumns;
    }

    /**
     * @param filterableColumns the filterableColumns to set
     */
    public void setFilterableColumns(List<String> filterableColumns) {
        this.filterableColumns = filterableColumns;
    }
}
