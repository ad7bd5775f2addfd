/*
 * Plain public fields with no accessors and no @SerializedName, so when Gson writes this object it
 * uses each field name as the JSON key exactly, and renaming a field renames the key.
 */
package com.belnodex.merchant.cyberplate.pojo.model;

import java.util.List;

/**
 * The new user collected over the add-user pages; UserManagement writes it as the Inputdata JSON.
 */
public class AddUser {
    public String Usertype;
    public String Companytype;
    public String Username;
    public String Password;
    public Object Updateuserid;
    /**
     * Primitive ints such as this one, pincode and userlimit are written as 0 when never set,
     * while the Integer Pattern and the Object Updateuserid stay null and default Gson output
     * omits them.
     */
    public int Salesmanager;
    public String Companyname;
    public String Mobileno;
    public String Firstname;
    public String Lastname;
    public String GSTnumber;
    public String Typeofbussiness;
    public String Emailid;
    public String Doorno;
    public String Street;
    public int pincode;
    public String State;
    public String City;
    public String POAnumber;
    public String POAtype;
    public String pOInumber;
    public String POItype;
    public String POBnumber;
    public String POBtype;
    public String Accounttype;
    public String IFSCcode;
    public String Bankname;
    public String Bankaddress;
    public String Branch;
    public String Accountno;
    public int userlimit;
    public String Paymentmode;
    public Integer Pattern;
    public List<Serviceauth> serviceauth;
}
