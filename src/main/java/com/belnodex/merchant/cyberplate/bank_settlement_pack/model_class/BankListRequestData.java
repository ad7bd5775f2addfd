/*
 * Gson model for the data block of a bank-list reply: balance, bank and wallet charge and min/max
 * settings, withdrawal limit, and the user's saved banks. Nested JSON objects map onto their own
 * model types and the UserBank array onto a List, while amounts and limits stay strings. A key
 * absent from the JSON leaves its field null.
 */
package com.belnodex.merchant.cyberplate.bank_settlement_pack.model_class;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BankListRequestData {

    @SerializedName("Balance")
    private String mBalance;
    @SerializedName("BankCharge")
    private BankCharge mBankCharge;
    @SerializedName("BankMinMax")
    private BankMinMax mBankMinMax;
    /**
     * Gson builds this list from the UserBank JSON array; it is null rather than empty when the
     * key is missing, so check it before iterating.
     */
    @SerializedName("UserBank")
    private List<UserBank> mUserBank;
    @SerializedName("WalletCharge")
    private WalletCharge mWalletCharge;
    @SerializedName("WalletMinMax")
    private WalletMinMax mWalletMinMax;
    @SerializedName("WithdrawalLimit")
    private String mWithdrawalLimit;

    public String getBalance() {
        return mBalance;
    }

    public void setBalance(String Balance) {
        mBalance = Balance;
    }

    public BankCharge getBankCharge() {
        return mBankCharge;
    }

    public void setBankCharge(BankCharge BankCharge) {
        mBankCharge = BankCharge;
    }

    public BankMinMax getBankMinMax() {
        return mBankMinMax;
    }

    public void setBankMinMax(BankMinMax BankMinMax) {
        mBankMinMax = BankMinMax;
    }

    public List<UserBank> getUserBank() {
        return mUserBank;
    }

    public void setUserBank(List<UserBank> UserBank) {
        mUserBank = UserBank;
    }

    public WalletCharge getWalletCharge() {
        return mWalletCharge;
    }

    public void setWalletCharge(WalletCharge WalletCharge) {
        mWalletCharge = WalletCharge;
    }

    public WalletMinMax getWalletMinMax() {
        return mWalletMinMax;
    }

    public void setWalletMinMax(WalletMinMax WalletMinMax) {
        mWalletMinMax = WalletMinMax;
    }

    public String getWithdrawalLimit() {
        return mWithdrawalLimit;
    }

    public void setWithdrawalLimit(String WithdrawalLimit) {
        mWithdrawalLimit = WithdrawalLimit;
    }

}
