/*
 * Validates the member fields of a family plan form. First name, last name and email are delegated
 * to the personal details and account validators, while date of birth and SSN are checked here.
 */
package com.gallevex.identitydefense.validator;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.util.DateUtil;

public class FamilyPlanValidator extends InputValidatorBase {

    public static final String SSN_PATTERN = "^[0-9]*$";

    public static
    ValidationError isFirstNameValid(String firstName) {
        return PersonalDetailsInputValidator.isFirstNameValid(firstName);
    }

    public static
    ValidationError isLastNameValid(String lastName) {
        // The last name goes through isNameFieldValid rather than a last-name method, unlike the
        // first name.
        return PersonalDetailsInputValidator.isNameFieldValid(lastName);
    }

    public static
    ValidationError isDateOfBirthValid(String dateOfBirth) {
        if (isFieldEmpty(dateOfBirth)) {
            return getFieldEmptyError();
        } else if (!isDateValid(dateOfBirth)) {
            return getStringErrorMessage(R.string.invalid_date_error);
        } else if (isDateInTheFuture(DateUtil.getDateFromString(dateOfBirth, "yyyy-MM-dd"))) {
            return getStringErrorMessage(R.string.invalid_date_future_error);
        } else if (!meetsMaximumAgeRequirement(dateOfBirth, 18)) {
            return getMaximumAgeError(18);
        } else {
            return getSuccess();
        }
    }

    public static
    ValidationError isEmailValid(String email) {
        return AccountDetailsValidator.isEmailValid(email);
    }

    public static
    ValidationError isSocialValid(String social) {
        if (isFieldEmpty(social)) {
            return getFieldEmptyError();
        }
        // Length 9 is checked before digits, so an 11-character hyphenated entry fails on length.
        if (isFieldLengthError(social, 9)) {
            return getFieldLengthError(9);
        }
        if (!fieldHasValidCharacters(social, SSN_PATTERN)) {
            return getFieldInvalidCharactersError();
        }
        return getSuccess();
    }

}
