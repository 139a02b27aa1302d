/*
 * Holds titleize, which upper-cases each character that follows whitespace and leaves every other
 * character unchanged.
 */
package com.calnotro.regesterchevrolet.utils;

public class StringOperationsUtils {

    /**
     * Capitalises the first letter of every word.
     */
    public String titleize(String text) {
        StringBuilder result = new StringBuilder(text.length());
        boolean wordStart = true;
        for (char c : text.toCharArray()) {
            result.append(wordStart ? Character.toUpperCase(c) : c);
            // Only whitespace starts a new word, so "o'neil-smith" becomes "O'neil-smith", and
            // "hELLO" becomes "HELLO" because later letters are never lowered.
            wordStart = Character.isWhitespace(c);
        }
        return result.toString();
    }
}
