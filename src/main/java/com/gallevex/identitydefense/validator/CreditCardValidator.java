/*
 * Classifies and validates payment card input. getCreditCardType matches a stripped number against
 * the prefix patterns in cardPatterns, and isCardSupported checks that type against
 * supportedCardTypes. isCreditCardNumberValid runs emptiness, digits-only, length 10 to 19 and a
 * Luhn checksum, in that order. Both static collections are filled once in the static initializer
 * and stay public and mutable. The expiry and CVV checks stand apart and reuse the inherited date
 * and field helpers.
 */
package com.gallevex.identitydefense.validator;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;

import java.util.HashMap;
import java.util.HashSet;

public class CreditCardValidator extends InputValidatorBase {

    public static final String VISA_TYPE_VALUE = "visa";
    public static final String MASTERCARD_TYPE_VALUE = "mastercard";
    public static final String AMEX_TYPE_VALUE = "american express";
    public static final String DISCOVER_TYPE_VALUE = "discover";
    public static final String JCB_TYPE_VALUE = "jcb";
    public static final String DINERSCLUB_TYPE_VALUE = "dinersclub";
    public static final String MAESTRO_TYPE_VALUE = "maestro";
    public static final String UNKNOWN_TYPE_VALUE = "unknown";
    public static final String CREDIT_CARD_EXPIRATION_DATE_FORMAT = "MM/yyyy";
    public static final String CREDIT_CARD_NUMBER_PATTERN = "^[0-9]*$";
    private static final String TAG = "CreditCardValidator";

    /**
     * getCreditCardType iterates this map, and HashMap order is unspecified, so the first pattern
     * to match wins. The prefixes as written do not overlap, so no number can reach two types.
     */
    public static HashMap<Type, String> cardPatterns = new HashMap<>();
    /**
     * Only VISA, MASTERCARD, AMEX and DISCOVER are added, so JCB, DINERSCLUB and MAESTRO are
     * recognised by getCreditCardType yet reported as unsupported.
     */
    public static HashSet<Type> supportedCardTypes = new HashSet<>();

    static {
        cardPatterns.put(Type.VISA, "^4[0-9]{3}[0-9]+?");
        cardPatterns.put(Type.MASTERCARD, "^5[1-5][0-9]{2}[0-9]+");
        cardPatterns.put(Type.AMEX, "^3[47][0-9]{5,}$");
        cardPatterns.put(Type.DISCOVER, "^6(?:011|5[0-9]{2})[0-9]{3,}$");
        cardPatterns.put(Type.JCB, "^(?:2131|1800|35\\d{3})\\d{11}$");
        cardPatterns.put(Type.DINERSCLUB, "^3(?:0[0-5]|[68][0-9])[0-9][0-9]+");
        cardPatterns.put(Type.MAESTRO, "^(5018|5020|5038|6304|6759|6761|6763)[0-9]{8,15}$");

        supportedCardTypes.add(Type.VISA);
        supportedCardTypes.add(Type.MASTERCARD);
        supportedCardTypes.add(Type.AMEX);
        supportedCardTypes.add(Type.DISCOVER);
    }

    public static final int[] AMEX_SPACE_INDICES = new int[]{4, 10};
    public static final int[] DEFAULT_SPACE_INDICES = new int[]{4, 8, 12};

    public enum Type {
        VISA,
        MASTERCARD,
        AMEX,
        DISCOVER,
        JCB,
        DINERSCLUB,
        MAESTRO,
        UNKNOWN
    }

    /**
     * Maps a type to its lowercase label; a null type throws NullPointerException from the switch.
     */
    public static String title(Type type) {
        switch (type) {
            case VISA:
                return VISA_TYPE_VALUE;
            case MASTERCARD:
                return MASTERCARD_TYPE_VALUE;
            case AMEX:
                return AMEX_TYPE_VALUE;
            case DISCOVER:
                return DISCOVER_TYPE_VALUE;
            case JCB:
                return JCB_TYPE_VALUE;
            case DINERSCLUB:
                return DINERSCLUB_TYPE_VALUE;
            case MAESTRO:
                return MAESTRO_TYPE_VALUE;
            case UNKNOWN:
            default:
                return UNKNOWN_TYPE_VALUE;
        }
    }

