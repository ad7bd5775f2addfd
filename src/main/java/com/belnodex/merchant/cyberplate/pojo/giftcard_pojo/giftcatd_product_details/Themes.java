/*
 * Maps one JSON object whose keys are descriptive labels containing spaces, braces and apostrophes
 * onto fifteen fields, each of its own class, through @SerializedName, because such keys cannot be
 * Java identifiers. Gson builds each field's object from the nested JSON object under its key and
 * leaves the field null when that key is absent or null. Every field has @Expose, so it is still
 * handled when Gson is built to exclude fields without that annotation. The getters and setters
 * only read and replace the stored references.
 */
package com.belnodex.merchant.cyberplate.pojo.giftcard_pojo.giftcatd_product_details;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Themes {

    /**
     * Keys must match the JSON text exactly, character for character, including the space before
     * the brace and the text inside the braces; a key that differs only in spacing or case is
     * ignored, and the field stays null.
     */
    @SerializedName("woohoo Best Wishes Design{Best Wishes}")
    @Expose
    private WoohooBestWishesDesignBestWishes woohooBestWishesDesignBestWishes;
    @SerializedName("woohoo Birthday Design{Happy Birthday}")
    @Expose
    private WoohooBirthdayDesignHappyBirthday woohooBirthdayDesignHappyBirthday;
    @SerializedName("woohoo Anniversary Design{Anniversary}")
    @Expose
    private WoohooAnniversaryDesignAnniversary woohooAnniversaryDesignAnniversary;
    @SerializedName("woohoo Wedding Design{Wedding}")
    @Expose
    private WoohooWeddingDesignWedding woohooWeddingDesignWedding;
    @SerializedName("woohoo I Love You Design{I Love You}")
    @Expose
    private WoohooILoveYouDesignILoveYou woohooILoveYouDesignILoveYou;
    @SerializedName("woohoo Congratulations Design{Congratulations}")
    @Expose
    private WoohooCongratulationsDesignCongratulations woohooCongratulationsDesignCongratulations;
    @SerializedName("woohoo Thank You Design{Thank You}")
    @Expose
    private WoohooThankYouDesignThankYou woohooThankYouDesignThankYou;
    @SerializedName("woohoo Friendship Day Design{Friendship Day}")
    @Expose
    private WoohooFriendshipDayDesignFriendshipDay woohooFriendshipDayDesignFriendshipDay;
    @SerializedName("woohoo Rakshabandhan Design{Rakshabandhan}")
    @Expose
    private WoohooRakshabandhanDesignRakshabandhan woohooRakshabandhanDesignRakshabandhan;
    /**
     * The JSON key contains an apostrophe in Teacher's Day, which the Java names spell as
     * TeacherSDay.
     */
    @SerializedName("woohoo Teachers Day Design{Teacher's Day}")
    @Expose
    private WoohooTeachersDayDesignTeacherSDay woohooTeachersDayDesignTeacherSDay;
    @SerializedName("woohoo Diwali Design{Diwali}")
    @Expose
    private WoohooDiwaliDesignDiwali woohooDiwaliDesignDiwali;
    /**
     * Unlike the other keys, this one has a lower-case christmas, and matching is case-sensitive,
     * so a key sent as "woohoo Christmas Design{Merry Christmas}" would not fill this field.
     */
    @SerializedName("woohoo christmas Design{Merry Christmas}")
    @Expose
    private WoohooChristmasDesignMerryChristmas woohooChristmasDesignMerryChristmas;
    @SerializedName("woohoo New Year Design{Happy New Year}")
    @Expose
    private WoohooNewYearDesignHappyNewYear woohooNewYearDesignHappyNewYear;
    /**
     * As with Teacher's Day, the apostrophe in Valentine's Day becomes ValentineSDay in the Java
     * names.
     */
    @SerializedName("woohoo Valentines Day Design{Valentine's Day}")
    @Expose
    private WoohooValentinesDayDesignValentineSDay woohooValentinesDayDesignValentineSDay;
    @SerializedName("woohoo Holi Design{Holi}")
    @Expose
    private WoohooHoliDesignHoli woohooHoliDesignHoli;

    /**
     * Returns the object Gson built for the Best Wishes key, or null when that key was missing, so
     * a caller that reads its strings needs a null check first.
     */
    public WoohooBestWishesDesignBestWishes getWoohooBestWishesDesignBestWishes() {
        return woohooBestWishesDesignBestWishes;
    }

    /**
     * Stores the reference as given, so later changes to that object show through the getter, and
     * passing null clears the theme.
     */
    public void setWoohooBestWishesDesignBestWishes(WoohooBestWishesDesignBestWishes woohooBestWishesDesignBestWishes) {
        this.woohooBestWishesDesignBestWishes = woohooBestWishesDesignBestWishes;
    }

    public WoohooBirthdayDesignHappyBirthday getWoohooBirthdayDesignHappyBirthday() {
        return woohooBirthdayDesignHappyBirthday;
    }

    public void setWoohooBirthdayDesignHappyBirthday(WoohooBirthdayDesignHappyBirthday woohooBirthdayDesignHappyBirthday) {
        this.woohooBirthdayDesignHappyBirthday = woohooBirthdayDesignHappyBirthday;
    }

    public WoohooAnniversaryDesignAnniversary getWoohooAnniversaryDesignAnniversary() {
        return woohooAnniversaryDesignAnniversary;
    }

    public void setWoohooAnniversaryDesignAnniversary(WoohooAnniversaryDesignAnniversary woohooAnniversaryDesignAnniversary) {
        this.woohooAnniversaryDesignAnniversary = woohooAnniversaryDesignAnniversary;
    }

    public WoohooWeddingDesignWedding getWoohooWeddingDesignWedding() {
        return woohooWeddingDesignWedding;
    }

    public void setWoohooWeddingDesignWedding(WoohooWeddingDesignWedding woohooWeddingDesignWedding) {
        this.woohooWeddingDesignWedding = woohooWeddingDesignWedding;
    }

    /**
     * The Java name repeats ILoveYou because the key holds the phrase both before and inside the
     * braces, a pattern every key here follows.
     */
    public WoohooILoveYouDesignILoveYou getWoohooILoveYouDesignILoveYou() {
        return woohooILoveYouDesignILoveYou;
    }

    public void setWoohooILoveYouDesignILoveYou(WoohooILoveYouDesignILoveYou woohooILoveYouDesignILoveYou) {
        this.woohooILoveYouDesignILoveYou = woohooILoveYouDesignILoveYou;
    }

    public WoohooCongratulationsDesignCongratulations getWoohooCongratulationsDesignCongratulations() {
        return woohooCongratulationsDesignCongratulations;
    }

    public void setWoohooCongratulationsDesignCongratulations(WoohooCongratulationsDesignCongratulations woohooCongratulationsDesignCongratulations) {
        this.woohooCongratulationsDesignCongratulations = woohooCongratulationsDesignCongratulations;
    }

    public WoohooThankYouDesignThankYou getWoohooThankYouDesignThankYou() {
        return woohooThankYouDesignThankYou;
    }

    public void setWoohooThankYouDesignThankYou(WoohooThankYouDesignThankYou woohooThankYouDesignThankYou) {
        this.woohooThankYouDesignThankYou = woohooThankYouDesignThankYou;
    }

    public WoohooFriendshipDayDesignFriendshipDay getWoohooFriendshipDayDesignFriendshipDay() {
        return woohooFriendshipDayDesignFriendshipDay;
    }

    public void setWoohooFriendshipDayDesignFriendshipDay(WoohooFriendshipDayDesignFriendshipDay woohooFriendshipDayDesignFriendshipDay) {
        this.woohooFriendshipDayDesignFriendshipDay = woohooFriendshipDayDesignFriendshipDay;
    }

    public WoohooRakshabandhanDesignRakshabandhan getWoohooRakshabandhanDesignRakshabandhan() {
        return woohooRakshabandhanDesignRakshabandhan;
    }

    public void setWoohooRakshabandhanDesignRakshabandhan(WoohooRakshabandhanDesignRakshabandhan woohooRakshabandhanDesignRakshabandhan) {
        this.woohooRakshabandhanDesignRakshabandhan = woohooRakshabandhanDesignRakshabandhan;
    }

    /**
     * Null whenever the Teacher's Day key in the received JSON did not match exactly, apostrophe
     * included.
     */
    public WoohooTeachersDayDesignTeacherSDay getWoohooTeachersDayDesignTeacherSDay() {
        return woohooTeachersDayDesignTeacherSDay;
    }

    public void setWoohooTeachersDayDesignTeacherSDay(WoohooTeachersDayDesignTeacherSDay woohooTeachersDayDesignTeacherSDay) {
        this.woohooTeachersDayDesignTeacherSDay = woohooTeachersDayDesignTeacherSDay;
    }

    public WoohooDiwaliDesignDiwali getWoohooDiwaliDesignDiwali() {
        return woohooDiwaliDesignDiwali;
    }

    public void setWoohooDiwaliDesignDiwali(WoohooDiwaliDesignDiwali woohooDiwaliDesignDiwali) {
        this.woohooDiwaliDesignDiwali = woohooDiwaliDesignDiwali;
    }

    /**
     * Null if the key arrived with a capital C, because of the case-sensitive match on the field's
     * key.
     */
    public WoohooChristmasDesignMerryChristmas getWoohooChristmasDesignMerryChristmas() {
        return woohooChristmasDesignMerryChristmas;
    }

    public void setWoohooChristmasDesignMerryChristmas(WoohooChristmasDesignMerryChristmas woohooChristmasDesignMerryChristmas) {
        this.woohooChristmasDesignMerryChristmas = woohooChristmasDesignMerryChristmas;
    }

    public WoohooNewYearDesignHappyNewYear getWoohooNewYearDesignHappyNewYear() {
        return woohooNewYearDesignHappyNewYear;
    }

    public void setWoohooNewYearDesignHappyNewYear(WoohooNewYearDesignHappyNewYear woohooNewYearDesignHappyNewYear) {
        this.woohooNewYearDesignHappyNewYear = woohooNewYearDesignHappyNewYear;
    }

    public WoohooValentinesDayDesignValentineSDay getWoohooValentinesDayDesignValentineSDay() {
        return woohooValentinesDayDesignValentineSDay;
    }

    public void setWoohooValentinesDayDesignValentineSDay(WoohooValentinesDayDesignValentineSDay woohooValentinesDayDesignValentineSDay) {
        this.woohooValentinesDayDesignValentineSDay = woohooValentinesDayDesignValentineSDay;
    }

    /**
     * Holi is the last of the fifteen themes, and no accessor here lists or iterates them, so code
     * that needs every theme has to call each getter in turn.
     */
    public WoohooHoliDesignHoli getWoohooHoliDesignHoli() {
        return woohooHoliDesignHoli;
    }

    public void setWoohooHoliDesignHoli(WoohooHoliDesignHoli woohooHoliDesignHoli) {
        this.woohooHoliDesignHoli = woohooHoliDesignHoli;
    }
}
