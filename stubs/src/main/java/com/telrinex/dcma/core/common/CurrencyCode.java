/*
 * Stand-in for the document-capture server (not part of this module): a currency by its ISO 4217
 * code.
 */
package com.telrinex.dcma.core.common;

public class CurrencyCode {

    private final String abbreviation;

    public CurrencyCode(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    /**
     * @return the ISO 4217 code, e.g. USD
     */
    public String getAbbreviation() {
        return abbreviation;
    }
}
