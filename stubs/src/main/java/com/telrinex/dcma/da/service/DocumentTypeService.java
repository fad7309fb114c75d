/*
 * Stand-in for the document-capture server (not part of this module): serves the document types
 * that the host's configuration declares. The stand-in keeps one list of types for all batch
 * classes and looks a type up by its name.
 */
package com.telrinex.dcma.da.service;

import com.telrinex.dcma.da.domain.DocumentType;

import java.util.List;

public class DocumentTypeService {

    private final List<DocumentType> documentTypes;

    public DocumentTypeService(List<DocumentType> documentTypes) {
        this.documentTypes = documentTypes;
    }

    /**
     * @return the document type of that name, or null if none is declared
     */
    public DocumentType getDocTypeByBatchClassAndDocTypeName(String batchClassID, String documentTypeName) {
        return documentTypes.stream().filter(type -> type.getName().equals(documentTypeName)).findFirst().orElse(null);
    }
}
