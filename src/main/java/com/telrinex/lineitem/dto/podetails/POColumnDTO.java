package com.telrinex.lineitem.dto.podetails;

import java.io.Serializable;

/**
 * A single column of a PO row: the column name and its value.
 */
public class POColumnDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;

	private String value;

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
}
