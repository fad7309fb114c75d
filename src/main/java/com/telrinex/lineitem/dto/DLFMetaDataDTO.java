package com.telrinex.lineitem.dto;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Dto to hold the DLF metadata values
 * 
 */
public class DLFMetaDataDTO implements Serializable {

    /**
     * Fixed version id; changing it breaks deserialization of instances that were serialized
     * earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Header and footer lists are stored and returned as the same objects, not copies.
     */
    private List<String> dlfHeaderCols;
    private List<String> dlfFooterCols;
    /**
     * Map from names to ids, kept by reference; changes made by the caller show here.
     */
    private Map<String, String> dlfNameIds;
    private String dlfCommentFld;
    private String dlfLimFld;

    /**
     * @return the dlfHeaderCols
     */
    public List<String> getDlfHeaderCols() {
        return dlfHeaderCols;
    }

    /**
     * @param dlfHeaderCols the dlfHeaderCols to set
     */
    public void setDlfHeaderCols(List<String> dlfHeaderCols) {
        // Stores the caller's list itself, so later edits to that list are visible through this
        // DTO.
        this.dlfHeaderCols = dlfHeaderCols;
    }

    /**
     * @return the dlfFooterCols
     */
    public List<String> getDlfFooterCols() {
        return dlfFooterCols;
    }

    /**
     * @param dlfFooterCols the dlfFooterCols to set
     */
    public void setDlfFooterCols(List<String> dlfFooterCols) {
        this.dlfFooterCols = dlfFooterCols;
    }

    /**
     * @return the dlfNameIds
     */
    public Map<String, String> getDlfNameIds() {
        return dlfNameIds;
    }

    /**
     * @param dlfNameIds the dlfNameIds to set
     */
    public void setDlfNameIds(Map<String, String> dlfNameIds) {
        this.dlfNameIds = dlfNameIds;
    }

    /**
     * @return the dlfCommentFld
     */
    public String getDlfCommentFld() {
        return dlfCommentFld;
    }

    /**
     * @param dlfCommentFld the dlfCommentFld to set
     */
    public void setDlfCommentFld(String dlfCommentFld) {
        this.dlfCommentFld = dlfCommentFld;
    }

    /**
     * @return the dlfLimFld
     */
    public String getDlfLimFld() {
        return dlfLimFld;
    }

    /**
     * @param dlfLimFld the dlfLimFld to set
     */
    public void setDlfLimFld(String dlfLimFld) {
        this.dlfLimFld = dlfLimFld;
    }
}