    /**
     * Check the card number to get the card issuer type
     *
     * @param cardNumber - the card number
     */
    public static Type getCreditCardType(String cardNumber) {
        if (cardNumber == null) {
            return Type.UNKNOWN;
        }
        // Stripping first lets input with spaces or hyphens match the digit-only patterns, and
        // String.matches requires the whole string to match.
        cardNumber = stripCardNumber(cardNumber);
        for (Type type : cardPatterns.keySet()) {
            if (cardNumber.matches(cardPatterns.get(type))) {
                return type;
            }
        }

        return Type.UNKNOWN;
    }

    /**
     * Check if we support the Card
     *
     * @param type - the card type
     * @return {@code TRUE} if we support this card
     */
    public static boolean isCardSupported(Type type) {
        return supportedCardTypes.contains(type);
    }

    /**
     * Strip user input of spaces and dashes
     *
     * @param cardNumber - the card number
     * @return the modified card number
     */
    public static String stripCardNumber(String cardNumber) {
        if (cardNumber == null) {
            return "";
        }
        // Only spaces and hyphens are removed; any other separator stays and later fails the
        // digits-only check.
        cardNumber = cardNumber.replaceAll(" ", "");
        cardNumber = cardNumber.replaceAll("-", "");
        return cardNumber;
    }

    public static
    ValidationError isCreditCardNumberValid(String cardNumber) {
        // Stripping before the empty check means a null or all-space input ends as "" and gets the
        // empty-field error. The log records only the length, never the digits.
        cardNumber = stripCardNumber(cardNumber);
        Log.d(TAG, "Credit card number to be validated, length=" + cardNumber.length());

        if (isFieldEmpty(cardNumber)) {
            return getFieldEmptyError();
        }

        // Characters are checked before length, so a letter in a short entry reports invalid
        // characters first.
        if (!fieldHasValidCharacters(cardNumber, CREDIT_CARD_NUMBER_PATTERN)) {
            return getFieldInvalidCharactersError();
        }

        if (isFieldLengthError(cardNumber, 10, 19)) {
            return getFieldLengthError(10, 19);
        }

        if (!validateCreditCard(cardNumber)) {
            return getStringErrorMessage(R.string.darkweb_text_add_cc_invalid_card);
        }

        return getSuccess();
    }

    public static boolean validateCreditCard(String cardNumber) {
        boolean valid = false;
        //The Luhn algorithm.
        if (cardNumber != null && !cardNumber.isEmpty()) {
            cardNumber = stripCardNumber(cardNumber);

            boolean odd = true;
            int sum = 0;

            // Walks from the rightmost digit and doubles every second one. A doubled value over 9
            // becomes digit % 10 + 1, which equals subtracting 9. For 79927398713 the undoubled
            // digits sum to 42 and the doubled ones to 28, giving 70. That total is divisible by
            // 10, so the number is valid.
            for (int index = cardNumber.length() - 1; index >= 0; index--) {
                char c = cardNumber.charAt(index);
                int digit = c - '0';
                // Any character outside '0' to '9' fails the whole check immediately.
                if (digit < 0 || digit > 9) {
                    return false;
                }
                if (!odd) {
                    digit *= 2;
                    if (digit > 9) {
                        digit = (digit % 10) + 1;
                    }
                }
                sum += digit;
                odd = !odd;
            }
            if (sum % 10 == 0) {
                valid = true;
            }
        }
        return valid;
    }

    public static
    ValidationError isCreditCardExpirationValid(String newCardExpirationDate) {
        if (isFieldEmpty(newCardExpirationDate)) {
            return getFieldEmptyError();
        }
        // The || short-circuits, so getDate only runs on a string that already passed isDateValid
        // with MM/yyyy.
        if (!isDateValid(newCardExpirationDate, CREDIT_CARD_EXPIRATION_DATE_FORMAT)
                || !isDateInTheFuture(getDate(newCardExpirationDate, CREDIT_CARD_EXPIRATION_DATE_FORMAT))) {
            return getStringErrorMessage(R.string.invalid_date_error);
        }
        return getSuccess();
    }

    /**
     * Performs validation on the newCardCVvField, must be of min length 3 and max length 4, numerical,
     * and not blank
     */
    public static
    ValidationError isCreditCardCVVValid(String newCardCVVField) {
        if (isFieldEmpty(newCardCVVField)) {
            return getFieldEmptyError();
        }
        // The CVV reuses the card number's digits-only pattern, and that check runs before the
        // 3-to-4 length check.
        if (!fieldHasValidCharacters(newCardCVVField, CREDIT_CARD_NUMBER_PATTERN))
            return getFieldInvalidCharactersError();
        if (isFieldLengthError(newCardCVVField, 3, 4)) {
            return getFieldLengthError(3, 4);
        }
        return getSuccess();
    }
}
