/*
 * Holds the transaction details returned by a receipt request and carries them between activities
 * as a Parcelable. The history screen fills an instance with Gson directly from the response JSON,
 * matching keys to field names, and then puts it in an Intent extra. writeToParcel writes every
 * field in declaration order, and the Parcel constructor reads them back in the same order.
 * CREATOR calls that constructor when the extra is unpacked. Every field is a reference type, so
 * keys missing from the JSON stay null through parceling.
 */
package com.belnodex.merchant.cyberplate.fragments.digital_payment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The accessors only read and write the fields. Gson sets the fields directly, so JSON keys must
 * match the field names, not the accessor names.
 */
public class MPosVoidData implements Parcelable{
    private String businessName;
    private String billNumber;
    private String receivingInstitutionCode;
    private String applicationId;
    private String address1;
    private String address2;
    private String tvr;
    private String terminalId;
    /**
     * Kept as the String received from the response; this class does no numeric parsing or
     * rounding.
     */
    private String amount;
    private String time;
    private String merchantId;
    private String longitude;
    /**
     * Uses Integer rather than int, so a missing key leaves null; code that unboxes it into an int
     * must check for null first.
     */
    private Integer deviceId;
    private String tipOption;
    private String responseCode;
    private String appLabel;
    private String invoiceNumber;
    private String cardType;
    private String cid;
    /**
     * Gson matches _9F12, _9F11 and _9F06 to JSON keys spelled exactly that way, underscore
     * included, because no field has a serialized-name annotation.
     */
    private String _9F12;
    private String appVersion;
    private String _9F11;
    private String acquirerName;
    private String tgTransactionID;
    private String latitude;
    private String issuerCTI;
    private String result;
    private String transactionId;
    private String tsi;
    private String creditDebitCardType;
    private String date;
    /**
     * Uses Boolean so that three states survive: true, false, and null when the key is absent.
     * writeValue and readValue keep the null across a Parcel.
     */
    private Boolean isPinVerified;
    private String currency;
    private String statusCode;
    private String tipAmount;
    private String batchNumber;
    private String firstName;
    private String cardHolderName;
    private String expiryDate;
    private String approvalCode;
    private String transactionMode;
    private String message;
    private String _9F06;
    /**
     * Uses Integer like deviceId, so a missing transaction type stays null instead of becoming 0.
     */
    private Integer transactionType;
    private String stan;
    private String retrievalReferenceNumber;
    private String ac;
    private String cashBack;
    private String cardNumber;
    private String orderId;
    private String shipperId;
    private String transType;

