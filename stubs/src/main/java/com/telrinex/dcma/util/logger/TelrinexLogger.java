/*
 * Stand-in for the document-capture server (not part of this module): its logger, handing on to
 * SLF4J.
 */
package com.telrinex.dcma.util.logger;

import org.slf4j.Logger;

public class TelrinexLogger {

    private final Logger logger;

    TelrinexLogger(Logger logger) {
        this.logger = logger;
    }

    public void info(String format, Object... arguments) {
        logger.info(format, arguments);
    }

    public void error(String format, Object... arguments) {
        logger.error(format, arguments);
    }

    public void error(Throwable throwable, String message) {
        logger.error(message, throwable);
    }
}
