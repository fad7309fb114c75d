package com.telrinex.lineitem.dto.podetails;

import com.telrinex.lineitem.dto.Selectable;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * List of PO Columns and its labels, along with this PO row numbers together constitute the PO information
 * 
 * 
 */
public class PODetailsDTO implements Serializable, Selectable {

    /**
     * Changing this value stops previously serialized PODetailsDTO objects from deserializing into
     * this class.
     */
    private static final long serialVersionUID = 1L;

    // List of PORowDTO maintain this particular information
    private List<PORowDTO> poRows;

    /**
     * Map of PO rows against their PO line number.
     */
    private Map<Integer, PORowDTO> poLineMap;

    private List<String> allPoIndexes;

    /**
     * @return the poRows
     */
    public List<PORowDTO> getPoRows() {
        return poRows;
    }

    /**
     * @param poRows the poRows to set
     */
    public void setPoRows(List<PORowDTO> poRows) {
        this.poRows = poRows;
    }

    /**
     * Returns the stored map itself, so changes made by the caller also change this DTO.
     */
    public Map<Integer, PORowDTO> getPoLineMap() {
        return poLineMap;
    }

    public void setPoLineMap(Map<Integer, PORowDTO> poLineMap) {
        this.poLineMap = poLineMap;
    }

    /**
     * Always false. setSelected below discards its argument, so a selection is never kept on this
     * object.
     */
    @Override
    public boolean isSelected() {
        // this property does not make sense here
        return false;
    }

    @Override
    public void setSelected(boolean isSelected) {
        // this property does not make sense here
    }

    /**
     * Always false, whatever has been set on this object.
     */
    @Override
    public boolean isNew() {
        return false;
    }

    /**
     * @return the allPoIndexes
     */
    public List<String> getAllPoIndexes() {
        return allPoIndexes;
    }

    /**
     * @param allPoIndexes the allPoIndexes to set
     */
    public void setAllPoIndexes(List<String> allPoIndexes) {
        this.allPoIndexes = allPoIndexes;
    }

}
