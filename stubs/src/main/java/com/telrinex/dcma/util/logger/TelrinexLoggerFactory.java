/*
 * Stand-in for the document-capture server (not part of this module): hands out its loggers.
 */
package com.telrinex.dcma.util.logger;

import org.slf4j.LoggerFactory;

public final class TelrinexLoggerFactory {

    private TelrinexLoggerFactory() {
    }

    public static TelrinexLogger getLogger(Class<?> type) {
        return new TelrinexLogger(LoggerFactory.getLogger(type));
    }
}
