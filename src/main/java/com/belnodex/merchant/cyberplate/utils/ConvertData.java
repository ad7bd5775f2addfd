package com.belnodex.merchant.cyberplate.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Splits and reformats the date-time texts of the reports. The server sends them as
 * "MM/dd/yyyy hh:mm:ss a" (for example "03/14/2025 04:05:09 PM"); a text in another form is
 * shown as it came.
 */
public class ConvertData {

    private static final String SERVER_FORMAT = "MM/dd/yyyy hh:mm:ss a";

    private static Date parse(String dateTime) {
        if (dateTime == null || dateTime.trim().length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat(SERVER_FORMAT, Locale.US).parse(dateTime.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    /** The date part, e.g. "14 Mar 2025". */
    public static String getDate(String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            return dateTime == null ? "" : dateTime;
        }
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(date);
    }

    /** The time part, e.g. "04:05 PM". */
    public static String getTime(String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat("hh:mm a", Locale.US).format(date);
    }

    /** Date and time for display, e.g. "14 Mar 2025 04:05 PM". */
    public static String changeDateFormat(String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            return dateTime == null ? "" : dateTime;
        }
        return new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.US).format(date);
    }
}
