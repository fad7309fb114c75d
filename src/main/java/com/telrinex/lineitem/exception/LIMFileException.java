package com.telrinex.lineitem.exception;

import java.io.Serializable;

/**
 * This is a LineItem module specific exception class to handle the File related custom exception scenarios.
 * 
 * 
 */
public class LIMFileException extends Exception implements Serializable {

    /**
     * This class and LIMException both extend Exception directly, so a handler catching one never
     * catches the other, even though both carry LIMErrors.
     */
    private static final long serialVersionUID = 1L;

    /**
     * limError is used to store the LineItemError object.
     */
    private LIMErrors limError;

    /**
     * Constructor to create an object of the LIMFileException with the given message.
     * 
     * @param msg {@link String} is the message for the exception.
     */
    public LIMFileException(String msg) {
        super(msg);
    }

    /**
     * Constructor to create an object of the LIMFileException with the given message and causes.
     * 
     * @param msg {@link String} is the message for the exception.
     * @param throwable causes for the exception.
     */
    public LIMFileException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    /**
     * Constructor to create an object of the LIMFileException with the given LineItemError.
     * 
     * @param limError {@link LIMErrors} is the error code and error mesage for the exception.
     */
    public LIMFileException(LIMErrors limError) {
        // getMessage returns only the message key, for example "exception_file_writer_object". A
        // null limError throws NullPointerException here.
        super(limError.getErrorMessage());
        this.limError = limError;
    }

    /**
     * Constructor to create an object of the LIMFileException with the given LineItemError and causes.
     * 
     * @param limError {@link LIMErrors} is the error code and error mesage for the exception.
     * @param throwable causes for the exception.
     */
    public LIMFileException(LIMErrors limError, Throwable throwable) {
        super(limError.getErrorMessage(), throwable);
        this.limError = limError;
    }

    /**
     * Common constructor to create an object of the LIMFileException.
     */
    public LIMFileException() {
        super();
    }

    /**
     * @return the limError
     */
    public LIMErrors getLimError() {
        // Null when the object was created with the message-only or no-argument constructors.
        return limError;
    }

}
