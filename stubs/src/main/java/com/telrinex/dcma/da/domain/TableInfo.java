/*
 * Stand-in for the document-capture server (not part of this module): a table of a document
 * type and the currency of its amounts.
 */
package com.telrinex.dcma.da.domain;

import com.telrinex.dcma.core.common.CurrencyCode;

public class TableInfo {

    private final String name;

    private final CurrencyCode currencyCode;

    public TableInfo(String name, CurrencyCode currencyCode) {
        this.name = name;
        this.currencyCode = currencyCode;
    }

    public String getName() {
        return name;
    }

    /**
     * @return the currency, or null when the table has none
     */
    public CurrencyCode getCurrencyCode() {
        return currencyCode;
    }
}
