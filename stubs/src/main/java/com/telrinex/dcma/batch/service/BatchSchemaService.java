/*
 * Stand-in for the document-capture server (not part of this module): its batch schema service,
 * reduced to the two folder settings the line item module reads.
 */
package com.telrinex.dcma.batch.service;

public class BatchSchemaService {

    private final String baseFolderLocation;

    private final String limFolderName;

    public BatchSchemaService(String baseFolderLocation, String limFolderName) {
        this.baseFolderLocation = baseFolderLocation;
        this.limFolderName = limFolderName;
    }

    /**
     * @return the shared folder that holds one folder per batch class
     */
    public String getBaseFolderLocation() {
        return baseFolderLocation;
    }

    /**
     * @return the name of the line item folder inside a batch class folder
     */
    public String getLIMFolderName() {
        return limFolderName;
    }
}
