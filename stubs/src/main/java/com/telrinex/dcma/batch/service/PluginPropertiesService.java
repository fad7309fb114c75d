/*
 * Stand-in for the document-capture server (not part of this module): the plugin properties of
 * a batch instance, reduced to the document type lookup. The stand-in has one batch class, so
 * every batch instance sees the document types of the document type service.
 */
package com.telrinex.dcma.batch.service;

import com.telrinex.dcma.da.domain.DocumentType;
import com.telrinex.dcma.da.service.DocumentTypeService;

public class PluginPropertiesService {

    private final DocumentTypeService documentTypeService;

    public PluginPropertiesService(DocumentTypeService documentTypeService) {
        this.documentTypeService = documentTypeService;
    }

    public DocumentType getDocumentTypeByName(String batchInstanceID, String documentTypeName) {
        return documentTypeService.getDocTypeByBatchClassAndDocTypeName(null, documentTypeName);
    }
}
