/*
 * Holds one status name, and toString returns just that name, or null while it is unset.
 */
package com.belnodex.merchant.cyberplate.help;

public class ReportStatus {
    private String sname;

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    @Override
    public String toString() {
        return sname;
    }
}
