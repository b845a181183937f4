/*
 * Feeds each field validator inputs on both sides of its rules: ZIP and postal codes, address
 * lines, passwords and their confirmation, e-mail, card numbers, card types, expiry and CVV. Each
 * rejection is matched against the error the InputValidatorBase factory builds, so changing a
 * validator's range or the order of its checks means changing these expectations too.
 */
package com.gallevex.identitydefense.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The accept and reject branches of the field validators. A rejection is told apart by the error
 * it returns, so a check that fires in another order fails here.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidatorsTest {

    /**
     * Passes only when the result is an error and its message equals the expected one. Comparing
     * messages, not just isError, tells a length failure from a character failure.
     */
    private static void assertRejectedWith(ValidationError expected, ValidationError actual) {
        assertTrue(actual.isError());
        assertEquals(expected.getMessage(), actual.getMessage());
    }

    @Test
    public void zipCodesFollowTheirCountrysRules() {
        assertFalse(AddressValidator.isZipValid("12345", false).isError());
        // The US code is checked for length before characters. "1234" is all digits and fails on
        // length 5, while "1234a" has the right length and fails on its letter.
        assertRejectedWith(InputValidatorBase.getFieldLengthError(5), AddressValidator.isZipValid("1234", false));
        assertRejectedWith(InputValidatorBase.getFieldInvalidCharactersError(), AddressValidator.isZipValid("1234a", false));
        // With the flag set, the code is accepted with or without its middle space, which is why
        // the length range is 6 to 7. A leading D keeps the shape but is refused as an invalid
        // character.
        assertFalse(AddressValidator.isZipValid("K1A 0B1", true).isError());
        assertFalse(AddressValidator.isZipValid("K1A0B1", true).isError());
        assertRejectedWith(InputValidatorBase.getFieldInvalidCharactersError(), AddressValidator.isZipValid("D1A 0B1", true));
        assertRejectedWith(InputValidatorBase.getFieldLengthError(6, 7), AddressValidator.isZipValid("K1A", true));
        // Empty input reports the empty error, not the 6-to-7 length error, so emptiness is
        // checked first.
        assertRejectedWith(InputValidatorBase.getFieldEmptyError(), AddressValidator.isZipValid("", true));
    }

    @Test
    public void addressLinesNeedLengthAndPlainCharactersButLine2IsOptional() {
        assertFalse(AddressValidator.isLine1Valid("1 Main St #4").isError());
        assertRejectedWith(InputValidatorBase.getFieldLengthError(3, 40), AddressValidator.isLine1Valid("1A"));
        assertRejectedWith(InputValidatorBase.getFieldInvalidCharactersError(), AddressValidator.isLine1Valid("1 Main St!"));
        assertFalse(AddressValidator.isLine2Valid("").isError());
        assertRejectedWith(InputValidatorBase.getFieldInvalidCharactersError(), AddressValidator.isCityValid("Spring#field"));
        assertRejectedWith(InputValidatorBase.getFieldLengthError(2), AddressValidator.isStateValid("NYC"));
    }

    @Test
    public void passwordsNeedADigitALetterNoSpaceAndNoTripleRepeat() {
        assertFalse(AccountDetailsValidator.isPasswordFieldValid("secret12").isError());
        // "abc12" has five characters, under the 8 to 100 range. The next four inputs are long
        // enough and fail, in order, for having no digit, no letter, a space, and a character
        // repeated three times.
        assertRejectedWith(InputValidatorBase.getFieldLengthError(8, 100), AccountDetailsValidator.isPasswordFieldValid("abc12"));
        assertTrue(AccountDetailsValidator.isPasswordFieldValid("secretsecret").isError());
        assertTrue(AccountDetailsValidator.isPasswordFieldValid("12345678").isError());
        assertTrue(AccountDetailsValidator.isPasswordFieldValid("secret 12").isError());
        assertTrue(AccountDetailsValidator.isPasswordFieldValid("secrettt12").isError());
        // Confirmation is case-sensitive, and two empty strings are refused even though they
        // match.
        assertTrue(AccountDetailsValidator.confirmPasswordMatches("secret12", "Secret12").isError());
        assertTrue(AccountDetailsValidator.confirmPasswordMatches("", "").isError());
        assertFalse(AccountDetailsValidator.confirmPasswordMatches("secret12", "secret12").isError());
    }

    @Test
    public void emailsNeedAnAtAndADottedDomain() {
        assertFalse(AccountDetailsValidator.isEmailValid("jane.doe+id@example.com").isError());
        assertTrue(AccountDetailsValidator.isEmailValid("jane.doe@example").isError());
        assertTrue(AccountDetailsValidator.isEmailValid("jane.doe.example.com").isError());
        assertRejectedWith(InputValidatorBase.getFieldEmptyError(), AccountDetailsValidator.isEmailValid(""));
    }

    @Test
    public void cardNumbersAreStrippedThenCheckedForDigitsLengthAndLuhn() {
        // Spaces and hyphens are removed before any check, so " - " reduces to nothing and gets
        // the empty error, not a characters error.
        assertFalse(CreditCardValidator.isCreditCardNumberValid("4111 1111-1111 1111").isError());
        assertRejectedWith(InputValidatorBase.getFieldEmptyError(), CreditCardValidator.isCreditCardNumberValid(" - "));
        assertRejectedWith(InputValidatorBase.getFieldInvalidCharactersError(), CreditCardValidator.isCreditCardNumberValid("4111a11111111111"));
        assertRejectedWith(InputValidatorBase.getFieldLengthError(10, 19), CreditCardValidator.isCreditCardNumberValid("411111111"));
        // This number passes the digit and length checks, but its check digit is one more than in
        // the valid 4111111111111111, so the Luhn sum is not a multiple of 10.
        assertTrue(CreditCardValidator.isCreditCardNumberValid("4111111111111112").isError());
        // Worked Luhn sum: from the right, doubling every second digit of 79927398713 gives 2,
        // 16→7, 6, 4 and 18→9, totalling 28. The undoubled digits 3, 7, 9, 7, 9, 7 total 42, and
        // 70 ends in zero. With a final 0 instead of 3, the total is 67 and it fails.
        assertTrue(CreditCardValidator.validateCreditCard("79927398713"));
        assertFalse(CreditCardValidator.validateCreditCard("79927398710"));
    }

    @Test
    public void cardTypesAreDetectedFromTheirLeadingDigitsAndOnlyFourAreSupported() {
        // Type detection tolerates spaces and goes by leading digits: 4 is Visa, 37 Amex, 5
        // Mastercard, and an unmatched prefix gives UNKNOWN. JCB below is a known type that
        // isCardSupported still refuses.
        assertEquals(CreditCardValidator.Type.VISA, CreditCardValidator.getCreditCardType("4111 1111 1111 1111"));
        assertEquals(CreditCardValidator.Type.AMEX, CreditCardValidator.getCreditCardType("378282246310005"));
        assertEquals(CreditCardValidator.Type.MASTERCARD, CreditCardValidator.getCreditCardType("5555555555554444"));
        assertEquals(CreditCardValidator.Type.UNKNOWN, CreditCardValidator.getCreditCardType("9999999999999999"));
        assertEquals("american express", CreditCardValidator.title(CreditCardValidator.Type.AMEX));
        assertTrue(CreditCardValidator.isCardSupported(CreditCardValidator.Type.DISCOVER));
        assertFalse(CreditCardValidator.isCardSupported(CreditCardValidator.Type.JCB));
    }

    @Test
    public void cardExpiryMustBeAFutureMonthAndCvvThreeOrFourDigits() {
        // Expiry is month and four-digit year and must lie ahead of now. A past month and a
        // year-first string are both refused.
        assertFalse(CreditCardValidator.isCreditCardExpirationValid("07/2099").isError());
        assertTrue(CreditCardValidator.isCreditCardExpirationValid("01/2000").isError());
        assertTrue(CreditCardValidator.isCreditCardExpirationValid("2099-07").isError());
        assertFalse(CreditCardValidator.isCreditCardCVVValid("1234").isError());
        // "12a" has the right length and fails on its letter. "12" is all digits and fails the 3
        // to 4 length.
        assertRejectedWith(InputValidatorBase.getFieldInvalidCharactersError(), CreditCardValidator.isCreditCardCVVValid("12a"));
        assertRejectedWith(InputValidatorBase.getFieldLengthError(3, 4), CreditCardValidator.isCreditCardCVVValid("12"));
    }
}
