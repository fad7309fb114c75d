/*
 * Stand-in for the document-capture server (not part of this module): the batch schema type
 * that the server hands to the line item module, reduced to the members the module calls.
 */
package com.telrinex.dcma.batch.schema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class DocField {

    private String name;

    protected String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
