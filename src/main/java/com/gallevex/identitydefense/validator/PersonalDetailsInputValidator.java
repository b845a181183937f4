/*
 * Validates personal-detail form fields by chaining the base class checks in a fixed order and
 * returning the first ValidationError that fails, or getSuccess() when all pass. Each static
 * method takes the raw field value and covers one field: names, phone number, SIN, NIP, date of
 * birth or a spinner selection.
 */
package com.gallevex.identitydefense.validator;

import com.gallevex.identitydefense.R;

public class PersonalDetailsInputValidator extends InputValidatorBase {

    public static final String NAME_FIELD_PATTERN = "^[a-zA-Z\u00C0-\u0215-'\\s]*$";
    public static final String PHONE_PATTERN = "^[0-9]*$";
    public static final String SIN_FIELD_PATTERN = "^[0-9]*$";

    /**
     * The order decides which error is returned: empty first, then a date that does not parse as
     * yyyy-MM-dd, then an age under 18; an age of exactly 18 passes.
     */
    public static ValidationError isDateOfBirthValid(String dateOfBirth) {
        if (isFieldEmpty(dateOfBirth)) {
            return getFieldEmptyError();
        }
        if (!isDateValid(dateOfBirth)) {
            return getStringErrorMessage(R.string.invalid_date_error);
        }
        if (!meetsMinimumAgeRequirement(dateOfBirth, 18)) {
            return getMinimumAgeError(18);
        }
        return getSuccess();
    }

    public static ValidationError isFirstNameValid(String firstName) {
        return isNameFieldValid(firstName);
    }

    public static ValidationError isLastNameValid(String lastName) {
        return isNameFieldValid(lastName);
    }

    /**
     * Unlike first and last names, an empty middle name succeeds; a non-empty one must meet the
     * same 2 to 40 length and character rules.
     */
    public static ValidationError isMiddleNameValid(String middleName) {
        if (isFieldEmpty(middleName)) {
            return getSuccess();
        }
        if (isFieldLengthError(middleName, 2, 40)) {
            return getFieldLengthError(2, 40);
        }
        if (!fieldHasValidCharacters(middleName, PersonalDetailsInputValidator.NAME_FIELD_PATTERN)) {
            return getFieldInvalidCharactersError();
        }
        return getSuccess();
    }

    /**
     * Only emptiness and an exact trimmed length of 10 are checked; the characters are not.
     */
    public static ValidationError isNIPValid(String nip) {
        if (isFieldEmpty(nip)) {
            return getFieldEmptyError();
        }
        if (isFieldLengthError(nip, 10)) {
            return getFieldLengthError(10);
        }
        return getSuccess();
    }

    public static ValidationError isNameFieldValid(String name) {
        if (isFieldEmpty(name)) {
            return getFieldEmptyError();
        }
        if (isFieldLengthError(name, 2, 40)) {
            return getFieldLengthError(2, 40);
        }
        if (!fieldHasValidCharacters(name, NAME_FIELD_PATTERN)) {
            return getFieldInvalidCharactersError();
        }
        return getSuccess();
    }

    /**
     * Length is checked before the digit pattern, so "12345" reports a length error rather than a
     * character error; a ten-digit value starting with 0 or 1 still fails on the last check.
     */
    public static ValidationError isPhoneValid(String phoneNumber) {
        if (isFieldEmpty(phoneNumber)) {
            return getFieldEmptyError();
        }
        if (isFieldLengthError(phoneNumber, 10)) {
            return getFieldLengthError(10);
        }
        if (!fieldHasValidCharacters(phoneNumber, PHONE_PATTERN)) {
            return getFieldInvalidCharactersError();
        }
        if (startsWith(phoneNumber, "1") || startsWith(phoneNumber, "0")) {
            return getStringErrorMessage(R.string.phone_first_char_error);
        }
        return getSuccess();
    }

    public static ValidationError isSINValid(String sinNumber) {
        if (isFieldEmpty(sinNumber)) {
            return getFieldEmptyError();
        }
        // A range of 9 to 9 means exactly nine characters after trimming, reported with the range
        // message.
        if (isFieldLengthError(sinNumber, 9, 9)) {
            return getFieldLengthError(9, 9);
        }
        // This pattern passes only when every character in the value is a digit.
        if (!fieldHasValidCharacters(sinNumber, SIN_FIELD_PATTERN)) {
            return getFieldInvalidCharactersError();
        }
        return getSuccess();
    }

    /**
     * Position 0 counts as no selection; any other position passes.
     */
    public static ValidationError isSpinnerValidPositionSelected(int position) {
        if (position == 0) {
            return getSpinnerPositionSelectedError();
        }
        return getSuccess();
    }

}
