/*
 * Unit tests of LotteryNumberGenerator's comma-separated two-digit list operations. They cover the
 * digit expansion rules, merge, append, remove and intersect, each checked on concrete strings
 * including blanks, spaces and duplicates.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LotteryNumberGeneratorTest {
    private final LotteryNumberGenerator numbers = new LotteryNumberGenerator();

    @Test
    public void expandRulesTakeEachDigitOnce() {
        // The digits 3 and 7 each give the ten numbers starting with that digit, in input order;
        // the repeated 3 and the spaces add nothing.
        assertEquals("30,31,32,33,34,35,36,37,38,39,70,71,72,73,74,75,76,77,78,79",
                numbers.expandUnitDigits("3, 7,3"));
        // The input 50 gives the ten numbers ending in 5, then the ten ending in 0.
        assertEquals("05,15,25,35,45,55,65,75,85,95,00,10,20,30,40,50,60,70,80,90",
                numbers.expandTensDigits("50"));
        // Tens minus units, modulo 10, then the digit sum's last digit.
        assertEquals("09,10,21,32,43,54,65,76,87,98", numbers.expandSumDigits("1"));
        // Here 29 qualifies because 2 + 9 = 11 ends in 1, and 10 because 1 + 0 = 1.
        assertEquals("01,10,29,38,47,56,65,74,83,92", numbers.expandDiffDigits("1"));
        // Input with no digits yields an empty string rather than an error.
        assertEquals("", numbers.expandUnitDigits(" , "));
    }

    @Test
    public void mergeKeepsFirstSeenOrderWithoutDuplicatesMatchingWholeTokens() {
        // Tokens keep the order they are first seen across both lists, left list first; the
        // repeated 02 and 03 are dropped.
        assertEquals("03,01,02", numbers.mergeNumbers("03,01", "01,02,02,03"));
        // The 1 is not taken as present inside 10, so matching is by whole token, and merge leaves
        // the one-digit entry unpadded.
        assertEquals("10,1", numbers.mergeNumbers("10", "1"));
        assertEquals("05", numbers.mergeNumbers("", "05"));
    }

    @Test
    public void appendPadsOneDigitEntriesAndReturnsTheOtherSideWhenOneIsBlank() {
        // Unlike merge, append trims spaces and pads one-digit entries, so 5 and 7 are added as 05
        // and 07.
        assertEquals("12,05,07", numbers.appendNumbers("12", "5, 7"));
        assertEquals("12", numbers.appendNumbers("12", "12"));
        // After padding, 5 and 7 equal 05 and 07, so each value is added only once.
        assertEquals("12,05,07", numbers.appendNumbers("12,05", "5,07,7,07"));
        // A blank side returns the other side as it is, without padding.
        assertEquals("5", numbers.appendNumbers(" ", "5"));
        assertEquals("12", numbers.appendNumbers("12", " "));
    }

    @Test
    public void removeMatchesPaddedWholeTokens() {
        // The filter 1 is padded to 01, which removes 01 but leaves 10.
        assertEquals("10", numbers.removeNumbers("10,01", "1"));
        assertEquals("03", numbers.removeNumbers("01,03,05", "05,1"));
        assertEquals("01,02", numbers.removeNumbers("01,02", ""));
        assertEquals("", numbers.removeNumbers("", "01"));
    }

    @Test
    public void intersectKeepsTheFilterOrderAndAnEmptyFilterKeepsAll() {
        // The result follows the second list's order, so 07 comes before 05; 09 is absent from the
        // first list and is dropped.
        assertEquals("07,05", numbers.intersectNumbers("05,06,07", "07,09,05"));
        // Matching is by whole token, so 1 keeps neither 10 nor 11.
        assertEquals("", numbers.intersectNumbers("10,11", "1"));
        assertEquals("05,06", numbers.intersectNumbers("05,06", " "));
        // With an empty first list, the filter's own entries come back.
        assertEquals("05", numbers.intersectNumbers("", "05"));
    }
}
