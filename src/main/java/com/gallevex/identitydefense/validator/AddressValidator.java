package com.gallevex.identitydefense.validator;

public class AddressValidator extends InputValidatorBase {

    public static final String ZIP_PATTERN = "^[0-9]*$";

    /**
     * The lookahead bars D, F, I, O, Q and U anywhere, and the first letter cannot be W or Z. An
     * optional middle space allows 6 or 7 characters, so "A1B 2C3" passes.
     */
    public static final String CA_ZIP_PATTERN = "^(?!.*[DFIOQU])[A-VXY][0-9][A-Z] ?[0-9][A-Z][0-9]$";

    public static final String ADDRESS_LINE_PATTERN = "^[a-zA-Z\u00C0-\u02150-9-'./#\\s]*$";

    public static final String ADDRESS_CITY_PATTERN = "^[a-zA-Z\u00C0-\u02150-9-'.\\s]*$";

    /**
     * Performs validation on the given address field.
     */
    public static
    ValidationError isAddressFieldValid(String addressField, int minLength, String pattern) {
        if (isFieldEmpty(addressField)) {
            return getFieldEmptyError();
        }
        if (isFieldLengthError(addressField, minLength, 40)) {
            return getFieldLengthError(minLength, 40);
        }
        if (!fieldHasValidCharacters(addressField, pattern)) {
            return getFieldInvalidCharactersError();
        }
        return getSuccess();
    }

    /**
     * Performs validation on the address field.
     */
    public static
    ValidationError isLine1Valid(String newLine1) {
        return isAddressFieldValid(newLine1, 3, ADDRESS_LINE_PATTERN);
    }

    /**
     * Performs validation on the address field.
     */
    public static
    ValidationError isLine2Valid(String newLine2) {
        if (isFieldEmpty(newLine2)) {
            return getSuccess();
        }
        return isAddressFieldValid(newLine2, 2, ADDRESS_LINE_PATTERN);
    }

    /**
     * Performs validation on the city field.
     */
    public static
    ValidationError isCityValid(String newCity) {
        return isAddressFieldValid(newCity, 2, ADDRESS_CITY_PATTERN);
    }

    /**
     * Performs validation on a state field.
     */
    public static
    ValidationError isStateValid(String newState) {
        // No character pattern is applied to states, only the emptiness check and the length check
        // with 2.
        if (isFieldEmpty(newState)) {
            return getFieldEmptyError();
        }
        if (isFieldLengthError(newState, 2)) {
            return getFieldLengthError(2);
        }
        return getSuccess();
    }

    /**
     * Performs validation on a zip field.
     */
    public static
    ValidationError isZipValid(String newZip, boolean isCanadianZipCode) {
        if (isFieldEmpty(newZip)) {
            return getFieldEmptyError();
        }

        String regex = isCanadianZipCode ? CA_ZIP_PATTERN : ZIP_PATTERN;

        // Length is checked before the pattern, so a 4-character US entry gets a length error
        // rather than a character error.
        if (!isCanadianZipCode && (isFieldLengthError(newZip, 5))) {
            return getFieldLengthError(5);
        }

        if (isCanadianZipCode && (isFieldLengthError(newZip, 6, 7))) {
            return getFieldLengthError(6, 7);
        }
        if (!fieldHasValidCharacters(newZip, regex)) {
            return getFieldInvalidCharactersError();
        }
        return getSuccess();
    }
}
