/*
 * Stand-in for the document-capture server (not part of this module): the server-wide setting
 * of the global batch class, set once by the host's Spring context.
 */
package com.telrinex.dcma.batch.service;

public class TelrinexContext {

    private static String globalBCIdentifier;

    public TelrinexContext(String globalBCIdentifier) {
        TelrinexContext.globalBCIdentifier = globalBCIdentifier;
    }

    /**
     * @return the identifier of the batch class that holds the global document types
     */
    public static String getGlobalBCIdentifier() {
        return globalBCIdentifier;
    }
}
