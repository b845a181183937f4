/*
 * Builds CreditCard models from raw card input and turns card types into drawable icons and masked
 * number text. getCreditCard fills in the last four, the hash and the type title from the number.
 * The CreditCard and DarkwebCreditCard overloads forward to the String-keyed image and mask
 * switches, which match exact lowercase names. getRecurlyCreditCard copies a card, name and
 * address into a RecurlyCreditCard builder, and no state is kept between calls.
 */
package com.gallevex.identitydefense.util;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.Address;
import com.gallevex.identitydefense.model.CreditCard;
import com.gallevex.identitydefense.model.DarkwebCreditCard;
import com.gallevex.identitydefense.model.Name;
import com.gallevex.identitydefense.model.RecurlyCreditCard;
import com.gallevex.identitydefense.validator.CreditCardValidator;

import java.util.UUID;

import unnamed.ExceptionChecker;

public class CreditCardUtil {

    public static final String RECURLY_TOKEN_KEY = "id";

    /**
     * Returns a random UUID in its 36-character hyphenated form, so each call yields a new id.
     */
    public static String generateUniqueId(){
        return UUID.randomUUID().toString();
    }

    /**
     * Number, expiry and cvv are stored as given with no validation; the last four and the hash
     * are derived from the number.
     */
    public static CreditCard getCreditCard(String number, String expirationMonth, String expirationYear, String cvv){
        CreditCard creditCard = new CreditCard();

        creditCard.setNumber(number);
        creditCard.setLastFour(getLastFour(number));
        creditCard.setHash(getSha(number));
        creditCard.setExpirationMonth(expirationMonth);
        creditCard.setExpirationYear(expirationYear);
        creditCard.setCvv(cvv);

        // The title string set here is the value that getCreditCardImage(CreditCard) and
        // getNumberFormat(CreditCard) later switch on.
        CreditCardValidator.Type type = CreditCardValidator.getCreditCardType(number);
        String typeString = CreditCardValidator.title(type);
        creditCard.setType(typeString);

        return creditCard;
    }

    public static int getCreditCardImage(CreditCard card) {
        return getCreditCardImage(card.getType());
    }

    /**
     * A null type throws NullPointerException from the enum switch; UNKNOWN and any unlisted
     * constant get the generic card icon.
     */
    public static int getCreditCardImageForTypedCard(CreditCardValidator.Type type){
        switch (type){
            case VISA:
                return R.drawable.visa;
            case MASTERCARD:
                return R.drawable.mastercard;
            case MAESTRO:
                return R.drawable.maestro;
            case AMEX:
                return R.drawable.americanexpress;
            case DISCOVER:
                return R.drawable.discover;
            case UNKNOWN:
            default:
                return R.drawable.card_icon;
        }
    }

    /**
     * Length is checked after stripCardNumber, and the last four characters come back only when
     * more than four remain, so a sixteen-digit number ending 1111 gives "1111" while a four-digit
     * input gives "".
     */
    public static String getLastFour(String cardNumber) {
        String strippedNumber = CreditCardValidator.stripCardNumber(cardNumber);
        return strippedNumber.length() > 4 ? strippedNumber.substring(strippedNumber.length() - 4) : "";
    }

    public static String getNumberFormat(CreditCard card) {
        return getNumberFormat(card.getType(), card.getLastFour());
    }

    public static RecurlyCreditCard getRecurlyCreditCard(CreditCard card, Name name, Address address){

        RecurlyCreditCard.RecurlyCreditCardBuilder builder = new RecurlyCreditCard.RecurlyCreditCardBuilder();

        // Country is always "US" whatever the address holds; the street, city, state, zip and name
        // fields are copied unchanged.
        builder
                .setAddressLine1(address.getStreet1())
                .setAddressLine2(address.getStreet2())
                .setCity(address.getCity())
                .setState(address.getState())
                .setZip(address.getZip())
                .setCountry("US")

                .setFirstName(name.getFirst())
                .setLastName(name.getLast())
                .setCardNumber(card.getNumber())
                .setCardType(card.getType())
                .setCardExpirationMonth(card.getExpirationMonth())
                .setCardExpirationYear(card.getExpirationYear())
                .setCardCvv(card.getCvv());

        return builder.build();
    }

    public static String getSha(String cardNumber) {
        return Common.sha256(cardNumber);
    }

    public static int getCreditCardImage(DarkwebCreditCard card) {
        return getCreditCardImage(card.getType());
    }

    public static String getNumberFormat(DarkwebCreditCard card) {
        return getNumberFormat(card.getType(), card.getLastFour());
    }

    /**
     * Matching is exact and case-sensitive, so "Visa" or "amex" get the generic icon, and a null
     * type throws NullPointerException.
     */
    public static int getCreditCardImage(String type) {
        switch (type) {
            case "visa":
                return R.drawable.visa;
            case "american express":
                return R.drawable.americanexpress;
            case "discover":
                return R.drawable.discover;
            case "mastercard":
                return R.drawable.mastercard;
            case "maestro":
                return R.drawable.maestro;
            default:
                return R.drawable.card_icon;
        }
    }

    /**
     * Only "american express" gets its own mask; visa, mastercard, maestro and every other string
     * share the default mask, and a null type throws NullPointerException.
     */
    public static String getNumberFormat(String type, String lastFour) {
        switch (type) {
            case "american express":
                return ExceptionChecker.format("•••• •••••• •", lastFour);
            case "visa":
            case "mastercard":
            case "maestro":
            default:
                return ExceptionChecker.format("•••• •••• •••• ", lastFour);
        }
    }

}
