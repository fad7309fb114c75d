package com.telrinex.lineitem.dto;

/**
 * An item that can be selected on display and may be newly added.
 */
public interface Selectable {

	boolean isSelected();

	void setSelected(boolean isSelected);

	boolean isNew();
}
