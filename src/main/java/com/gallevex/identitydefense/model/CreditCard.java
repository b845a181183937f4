package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * CreditCard.java
 * <p/>
 * Credit card model class.
 */

public class CreditCard implements Serializable {

    @Expose
    @SerializedName("number")
    public String number;
    /**
     * updated has no getter or setter. It is read and written only through the public field, this
     * constructor or Gson.
     */
    @Expose
    @SerializedName("updated")
    public boolean updated;
    @Expose
    @SerializedName("cvv")
    public String cvv;
    @Expose
    @SerializedName("description")
    public String description;
    /**
     * Expiration month and year are strings, so any leading zero survives and no range is checked.
     */
    @Expose
    @SerializedName("expirationMonth")
    public String expirationMonth;
    @Expose
    @SerializedName("expirationYear")
    public String expirationYear;
    @Expose
    @SerializedName("hash")
    public String hash;
    /**
     * lastFour and hash are taken as given. Nothing here derives them from number or checks that
     * they match it.
     */
    @Expose
    @SerializedName("lastFour")
    public String lastFour;
    @Expose
    @SerializedName("type")
    public String type;

    /**
     * CreditCard constructor. The card number is stored as given.
     *
     * @param updated         If card is updated
     * @param cardDescription Card description
     * @param cardType        Type of card
     * @param number          the number
     * @param cardHash        Hashed value of card
     * @param lastFour        Last four digits of card
     * @param expirationMonth Expiration month
     * @param expirationYear  Expiration year
     * @param cvv             Card verification value
     */
    public CreditCard(boolean updated, String cardDescription, String cardType, String number,
                      String cardHash, String lastFour, String expirationMonth,
                      String expirationYear, String cvv) {

        // number is stored as given; setNumber or Gson may replace it later.
        this.number = number;
        this.updated = updated;
        this.description = cardDescription;
        this.type = cardType;
        this.hash = cardHash;
        this.lastFour = lastFour;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.cvv = cvv;
    }

    /**
     * Empty CreditCard constructor.
     */
    public CreditCard() {
    }

    /**
     * Gets card verification value.
     *
     * @return cvv Card verification value
     */
    public String getCvv() {
        return cvv;
    }

    /**
     * Gets descriptions.
     *
     * @return descriptions String of descriptions
     */
    public String getDescription() {

        return description;
    }

    /**
     * Gets expiration month.
     *
     * @return Card expiration month
     */
    public String getExpirationMonth() {
        return expirationMonth;
    }

    /**
     * Gets expiration year.
     *
     * @return expirationYear Expiration year
     */
    public String getExpirationYear() {
        return expirationYear;
    }

    /**
     * Gets hash.
     *
     * @return hash Hashed value of card
     */
    public String getHash() {
        return hash;
    }

    /**
     * Gets last four number.
     *
     * @return Last four digits of card number
     */
    public String getLastFour() {
        return lastFour;
    }

    /**
     * Gets number.
     *
     * @return number
     */
    public String getNumber() {
        return number;
    }

    /**
     * Gets type.
     *
     * @return Type of card
     */
    public String getType() {
        return type;
    }

    /**
     * Sets card verification value.
     *
     * @param cvv Card verification value
     */
    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     * Sets description.
     *
     * @param description Card description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Sets expiration month.
     *
     * @param expirationMonth Expiration month
     */
    public void setExpirationMonth(String expirationMonth) {
        this.expirationMonth = expirationMonth;
    }

    /**
     * Sets expiration year.
     *
     * @param expirationYear Expiration year
     */
    public void setExpirationYear(String expirationYear) {
        this.expirationYear = expirationYear;
    }

    /**
     * Sets hash.
     *
     * @param hash Hashed value
     */
    public void setHash(String hash) {
        this.hash = hash;
    }

    /**
     * Sets last four digits of card number.
     *
     * @param lastFour Last four digits of card number
     */
    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    /**
     * Sets card number.
     *
     * @param number card number
     */
    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Sets card type
     *
     * @param type card type
     */
    public void setType(String type) {
        this.type = type;
    }
}
