/*
 * Stand-in for the document-capture server (not part of this module): currency helpers, reduced
 * to the decimal separator of a currency, read from the JDK's locale data.
 */
package com.telrinex.dcma.util;

import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;

public final class CurrencyUtil {

    private CurrencyUtil() {
    }

    /**
     * Gives the monetary decimal separator used with the currency: that of the currency's own country (the first two letters
     * of an ISO 4217 code) where a locale of it uses the currency, else of the first locale that uses it, else '.'.
     */
    public static char getFractionSeperatorFromCode(String currencyCode) {
        return Arrays.stream(Locale.getAvailableLocales()).filter(locale -> currencyCode.equals(currencyOf(locale)))
                .min(Comparator.comparing((Locale locale) -> !currencyCode.startsWith(locale.getCountry()))
                        .thenComparing(Locale::toLanguageTag))
                .map(locale -> DecimalFormatSymbols.getInstance(locale).getMonetaryDecimalSeparator()).orElse('.');
    }

    private static String currencyOf(Locale locale) {
        try {
            Currency currency = locale.getCountry().isEmpty() ? null : Currency.getInstance(locale);
            return currency == null ? null : currency.getCurrencyCode();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
