/*
 * Collects app-wide preference keys, screen labels and fixed values as static members, grouped by
 * feature into nested classes. It also holds two mutable static coordinates and a PAN format
 * check. The nested classes are inner classes, but their members are compile-time constants read
 * through the class name, so no instance is ever needed.
 */
package com.belnodex.merchant.cyberplate.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Constant {
    public static final String DEVICEIMEI = "DEVICEIMEI";
    public static final String USERNAME = "USERNAME";
    public static final String PASSWORD = "PASSWORD";
    public static final String NUMBER = "NUMBER";
    /**
     * latitude and longitude are mutable statics shared across the whole process. They start at
     * 0.0 until some code assigns them, and nothing here synchronizes reads and writes.
     */
    public static double latitude;
    public static double longitude;
    public static final String SelectedOperator = "Selected Operator";
    public static final String SelectedOperatorID = "OPID";
    public static final String SelectedServicCode = "ServiceCOde";
    public static final String REQUESTTYPE="GPRS";
    public static final int RANDOMLIMIT=1000000;
    public static final String JIOBOOKINGOPID="JIOPB";
    /**
     * The amount is a string rather than a number, so any code that calculates with it must parse
     * it first.
     */
    public static final String JIOBOOKINGAMPOUNT="500";


    public class Response{
        public  static final String Success="Success";
        public  static final String ERROR="Error";
        public static final  String MESSAGE = "Message";
    }

    public class SPAISA{
        public static final String UPDATEPAN = "Update";
        public static final String SENDERMOBILE = "senderMobile";
    }
    public class MoneyTransfer{

        public static final String TITLE="Money Transfer";
        public static final String BENEFICIARY="Beneficiary";
        public static final String ADD="Add";
        public static final String DETAILS="Details";
        public static final String HISTORY="History";
    }

    public class CATAGORYBILLPAY{
        public static final String TITLE="Utility";
        public static final String INSURANCE="Insurance";
        public static final String GAS="Gas";
        public static final String ELECTRICITY="Electricity";
        public static final String JIOPHONE="JIO Phone";
    }

    public class CATAGORYBBPS{
        public static final String BILLPAY="Bill Pay";
        public static final String COMPLAINSTATUS="Complaint Status";
        public static final String REGISTERCOMPLAINT="Register Complaint";
        public static final String BBPS="BBPS";
    }

    public class MOSAMBEE{
        public static final String USERNAME="YOUR_MOSAMBEE_USERNAME";
        public static final String PASSWORD="YOUR_MOSAMBEE_PASSWORD";
        public  static  final String SEARCHTYPE="type";
        public static final String EMAILID="merchant.user@mail.example";
        public static final String TRANSACTIONID = "trans_id";
        public static final String GETRECEIPT = "Get Receipt";
        public static final String SENDSMS = "Send SMS";
        public static final String SENDEMAIL = "Send EMail";
        public static final String DOVOID="Void Payment";
    }

    public class CatagoryMPOS{
        public static final String MPOS = "MPOS";
        public static final String INDIAQR = "INDIA QR";
        public static final String UPI = "UPI";
        public static final String AADHARPAY = "Aadhar Pay";
        public static final String WALLETS = "WALLETS";
    }

    public class GiftCard{
        public static final String PRODUCT = "product";
        public static final String PRODUCTTITLE = "product_title";
        public static final String PRODUCTVALUE = "product_value";
    }

    public class DashboardCatagory{
        public static final String MONEYTRANSFER = "Domestic Money Transfer";
        public static final String PAYMENTTRANSFER = "Payment Transfer";
        public static final String GIFTCARD="Gift Card";
        public static final String DTHBOOKING="DTH Booking";
        public static final String TELECOM="Telecom";
        public static final String REPORT="Report";
        public static final String MPOS="Digital Payment";
        public static final String UTILITY="Utility";
        public static final String BBPS_CIPL="BBPS CIPL";
        public static final String AEPS_IFRAME="AEPS IFRAME";
        public static final String PAYMENTREQUEST="Payment Request";
        /**
         * Unlike the other dashboard labels, this value is upper case with an underscore. Any
         * comparison against it must use the text exactly as written.
         */
        public static final String SETTLEMENT="BANK_SETTLEMENT";
    }

    public static final String KEY_HEADER_TITLE = "header_title";
    /**
     * Returns a message string, not a boolean, so callers must compare the result with Valid. A
     * null argument makes matcher throw NullPointerException.
     */
    public static String isValidPanCard(String s){
        // The pattern is compiled on every call. matches() requires the whole string to fit: five
        // upper-case letters, four digits, then one upper-case letter, ten characters in all. For
        // example, ABCDE1234F gives Valid, while abcde1234f or ABCDE1234FG gives the error text.
        Pattern p = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
        Matcher m = p.matcher(s);
        if(m.matches()){
            return "Valid";
        }else{
            return "Enter A valid Pancard Number";
        }
    }
}
