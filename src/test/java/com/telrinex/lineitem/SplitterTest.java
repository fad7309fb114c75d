/*
 * Pins the edge cases of Splitter. Leading and inner empty pieces are kept and one trailing empty
 * piece is dropped, so "a,," gives a and "". Empty input or an empty delimiter gives null.
 */
package com.telrinex.lineitem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.telrinex.lineitem.util.Splitter;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SplitterTest {

    @Test
    void splitsOnCharOrString() {
        assertEquals(List.of("", "a", "", "b"), Splitter.split(",a,,b", ','));
        assertEquals(List.of("a"), Splitter.split("a,", ','));
        assertEquals(List.of("a", ""), Splitter.split("a,,", ','));
        // Matches do not overlap: "aa" is taken from the left of "aaa", leaving "" and a.
        assertEquals(List.of("", "a"), Splitter.split("aaa", "aa"));
        assertNull(Splitter.split("", ','));
        assertNull(Splitter.split("a", ""));
    }

    @Test
    void keepsOnlyEntriesWithOneKeyValueDelimiter() {
        // Only entries that split into exactly two parts are kept. "c=d=e" splits into three, and
        // "g=" loses its trailing empty part, so both are skipped, while "=f" keeps an empty key.
        assertEquals(Map.of("a", "b", "", "f"), Splitter.split("a=b;c=d=e;=f;g=", ';', '='));
        assertEquals(Map.of("a", "b"), Splitter.split("a::b||c", "||", "::"));
    }
}
