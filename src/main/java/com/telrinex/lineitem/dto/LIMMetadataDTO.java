package com.telrinex.lineitem.dto;

import com.telrinex.dcma.batch.schema.Document;
import com.telrinex.lineitem.dto.podetails.PODetailsDTO;

import java.io.Serializable;
import java.util.Map;

/**
 * Metadata bundle for one data table: its document, PO, DLF, invoice and matching metadata,
 * tolerance and column mapping. InitializeMetaDataDTO stores one per DataTable.
 */
public class LIMMetadataDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The same Document type held by InitializeMetaDataDTO; the reference is stored as given.
     */
    private Document document;

    private POMetadataDTO poMetadata;

    private DLFMetaDataDTO dlfFields;

    private PODetailsDTO poDetailsDTO;

    private InvoiceMetaDataDTO invoiceMetaData;

    /**
     * Kept as a string, like ConstantUtil.DEFAULT_TOLERANCE ("0"); it is not parsed or checked
     * here.
     */
    private String tolerance;

    private MatchingAlgoMetaDataDTO matchingAlgoMetaData;

    /**
     * Stored by reference; entries added by the caller after setting appear here too.
     */
    private Map<String, String> invoicePOColumnMapping;

    /**
     * @return the document
     */
    public Document getDocument() {
        return document;
    }

    /**
     * @param document the document to set
     */
    public void setDocument(Document document) {
        this.document = document;
    }

    /**
     * @return the poMetadata
     */
    public POMetadataDTO getPoMetadata() {
        return poMetadata;
    }

    /**
     * @param poMetadata the poMetadata to set
     */
    public void setPoMetadata(POMetadataDTO poMetadata) {
        this.poMetadata = poMetadata;
    }

    /**
     * @return the dlfFields
     */
    public DLFMetaDataDTO getDlfFields() {
        return dlfFields;
    }

    /**
     * @param dlfFields the dlfFields to set
     */
    public void setDlfFields(DLFMetaDataDTO dlfFields) {
        this.dlfFields = dlfFields;
    }

    /**
     * @return the poDetailsDTO
     */
    public PODetailsDTO getPoDetailsDTO() {
        return poDetailsDTO;
    }

    /**
     * @param poDetailsList the poDetailsDTO to set
     */
    public void setPoDetailsDTO(PODetailsDTO poDetailsList) {
        // Stores a single PODetailsDTO reference; no copy is made.
        this.poDetailsDTO = poDetailsList;
    }

    /**
     * @return the invoiceMetaData
     */
    public InvoiceMetaDataDTO getInvoiceMetaData() {
        return invoiceMetaData;
    }

    /**
     * @param invoiceMetaData the invoiceMetaData to set
     */
    public void setInvoiceMetaData(InvoiceMetaDataDTO invoiceMetaData) {
        // Shares the InvoiceMetaDataDTO instance passed in; changes to it show in this bundle.
        this.invoiceMetaData = invoiceMetaData;
    }

    /**
     * @return the tolerance
     */
    public String getTolerance() {
        return tolerance;
    }

    /**
     * @param tolerance the tolerance to set
     */
    public void setTolerance(String tolerance) {
        this.tolerance = tolerance;
    }

    /**
     * @return the matchingAlgoMetaData
     */
    public MatchingAlgoMetaDataDTO getMatchingAlgoMetaData() {
        return matchingAlgoMetaData;
    }

    /**
     * @param matchingAlgoMetaData the matchingAlgoMetaData to set
     */
    public void setMatchingAlgoMetaData(MatchingAlgoMetaDataDTO matchingAlgoMetaData) {
        this.matchingAlgoMetaData = matchingAlgoMetaData;
    }

    /**
     * @return the invoicePOColumnMapping
     */
    public Map<String, String> getInvoicePOColumnMapping() {
        return invoicePOColumnMapping;
    }

    /**
     * @param invoicePOColumnMapping the invoicePOColumnMapping to set
     */
    public void setInvoicePOColumnMapping(Map<String, String> invoicePOColumnMapping) {
        this.invoicePOColumnMapping = invoicePOColumnMapping;
    }
}
