package com.belnodex.merchant.cyberplate.pojo.model;

/**
 * One service granted to a new user (Serviceauth entry of the add-user request).
 */
public class Serviceauth {
    public Integer Serviceid;
    public boolean Status;
}
