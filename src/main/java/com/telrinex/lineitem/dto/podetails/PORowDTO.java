package com.telrinex.lineitem.dto.podetails;

import com.telrinex.lineitem.dto.Selectable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A single row of PO data containing multiple columns.
 * 
 * 
 */
public class PORowDTO implements Serializable, Selectable {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed and null until set. It has the same type as the keys of PODetailsDTO's poLineMap,
     * which holds rows by PO line number.
     */
    private Integer poLine;

    /**
     * List of PO column values available in a row of PO data.
     */
    private List<POColumnDTO> poColumns;

    /**
     * Map of this row's column values.
     */
    private Map<String, Object> rowDataMap;

    /**
     * isInValid boolean variable checks whether row is invalid or not.
     */
    private boolean isInValid;

    /**
     * isValid boolean variable checks whether row is valid or not.
     */
    private boolean isValid;

    /**
     * Always false. setSelected discards its argument, so selecting a row has no effect here.
     */
    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public void setSelected(boolean isSelected) {
    }

    /**
     * Always false for every row.
     */
    @Override
    public boolean isNew() {
        return false;
    }

    /**
     * @param poColumns the poColumns to set
     */
    public void setPoColumns(List<POColumnDTO> poColumns) {
        this.poColumns = poColumns;
    }

    /**
     * @return the poColumns
     */
    public List<POColumnDTO> getPoColumns() {
        // Returns the stored list itself, so edits by the caller change this row.
        return poColumns;
    }

    /**
     * @return the rowDataMap
     */
    public Map<String, Object> getRowDataMap() {
        // Returns the stored map itself, keyed by String. Values are untyped Objects, so callers
        // must cast them.
        return rowDataMap;
    }


    /**
     * @param rowDataMap the rowDataMap to set
     */
    public void setRowDataMap(Map<String, Object> rowDataMap) {
        this.rowDataMap = rowDataMap;
    }

    /**
     * This method will return value of isInValid property.
     * 
     * @return isInValid -true/false
     */
    public boolean isInValid() {
        // Independent of isValid. Neither setter touches the other flag, so a row can report both
        // true or both false.
        return isInValid;
    }

    /**
     * This method is to set value of isInvalid property.
     * 
     * @param isInValid true/false
     */
    public void setIsInValid(boolean isInValid) {
        this.isInValid = isInValid;
    }

    /**
     * This method will return value of isValid property.
     * 
     * @return isValid -true/false
     */
    public boolean isValid() {
        return isValid;
    }

    /**
     * This method is to set value of isValid property.
     * 
     * @param isValid true/false
     */
    public void setValid(boolean isValid) {
        this.isValid = isValid;
    }

    /**
     * @return the poLine
     */
    public Integer getPoLine() {
        return poLine;
    }

    /**
     * @param poLine the poLine to set
     */
    public void setPoLine(Integer poLine) {
        this.poLine = poLine;
    }
}
