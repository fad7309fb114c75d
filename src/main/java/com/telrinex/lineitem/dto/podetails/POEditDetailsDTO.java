package com.telrinex.lineitem.dto.podetails;

import com.telrinex.lineitem.dto.Selectable;

import java.io.Serializable;

/**
 * PO information along with a flag telling whether it has been changed.
 * 
 * 
 */
public class POEditDetailsDTO extends PODetailsDTO implements Serializable, Selectable {

    private static final long serialVersionUID = 1L;

    /**
     * Starts as FALSE, but the setter accepts null, so callers that unbox getIsChanged must allow
     * for null.
     */
    private Boolean isChanged = Boolean.FALSE;

    /**
     * @return the isChanged
     */
    public Boolean getIsChanged() {
        return isChanged;
    }

    /**
     * @param isChanged the isChanged to set
     */
    public void setIsChanged(Boolean isChanged) {
        this.isChanged = isChanged;
    }
}
