package com.belnodex.merchant.cyberplate.utils;

import java.util.regex.Pattern;

/**
 * Input checks of the add-user forms.
 */
public class ValidationUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    private static final Pattern PAN = Pattern.compile("^[A-Z]{5}[0-9]{4}[A-Z]$");

    public static boolean isValidEmaillId(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** Five letters, four digits, one letter (e.g. ABCDE1234F), any case. */
    public static boolean isValidPanCard(String pan) {
        return pan != null && PAN.matcher(pan.trim().toUpperCase()).matches();
    }
}
