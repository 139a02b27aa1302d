package com.calnotro.regesterchevrolet.utils;

public class ValidationUtils {

    private static final int NAME = 0;
    private static final int PHONE = 3;

    /**
     * Checks a field's value by its type: a name is letters with spaces, dots, apostrophes or
     * hyphens; a phone number is 10 to 15 digits, with optional +, spaces, dashes or brackets.
     */
    public boolean validateField(int type, String value) {
        switch (type) {
            case NAME:
                return value.trim().matches("[A-Za-z][A-Za-z .'-]*");
            case PHONE:
                return value.matches("\\+?[0-9 ()-]+") && value.replaceAll("[^0-9]", "").matches("[0-9]{10,15}");
            default:
                return false;
        }
    }
}