    public String getBusinessName() {
        return businessName;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getReceivingInstitutionCode() {
        return receivingInstitutionCode;
    }

    public void setReceivingInstitutionCode(String receivingInstitutionCode) {
        this.receivingInstitutionCode = receivingInstitutionCode;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getTvr() {
        return tvr;
    }

    public void setTvr(String tvr) {
        this.tvr = tvr;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public Integer getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(Integer deviceId) {
        this.deviceId = deviceId;
    }

    public String getTipOption() {
        return tipOption;
    }

    public void setTipOption(String tipOption) {
        this.tipOption = tipOption;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(String appLabel) {
        this.appLabel = appLabel;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * The accessor drops the field's leading underscore; renaming the accessor does not change
     * which JSON key fills the field.
     */
    public String get9F12() {
        return _9F12;
    }

    public void set9F12(String _9F12) {
        this._9F12 = _9F12;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String get9F11() {
        return _9F11;
    }

    public void set9F11(String _9F11) {
        this._9F11 = _9F11;
    }

    public String getAcquirerName() {
        return acquirerName;
    }

    public void setAcquirerName(String acquirerName) {
        this.acquirerName = acquirerName;
    }

    public String getTgTransactionID() {
        return tgTransactionID;
    }

    public void setTgTransactionID(String tgTransactionID) {
        this.tgTransactionID = tgTransactionID;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getIssuerCTI() {
        return issuerCTI;
    }

    public void setIssuerCTI(String issuerCTI) {
        this.issuerCTI = issuerCTI;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTsi() {
        return tsi;
    }

    public void setTsi(String tsi) {
        this.tsi = tsi;
    }

    public String getCreditDebitCardType() {
        return creditDebitCardType;
    }

    public void setCreditDebitCardType(String creditDebitCardType) {
        this.creditDebitCardType = creditDebitCardType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * Returns null, not false, when the response had no such key.
     */
    public Boolean getIsPinVerified() {
        return isPinVerified;
    }

    public void setIsPinVerified(Boolean isPinVerified) {
        this.isPinVerified = isPinVerified;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getTipAmount() {
        return tipAmount;
    }

    public void setTipAmount(String tipAmount) {
        this.tipAmount = tipAmount;
    }

    public String getBatchNumber() {
        return batchNumber;
    }

    public void setBatchNumber(String batchNumber) {
        this.batchNumber = batchNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getApprovalCode() {
        return approvalCode;
    }

    public void setApprovalCode(String approvalCode) {
        this.approvalCode = approvalCode;
    }

    public String getTransactionMode() {
        return transactionMode;
    }

    public void setTransactionMode(String transactionMode) {
        this.transactionMode = transactionMode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String get9F06() {
        return _9F06;
    }

    public void set9F06(String _9F06) {
        this._9F06 = _9F06;
    }

    public Integer getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(Integer transactionType) {
        this.transactionType = transactionType;
    }

    public String getStan() {
        return stan;
    }

    public void setStan(String stan) {
        this.stan = stan;
    }

    public String getRetrievalReferenceNumber() {
        return retrievalReferenceNumber;
    }

    public void setRetrievalReferenceNumber(String retrievalReferenceNumber) {
        this.retrievalReferenceNumber = retrievalReferenceNumber;
    }

    public String getAc() {
        return ac;
    }

    public void setAc(String ac) {
        this.ac = ac;
    }

    public String getCashBack() {
        return cashBack;
    }

    public void setCashBack(String cashBack) {
        this.cashBack = cashBack;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getShipperId() {
        return shipperId;
    }

    public void setShipperId(String shipperId) {
        this.shipperId = shipperId;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and records it, so unset String fields come back as null after
        // unparceling.
        dest.writeString(this.businessName);
        dest.writeString(this.billNumber);
        dest.writeString(this.receivingInstitutionCode);
        dest.writeString(this.applicationId);
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.tvr);
        dest.writeString(this.terminalId);
        dest.writeString(this.amount);
        dest.writeString(this.time);
        dest.writeString(this.merchantId);
        dest.writeString(this.longitude);
        // writeValue writes a type tag before the value, so a null Integer can be written;
        // writeInt could not take null.
        dest.writeValue(this.deviceId);
        dest.writeString(this.tipOption);
        dest.writeString(this.responseCode);
        dest.writeString(this.appLabel);
        dest.writeString(this.invoiceNumber);
        dest.writeString(this.cardType);
        dest.writeString(this.cid);
        dest.writeString(this._9F12);
        dest.writeString(this.appVersion);
        dest.writeString(this._9F11);
        dest.writeString(this.acquirerName);
        dest.writeString(this.tgTransactionID);
        dest.writeString(this.latitude);
        dest.writeString(this.issuerCTI);
        dest.writeString(this.result);
        dest.writeString(this.transactionId);
        dest.writeString(this.tsi);
        dest.writeString(this.creditDebitCardType);
        dest.writeString(this.date);
        // The same tagged write keeps a null Boolean distinct from false.
        dest.writeValue(this.isPinVerified);
        dest.writeString(this.currency);
        dest.writeString(this.statusCode);
        dest.writeString(this.tipAmount);
        dest.writeString(this.batchNumber);
        dest.writeString(this.firstName);
        dest.writeString(this.cardHolderName);
        dest.writeString(this.expiryDate);
        dest.writeString(this.approvalCode);
        dest.writeString(this.transactionMode);
        dest.writeString(this.message);
        dest.writeString(this._9F06);
        // Tagged like deviceId, so a null transactionType survives the round trip.
        dest.writeValue(this.transactionType);
        dest.writeString(this.stan);
        dest.writeString(this.retrievalReferenceNumber);
        dest.writeString(this.ac);
        dest.writeString(this.cashBack);
        dest.writeString(this.cardNumber);
        dest.writeString(this.orderId);
        dest.writeString(this.shipperId);
        dest.writeString(this.transType);
    }

    /**
     * Lets Gson and other callers create an empty instance; every field starts as null until set.
     */
    public MPosVoidData() {
    }

    /**
     * Protected, so code outside the package builds instances from a Parcel through CREATOR. Each
     * read matches a write in writeToParcel, in the same position.
     */
    protected MPosVoidData(Parcel in) {
        this.businessName = in.readString();
        this.billNumber = in.readString();
        this.receivingInstitutionCode = in.readString();
        this.applicationId = in.readString();
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.tvr = in.readString();
        this.terminalId = in.readString();
        this.amount = in.readString();
        this.time = in.readString();
        this.merchantId = in.readString();
        this.longitude = in.readString();
        // readValue returns Object, so the result is cast; the class loader is what readValue
        // needs to rebuild the tagged value, and a null that was written comes back as null.
        this.deviceId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.tipOption = in.readString();
        this.responseCode = in.readString();
        this.appLabel = in.readString();
        this.invoiceNumber = in.readString();
        this.cardType = in.readString();
        this.cid = in.readString();
        this._9F12 = in.readString();
        this.appVersion = in.readString();
        this._9F11 = in.readString();
        this.acquirerName = in.readString();
        this.tgTransactionID = in.readString();
        this.latitude = in.readString();
        this.issuerCTI = in.readString();
        this.result = in.readString();
        this.transactionId = in.readString();
        this.tsi = in.readString();
        this.creditDebitCardType = in.readString();
        this.date = in.readString();
        // The same tagged read as deviceId, giving back true, false or null.
        this.isPinVerified = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.currency = in.readString();
        this.statusCode = in.readString();
        this.tipAmount = in.readString();
        this.batchNumber = in.readString();
        this.firstName = in.readString();
        this.cardHolderName = in.readString();
        this.expiryDate = in.readString();
        this.approvalCode = in.readString();
        this.transactionMode = in.readString();
        this.message = in.readString();
        this._9F06 = in.readString();
        // The same tagged read as deviceId; it must stay between the _9F06 and stan reads to keep
        // its position.
        this.transactionType = (Integer) in.readValue(Integer.class.getClassLoader());
        this.stan = in.readString();
        this.retrievalReferenceNumber = in.readString();
        this.ac = in.readString();
        this.cashBack = in.readString();
        this.cardNumber = in.readString();
        this.orderId = in.readString();
        this.shipperId = in.readString();
        this.transType = in.readString();
    }

    /**
     * Android looks up a public static field named exactly CREATOR when unpacking the extra;
     * without it, getParcelableExtra throws instead of returning the object.
     */
    public static final Parcelable.Creator<MPosVoidData> CREATOR = new Parcelable.Creator<MPosVoidData>() {
        @Override
        public MPosVoidData createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which reads the fields in write
            // order.
            return new MPosVoidData(source);
        }

        @Override
        public MPosVoidData[] newArray(int size) {
            // Returns an array of the given size filled with nulls, which Parcel fills when
            // reading typed arrays of this class.
            return new MPosVoidData[size];
        }
    };
}
