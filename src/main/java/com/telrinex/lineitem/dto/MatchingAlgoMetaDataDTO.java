package com.telrinex.lineitem.dto;

import java.io.Serializable;
import java.util.Map;

/**
 * Settings for the matching algorithm: the field map, the search-in-description and description
 * fields, priority strings and fraction separator.
 */
public class MatchingAlgoMetaDataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Stored by reference, without copying.
     */
    private Map<String, String> poInvoiceFlds;
    private String searchInDescFld;
    private String invoiceDescFld;
    /**
     * The raw priority string; it is not split or checked here.
     */
    private String matchAlgoPriority;
    /**
     * Also a raw string, stored exactly as given.
     */
    private String priorityWithLineNumber;
    private char fractionSeparator;

    /**
     * @return the poInvoiceFlds
     */
    public Map<String, String> getPoInvoiceFlds() {
        return poInvoiceFlds;
    }

    /**
     * @param poInvoiceFlds the poInvoiceFlds to set
     */
    public void setPoInvoiceFlds(Map<String, String> poInvoiceFlds) {
        this.poInvoiceFlds = poInvoiceFlds;
    }

    /**
     * @return the searchInDescFld
     */
    public String getSearchInDescFld() {
        return searchInDescFld;
    }

    /**
     * @param searchInDescFld the searchInDescFld to set
     */
    public void setSearchInDescFld(String searchInDescFld) {
        this.searchInDescFld = searchInDescFld;
    }

    /**
     * @return the invoiceDescFld
     */
    public String getInvoiceDescFld() {
        return invoiceDescFld;
    }

    /**
     * @param invoiceDescFld the invoiceDescFld to set
     */
    public void setInvoiceDescFld(String invoiceDescFld) {
        this.invoiceDescFld = invoiceDescFld;
    }

    /**
     * @return the matchAlgoPriority
     */
    public String getMatchAlgoPriority() {
        return matchAlgoPriority;
    }

    /**
     * @param matchAlgoPriority the matchAlgoPriority to set
     */
    public void setMatchAlgoPriority(String matchAlgoPriority) {
        this.matchAlgoPriority = matchAlgoPriority;
    }

    /**
     * @return the fractionSeparator
     */
    public char getFractionSeparator() {
        return fractionSeparator;
    }

    /**
     * @param fractionSeparator the fractionSeparator to set
     */
    public void setFractionSeparator(char fractionSeparator) {
        this.fractionSeparator = fractionSeparator;
    }

    /**
     * @return the priorityWithLineNumber
     */
    public String getPriorityWithLineNumber() {
        return priorityWithLineNumber;
    }

    /**
     * @param priorityWithLineNumber the priorityWithLineNumber to set
     */
    public void setPriorityWithLineNumber(String priorityWithLineNumber) {
        this.priorityWithLineNumber = priorityWithLineNumber;
    }
}
