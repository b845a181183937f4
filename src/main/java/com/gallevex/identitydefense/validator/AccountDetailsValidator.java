package com.gallevex.identitydefense.validator;

import com.gallevex.identitydefense.R;

/**
 * Static validators for account fields. Each check returns as soon as a rule fails, so the order
 * of checks decides which message the user sees.
 */
public class AccountDetailsValidator extends InputValidatorBase {

    /**
     * Performs validation on the account email field.
     */
    public static
    ValidationError isEmailValid(String newEmail) {
        if (isFieldEmpty(newEmail)) {
            return getFieldEmptyError();
        }
        if (isFieldLengthError(newEmail, 3, 100)) {
            return getFieldLengthError(3, 100);
        }

        String customRegex = "[a-zA-Z0-9\\+\\.\\_\\$\\-\\&\\=\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z][a-zA-Z\\-]{0,25})+";
        if (!fieldHasValidCharacters(newEmail, customRegex)) {
            return getStringErrorMessage(R.string.account_details_error_empty_email);
        }
        return getSuccess();
    }

    /**
     * Performs validation on the passwordField. Checks for empty field, number of characters
     * and checks for valid characters.
     */
    public static
    ValidationError isPasswordFieldValid(String passwordField) {
        if (isFieldEmpty(passwordField)) {
            return getFieldEmptyError();
        }

        if (isFieldLengthError(passwordField, 8, 100)) {
            return getFieldLengthError(8, 100);
        }
        // The digit and letter rules run before the space and repeat rules. A letters-only
        // password that also contains a space reports the missing digit.
        if (!passwordFieldHasValidCharacters(passwordField, ".*[0-9].*")) {
            return getPasswordInvalidCharactersError(".*[0-9].*");
        }
        if (!passwordFieldHasValidCharacters(passwordField, ".*[a-zA-z].*")) {
            return getPasswordInvalidCharactersError(".*[a-zA-z].*");
        }
        if (passwordField.contains(" ")) {
            return getPasswordInvalidCharactersError(".*[\\s].*");
        }
        // Rejects the same lowercase letter or digit three times in a row
        if (passwordFieldContainsValidCharacters(passwordField, "([a-z\\d])\\1\\1")) {
            return getPasswordInvalidCharactersError("([a-z\\d])\\1\\1");
        }
        return getSuccess();
    }

    /**
     * Performs validation on the confirmPasswordField. Check that this field matches the passwordField.
     */
    public static
    ValidationError confirmPasswordMatches(String passwordField, String confirmPasswordField) {
        // Two empty fields count as a mismatch, not a match. The comparison is case-sensitive.
        if (isFieldEmpty(passwordField) || isFieldEmpty(confirmPasswordField) || !passwordField.equals(confirmPasswordField)) {
            return getStringErrorMessage(R.string.confirm_password_no_match);
        }
        return getSuccess();
    }
}
