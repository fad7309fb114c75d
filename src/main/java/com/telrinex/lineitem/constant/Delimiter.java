package com.telrinex.lineitem.constant;

/**
 * This class is an enum of various delimiter constants and their values
 *
 */
public enum Delimiter {

    /**
     * Delimiter with a single value: ','.
     */
    ELEMENT(','),

    /**
     * Delimiter with a single value: '_'.
     */
    UNDER_SCORE('_'),

    /**
     * Delimiter with a single value: '+'.
     */
    CONCATENATION('+'),

    /**
     * Delimiter with a single value: '\'.
     */
    PATH_SEPERATOR('\\'),

    /**
     * Delimiter with a single value: ';'.
     */
    SEMI_COLON(';'),

    /**
     * Delimiter with a single value: ':'.
     */
    COLON(':'),

    /**
     * Delimiter with a single value: '.'.
     */
    DOT('.');

    /**
     * Character value of the delimiter.
     */
    private char delimiter;

    /**
     * To create instance of Delimiter enum with delimiter.
     *
     * @param delimiter {@link char}
     */
    Delimiter(final char delimiter) {
        // Each constant's character is fixed at construction and never reassigned.
        this.delimiter = delimiter;
    }

    /**
     * To get the char value associated with the Delimiter.
     *
     * @return {@link char}
     */
    public char getDelimiter() {
        // Returns a char, not a String; StringBuilder.append adds the single character, e.g.
        // ELEMENT appends ','.
        return delimiter;
    }

}
