/*
 * Stand-in for the document-capture server (not part of this module): reads amounts written
 * with a currency's fraction separator.
 */
package com.telrinex.dcma.shared.util;

public final class CurrencyValueFinder {

    private CurrencyValueFinder() {
    }

    /**
     * Reads the number in the value, with the given fraction separator; grouping characters and currency signs are ignored. A
     * value written as a database writes a number (an optional '-', digits, optionally '.' and digits) is read as it stands.
     * 
     * @return null for a null or blank value
     * @throws NumberFormatException if the value holds no number
     */
    public static Double getDoubleValue(String value, char fractionSeparator) {
        if (value == null || value.isBlank()) {
            return null;
        }
        if (value.matches("-?\\d+(\\.\\d+)?")) {
            return Double.valueOf(value);
        }
        StringBuilder number = new StringBuilder();
        for (char character : value.toCharArray()) {
            if (Character.isDigit(character) || character == '-') {
                number.append(character);
            } else if (character == fractionSeparator) {
                number.append('.');
            }
        }
        return Double.valueOf(number.toString());
    }
}
