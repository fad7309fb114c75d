package com.telrinex.lineitem.exception;

import java.io.Serializable;

/**
 * This is a LineItem module specific exception class to handle custom exception scenarios.
 * 
 * 
 */
public class LIMException extends Exception implements Serializable {

    /**
     * Changing this value stops previously serialized LIMException objects from deserializing.
     */
    private static final long serialVersionUID = 1L;

    /**
     * limError is used to store the LineItemError object.
     */
    private LIMErrors limError;

    /**
     * Constructor to create an object of the LIMException with the given message.
     * 
     * @param msg {@link String} is the message for the exception.
     */
    public LIMException(String msg) {
        super(msg);
    }

    /**
     * Constructor to create an object of the LIMException with the given message and causes.
     * 
     * @param msg {@link String} is the message for the exception.
     * @param throwable causes for the exception.
     */
    public LIMException(String msg, Throwable throwable) {
        super(msg, throwable);
    }

    /**
     * Constructor to create an object of the LIMException with the given LineItemError.
     * 
     * @param limError {@link LIMErrors} is the error code and error mesage for the exception.
     */
    public LIMException(LIMErrors limError) {
        // The exception message is only the message key, without the code. A null limError throws
        // NullPointerException before the object is built.
        super(limError.getErrorMessage());
        this.limError = limError;
    }

    /**
     * Constructor to create an object of the LIMException with the given LineItemError and causes.
     * 
     * @param limError {@link LIMErrors} is the error code and error mesage for the exception.
     * @param throwable causes for the exception.
     */
    public LIMException(LIMErrors limError, Throwable throwable) {
        super(limError.getErrorMessage(), throwable);
        this.limError = limError;
    }

    /**
     * Common constructor to create an object of the LIMException.
     */
    public LIMException() {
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
