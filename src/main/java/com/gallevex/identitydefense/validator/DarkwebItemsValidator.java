/*
 * Validates free-text identifiers such as financial account, driver's licence, passport, health
 * insurance and loyalty numbers, with one static method per field returning a ValidationError.
 * Most methods run an if-else chain of emptiness, then length bounds, then a field-specific
 * pattern, stopping at the first failure. Empty and length failures use the shared inherited
 * errors, while character failures use a string resource specific to the field.
 */
package com.gallevex.identitydefense.validator;

import com.gallevex.identitydefense.R;

public class DarkwebItemsValidator extends InputValidatorBase {

    /**
     * Allows letters, digits, hyphen, dot and space; the hyphen right after the 0-9 range is read
     * as a literal. The driver's licence and health insurance patterns drop the dot, and the
     * passport and loyalty patterns allow only letters and digits.
     */
    public static final String FINANCIAL_ACCOUNT_NUMBER_FIELD_PATTERN = "^[a-zA-Z0-9-. ]*$";
    public static final String DRIVERS_LICENSE_NUMBER_FIELD_PATTERN = "^[a-zA-Z0-9- ]*$";
    public static final String PASSPORT_NUMBER_FIELD_PATTERN = "^[a-zA-Z0-9]*$";
    public static final String LOYALTY_FIELD_PATTERN = "^[a-zA-Z0-9]*$";
    public static final String HEALTH_INSURANCE_ID_NUMBER_FIELD_PATTERN = "^[a-zA-Z0-9- ]*$";

    /**
     * Performs validation on the financial account number field
     */
    public static
    ValidationError isFinancialAccountNumberValid(String financialAccountNumberField) {
        // For example, "AB-12.345" is 9 characters, which is inside 4 to 30, and uses only allowed
        // characters, so it succeeds.
        if (isFieldEmpty(financialAccountNumberField)) {
            return getFieldEmptyError();
        } else if (isFieldLengthError(financialAccountNumberField, 4, 30)) {
            return getFieldLengthError(4, 30);
        } else if (!fieldHasValidCharacters(financialAccountNumberField, FINANCIAL_ACCOUNT_NUMBER_FIELD_PATTERN)) {
            return getStringErrorMessage(R.string.darkweb_add_validation_error_financial_account_invalid_char);
        } else {
            return getSuccess();
        }
    }

    /**
     * Performs validation on the financial account type name field
     */
    public static
    ValidationError isFinancialAccountTypeValid(String financialAccountTypeField) {
        // Only emptiness is checked here, so any non-empty text, even a single character, passes.
        if (isFieldEmpty(financialAccountTypeField)) {
            return getFieldEmptyError();
        }else{
            return getSuccess();
        }
    }



    /**
     * Performs validation on the driver's license number field
     */
    public static
    ValidationError isDriversLicenseNumberValid(String driversLicenseField) {
        // Length 4 to 20 is checked before characters, so a 2-character entry containing a '/'
        // gets the length error.
        if (isFieldEmpty(driversLicenseField)) {
            return getFieldEmptyError();
        } else if (isFieldLengthError(driversLicenseField, 4, 20)) {
            return getFieldLengthError(4, 20);
        } else if (!fieldHasValidCharacters(driversLicenseField, DRIVERS_LICENSE_NUMBER_FIELD_PATTERN)) {
            return getStringErrorMessage(R.string.darkweb_add_validation_error_drivers_lic_no);
        } else {
            return getSuccess();
        }
    }


    /**
     * Performs validation on the passport number field
     */
    public static
    ValidationError isPassportNumberValid(String passportNumberField) {
        // Passport numbers allow no spaces or hyphens, so "AB 12345" fails the character check
        // even though its 8 characters fit 6 to 10.
        if (isFieldEmpty(passportNumberField)) {
            return getFieldEmptyError();
        } else if (isFieldLengthError(passportNumberField, 6, 10)) {
            return getFieldLengthError(6, 10);
        } else if (!fieldHasValidCharacters(passportNumberField, PASSPORT_NUMBER_FIELD_PATTERN)) {
            return getStringErrorMessage(R.string.darkweb_add_validation_error_passport_no);
        } else {
            return getSuccess();
        }
    }

    /**
     * Performs validation on the health insurance provider field
     */
    public static
    ValidationError isHealthInsuranceProviderValid(String healthInsuranceProviderField) {
        // The provider name has no character pattern, only the emptiness check and a length of 2
        // to 100.
        if (isFieldEmpty(healthInsuranceProviderField)) {
            return getFieldEmptyError();
        } else if (isFieldLengthError(healthInsuranceProviderField, 2, 100)) {
            return getFieldLengthError(2, 100);
        } else {
            return getSuccess();
        }
    }


    /**
     * Performs validation on the health insurance id field
     */
    public static
    ValidationError isHealthInsuranceIdNumberValid(String healthInsuranceIdField) {
        // Uses the same allowed characters as the driver's licence number, but with a wider 4 to
        // 30 length range.
        if (isFieldEmpty(healthInsuranceIdField)) {
            return getFieldEmptyError();
        } else if (isFieldLengthError(healthInsuranceIdField, 4, 30)) {
            return getFieldLengthError(4, 30);
        } else if (!fieldHasValidCharacters(healthInsuranceIdField, HEALTH_INSURANCE_ID_NUMBER_FIELD_PATTERN)) {
            return getStringErrorMessage(R.string.darkweb_add_validation_error_health_insurance_id_no);
        } else {
            return getSuccess();
        }
    }

    /**
     * Performs validation on loyaltyProgramName field
     */
    public static
    ValidationError isLoyaltyCardNameValid(String loyaltyProgramName) {
        // The loyalty pattern admits no spaces, so a multi-word program name fails the character
        // check.
        if (isFieldEmpty(loyaltyProgramName)) {
            return getFieldEmptyError();
        } else if (isFieldLengthError(loyaltyProgramName, 4, 40)) {
            return getFieldLengthError(4, 40);
        } else if (!fieldHasValidCharacters(loyaltyProgramName, LOYALTY_FIELD_PATTERN)) {
            return getStringErrorMessage(R.string.darkweb_add_validation_error_loyalty_card_name_invalid_char);
        }
        return getSuccess();
    }

    /**
     * Performs validation on loyaltyProgramNumber field
     */
    public static
    ValidationError isLoyaltyCardNumberValid(String loyaltyProgramNumber) {
        // Shares the name's pattern but allows at most 25 characters instead of 40, and reports a
        // separate string resource on bad characters.
        if (isFieldEmpty(loyaltyProgramNumber)) {
            return getFieldEmptyError();
        } else if (isFieldLengthError(loyaltyProgramNumber, 4, 25)) {
            return getFieldLengthError(4, 25);
        } else if (!fieldHasValidCharacters(loyaltyProgramNumber, LOYALTY_FIELD_PATTERN)) {
            return getStringErrorMessage(R.string.darkweb_add_validation_error_loyalty_card_invalid_char);
        }
        return getSuccess();
    }
}
