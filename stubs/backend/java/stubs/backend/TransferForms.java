// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// The form values the four money-transfer channels (PaytmApi, Dmt2Api, SpaisaApi, YesBankApi) check alike:
// amounts in whole rupees, mobile numbers, names, account numbers, IFSC codes, report dates; and the masked
// mobile number their OTP replies show.
package stubs.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

final class TransferForms {

    private TransferForms() {
    }

    /** This month, as the senders' monthly limits are kept. */
    static String month() {
        return new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date());
    }

    static double amount(String text) {
        double v;
        try {
            v = Double.parseDouble(trim(text));
        } catch (NumberFormatException e) {
            throw new Fail("Invalid Amount");
        }
        if (v < 1 || v != Math.floor(v)) {
            throw new Fail("Invalid Amount");
        }
        return v;
    }

    static String mobile(Req r, String key) {
        String m = trim(r.p(key));
        if (!m.matches("[6-9][0-9]{9}")) {
            throw new Fail("Invalid Mobile Number");
        }
        return m;
    }

    static String name(String text, String label) {
        String v = trim(text);
        if (!v.matches("[A-Za-z][A-Za-z .]*")) {
            throw new Fail("Invalid " + label);
        }
        return v;
    }

    static String account(String text) {
        String v = trim(text);
        if (!v.matches("[0-9]{6,18}")) {
            throw new Fail("Invalid Account Number");
        }
        return v;
    }

    static String ifsc(String text) {
        String v = trim(text).toUpperCase();
        if (!v.matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            throw new Fail("Invalid IFSC Code");
        }
        return v;
    }

    /** A report date (MM/dd/yyyy): its start, or with end its last millisecond. */
    static Date day(String text, boolean end) {
        SimpleDateFormat fmt = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
        fmt.setLenient(false);
        Date d;
        try {
            d = fmt.parse(trim(text));
        } catch (ParseException e) {
            throw new Fail("Invalid date " + text + " (MM/dd/yyyy)");
        }
        if (!end) {
            return d;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MILLISECOND, -1);
        return c.getTime();
    }

    static String mask(String mobile) {
        return mobile.length() < 4 ? mobile : "XXXXXX" + mobile.substring(mobile.length() - 4);
    }

    private static String trim(String v) {
        return v == null ? "" : v.trim();
    }
}
