/*
 * Turns a transaction history JSON into MPosResultData rows and maps its numeric codes to display
 * labels and colours. parseJson reads the "history" array, treats each entry as a positional array
 * of fields, and routes the type, status and settlement codes through the lookup methods.
 * getTransactionType and getTransactionStatus are public, so the receipt screen reuses the same
 * labels. The Context passed to the constructor is needed only to resolve status colours.
 */
package com.belnodex.merchant.cyberplate.fragments.digital_payment;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;

import com.belnodex.merchant.cyberplate.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParseMosambeeTransactionHistory {
    Context mContext;

    public ParseMosambeeTransactionHistory(Context context) {
        this.mContext = context;
    }


    /**
     * Expects an object whose "history" value is an array of arrays. A JSONException anywhere ends
     * parsing and returns the rows completed so far, and a missing "history" key gives an empty
     * list. A row being read when the error hits is dropped, because rows are added only after
     * their inner loop finishes.
     */
    public List<MPosResultData> parseJson(String json) {
        List<MPosResultData> mPosResultDataList = new ArrayList<>();

        try {
            JSONObject obj = new JSONObject(json);
            JSONArray resultHistoryArray = obj.getJSONArray("history");
            for (int i = 0; i < resultHistoryArray.length(); i++) {

                // Each entry must itself be an array; a non-array entry throws and stops the whole
                // parse.
                JSONArray jaisonArray = resultHistoryArray.getJSONArray(i);



                MPosResultData mPosResultData = new MPosResultData();
                // Each history row is a positional array of transaction fields
                for (int j = 0; j < jaisonArray.length(); j++) {

                    // Positions 0 to 11 map to fields; a longer row's extra values are ignored and
                    // a shorter row leaves the missing fields unset.
                    if (j == 0) {
                        mPosResultData.setTransactionId(jaisonArray.getString(j));

                    } else if (j == 1) {
                        mPosResultData.setTransactionType(getTransactionType(jaisonArray.getString(j)));


                    } else if (j == 2) {
                        mPosResultData.setTransactionAmount(jaisonArray.getString(j));
                    } else if (j == 3) {
                        mPosResultData.setDateOfTransaction(jaisonArray.getString(j));
                    } else if (j == 4) {
                        mPosResultData.setTimeOfTransaction(jaisonArray.getString(j));
                    } else if (j == 5) {
                        mPosResultData.setRrn(jaisonArray.getString(j));
                    } else if (j == 6) {
                        mPosResultData.setTransactionStatus(getTransactionStatus(jaisonArray.getString(j)));
                        // Position 6 feeds both the status label and its colour, e.g. "3" gives
                        // Declined in red.
                        mPosResultData.setTransactionColorByStatus(getColor(jaisonArray.getString(j)));
                    } else if (j == 7) {
                        mPosResultData.setCardNumber(jaisonArray.getString(j));
                    } else if (j == 8) {
                        mPosResultData.setCardName(jaisonArray.getString(j));

                    } else if (j == 9) {
                        // Slashes are removed before the trim, so "DOE/JOHN " becomes "DOEJOHN".
                        mPosResultData.setCardHolderName(jaisonArray.getString(j).replace("/", "").trim());

                    } else if (j == 10) {
                        mPosResultData.setSettlementStatus(getSattleMentStatus(jaisonArray.getString(j)));

                    } else if (j == 11) {
                        mPosResultData.setBankGeneratedInvoiceNo(jaisonArray.getString(j));
                    }



                }
                mPosResultDataList.add(mPosResultData);
            }

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return mPosResultDataList;
    }

    /**
     * Codes are compared as exact strings, so "01" or " 1" fall through to the empty label, and a
     * null code throws NullPointerException.
     */
    public String getTransactionType(String code) {
        if (code.equals("1")) {
            return "SALE";
        } else if (code.equals("2")) {
            return "TIP ADJUST";
        } else {
            return "";
        }
    }

    /**
     * Decodes the settlement code from position 10: 1 is Unsettled, 2 Settled, anything else
     * empty.
     */
    private String getSattleMentStatus(String code) {

        if (code.equals("1")) {
            return "Unsettled";
        } else if (code.equals("2")) {
            return "Settled";
        } else {
            return "";
        }
    }

    /**
     * Codes 1 to 7 each have a label; any other code gives an empty string.
     */
    public String getTransactionStatus(String code) {

        if (code.equals("1")) {
            return "Inprocess";
        } else if (code.equals("2")) {
            return "Approved";
        } else if (code.equals("3")) {
            return "Declined";
        } else if (code.equals("4")) {
            return "Settled";
        } else if (code.equals("5")) {
            return "Reversed";
        } else if (code.equals("6")) {
            return "Settlement Failed";
        } else if (code.equals("7")) {
            return "Signature Pending";
        } else {
            return "";
        }
    }

    /**
     * Colours group statuses: 2 and 4 green, 3 and 6 red, 1 and 7 dark orange, 5 blue, and any
     * other code falls back to colorPrimary. A null theme resolves the colour without theme
     * attributes.
     */
    private int getColor(String statusCode) {
        if (statusCode.equals("1")) {
            return ResourcesCompat.getColor(mContext.getResources(), R.color.dark_orange, null);
        } else if (statusCode.equals("2")) {
            return ResourcesCompat.getColor(mContext.getResources(), R.color.green, null);
        } else if (statusCode.equals("3")) {
            return ResourcesCompat.getColor(mContext.getResources(), R.color.red, null);
        } else if (statusCode.equals("4")) {
            return ResourcesCompat.getColor(mContext.getResources(), R.color.green, null);
        } else if (statusCode.equals("5")) {
            return ResourcesCompat.getColor(mContext.getResources(), R.color.blue, null);
        } else if (statusCode.equals("6")) {
            return ResourcesCompat.getColor(mContext.getResources(), R.color.red, null);
        } else if (statusCode.equals("7")) {
            return ResourcesCompat.getColor(mContext.getResources(), R.color.dark_orange, null);
        } else {
            return ResourcesCompat.getColor(mContext.getResources(), R.color.colorPrimary, null);
        }
    }
}
