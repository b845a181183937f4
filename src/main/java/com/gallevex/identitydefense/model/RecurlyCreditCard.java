/*
 * Holds a card holder's billing address, name and card details as one object that Gson writes and
 * reads under snake_case JSON keys such as postal_code, first_name and number. Callers either pass
 * all thirteen values to the constructor in its fixed order, or fill the nested builder field by
 * field and call build(), which hands the builder's current values to that same constructor.
 * Nothing is validated or normalized on the way, so every field, including expiry month and year,
 * stays exactly the string given.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecurlyCreditCard implements Serializable {

    @Expose
    @SerializedName("address1")
    public String addressLine1;

    @Expose
    @SerializedName("address2")
    public String addressLine2;

    @Expose
    @SerializedName("city")
    public String city;

    @Expose
    @SerializedName("state")
    public String state;

    /**
     * The JSON key postal_code comes from the annotation, not the field name, so the Java field
     * can be renamed without changing the wire format.
     */
    @Expose
    @SerializedName("postal_code")
    public String zip;

    @Expose
    @SerializedName("country")
    public String country;

    @Expose
    @SerializedName("first_name")
    public String firstName;

    @Expose
    @SerializedName("last_name")
    public String lastName;

    /**
     * The wire keys for the five card fields (number, type, month, year and cvv) come only from
     * these annotations.
     */
    @Expose
    @SerializedName("number")
    public String cardNumber;

    @Expose
    @SerializedName("type")
    public String cardType;

    @Expose
    @SerializedName("month")
    public String cardExpirationMonth;

    @Expose
    @SerializedName("year")
    public String cardExpirationYear;

    @Expose
    @SerializedName("cvv")
    public String cardCvv;

    /**
     * Every parameter is a String bound purely by position, so swapping two arguments still
     * compiles and quietly puts a value in the wrong field; the builder below avoids that by
     * naming each value.
     */
    public RecurlyCreditCard(String addressLine1,
                             String addressLine2,
                             String city,
                             String state,
                             String zip,
                             String country,
                             String firstName,
                             String lastName,
                             String cardNumber,
                             String cardType,
                             String cardExpirationMonth,
                             String cardExpirationYear,
                             String cardCvv) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.state = state;
        this.zip = zip;
        this.country = country;

        this.firstName = firstName;
        this.lastName = lastName;

        this.cardNumber = cardNumber;
        this.cardType = cardType;
        this.cardExpirationMonth = cardExpirationMonth;
        this.cardExpirationYear = cardExpirationYear;
        this.cardCvv = cardCvv;
    }

    /**
     * Mutable staging object in which each setter stores one value and returns the same builder,
     * so calls can be chained. Any field never set stays null and reaches the constructor as null.
     */
    public static class RecurlyCreditCardBuilder {
        public String addressLine1;
        public String addressLine2;

        public String city;
        public String state;
        public String zip;
        public String country;

        public String firstName;
        public String lastName;

        public String cardNumber;
        public String cardType;
        public String cardExpirationMonth;
        public String cardExpirationYear;
        public String cardCvv;

        /**
         * Reads the builder's fields at the moment of the call. Calling build() twice therefore
         * yields two distinct cards with the same values, and later setter calls affect only cards
         * built afterwards.
         */
        public RecurlyCreditCard build() {
            return new RecurlyCreditCard(addressLine1,
                    addressLine2,
                    city,
                    state,
                    zip,
                    country,
                    firstName,
                    lastName,
                    cardNumber,
                    cardType,
                    cardExpirationMonth,
                    cardExpirationYear,
                    cardCvv);
        }

        /**
         * The order in which setters are called does not matter, because build() reads every field
         * only when it runs.
         */
        public RecurlyCreditCardBuilder setAddressLine1(String addressLine1) {
            this.addressLine1 = addressLine1;
            return this;
        }

        public RecurlyCreditCardBuilder setAddressLine2(String addressLine2) {
            this.addressLine2 = addressLine2;
            return this;
        }

        public RecurlyCreditCardBuilder setCardCvv(String cardCvv) {
            this.cardCvv = cardCvv;
            return this;
        }

        public RecurlyCreditCardBuilder setCardExpirationMonth(String cardExpirationMonth) {
            this.cardExpirationMonth = cardExpirationMonth;
            return this;
        }

        public RecurlyCreditCardBuilder setCardExpirationYear(String cardExpirationYear) {
            this.cardExpirationYear = cardExpirationYear;
            return this;
        }

        public RecurlyCreditCardBuilder setCardNumber(String cardNumber) {
            this.cardNumber = cardNumber;
            return this;
        }

        public RecurlyCreditCardBuilder setCardType(String cardType) {
            this.cardType = cardType;
            return this;
        }

        public RecurlyCreditCardBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        public RecurlyCreditCardBuilder setCountry(String country) {
            this.country = country;
            return this;
        }

        public RecurlyCreditCardBuilder setFirstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        public RecurlyCreditCardBuilder setLastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public RecurlyCreditCardBuilder setState(String state) {
            this.state = state;
            return this;
        }

        public RecurlyCreditCardBuilder setZip(String zip) {
            this.zip = zip;
            return this;
        }
    }
}
