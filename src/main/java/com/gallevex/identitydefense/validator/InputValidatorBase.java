/*
 * Static helpers for form validation: boolean checks on strings and dates (emptiness, trimmed
 * length, regex, date parsing, age limits, future dates), plus factories that build
 * ValidationError results whose messages come from string resources through AppEntry's context.
 * Subclasses chain these checks and return the first failing error, or getSuccess() when all pass.
 * Date strings are parsed through DateUtil, with yyyy-MM-dd as the default format, and the age
 * checks run the parsed date through getAge. Several checks trim the input first, so surrounding
 * spaces do not count toward length or pattern matches.
 */
package com.gallevex.identitydefense.validator;

import android.text.TextUtils;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputValidatorBase {
    /**
     * Both values must be non-null. Each must be non-blank after trimming, and the trimmed confirm
     * value must equal the input as given: input "abc" with confirm " abc " passes, but input "
     * abc" with confirm "abc" does not.
     */
    public static boolean doesInputMatchConfirm(String inputField, String confirmField) {
        return !isFieldEmpty(confirmField.trim()) &&
                !isFieldEmpty(inputField.trim()) &&
                confirmField.trim().equals(inputField);
    }

    /**
     * Compiles the pattern on each call and requires it to match the whole trimmed value, so
     * ^[0-9]*$ accepts " 12 " but rejects "12a"; value must not be null.
     */
    public static boolean fieldHasValidCharacters(String value, String patternString) {
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(value.trim());
        return matcher.matches();
    }

    /**
     * Starts from the difference of calendar years, then subtracts one when the birthday's day of
     * year is more than three ahead of today's, when its month is later, or, in the same month,
     * when its day is later. Example: years differ by 30 and the birth month is later than the
     * current month, so 29 is returned.
     */
    public static int getAge(Date dob) {
        Calendar today = Calendar.getInstance();
        Calendar birthday = Calendar.getInstance();

        birthday.setTime(dob);
        int year1 = today.get(Calendar.YEAR);
        int year2 = birthday.get(Calendar.YEAR);
        int age = year1 - year2;

        // birthday still more than three days ahead in the current year
        boolean beforeBirthDay = birthday.get(Calendar.DAY_OF_YEAR) -
                today.get(Calendar.DAY_OF_YEAR) > 3;

        int month1 = today.get(Calendar.MONTH);
        int month2 = birthday.get(Calendar.MONTH);

        if (beforeBirthDay || month2 > month1) {
            age--;
        } else if (month1 == month2) {
            int day1 = today.get(Calendar.DAY_OF_MONTH);
            int day2 = birthday.get(Calendar.DAY_OF_MONTH);
            if (day2 > day1) {
                age--;
            }
        }
        return age;
    }

    /**
     * Returns null for a null or empty string or format; otherwise the trimmed string goes to
     * DateUtil, whose result, which may be null, is returned.
     */
    public static Date getDate(String dateAsString, String dateFormat) {
        if (TextUtils.isEmpty(dateAsString) || TextUtils.isEmpty(dateFormat)) {
            return null;
        }
        return DateUtil.getDateFromString(dateAsString.trim(), dateFormat);
    }

    /**
     * Passes input and confirm to getString as format arguments for the no-match message.
     */
    public static ValidationError getFieldDoesntMatchConfirmValidationError(String input, String confirm) {
        ValidationError validationError = new ValidationError(true);
        validationError.setMessage(
                AppEntry.getContext().getString(
                        R.string.validation_error_field_confirm_no_match,
                        input, confirm));
        return validationError;
    }

    public static ValidationError getFieldEmptyError() {
        ValidationError validationError = new ValidationError(true);
        validationError.setMessage(AppEntry.getContext().getString(R.string.field_empty));
        return validationError;
    }

    public static ValidationError getFieldInvalidCharactersError() {
        ValidationError validationError = new ValidationError(true);
        validationError.setMessage(AppEntry.getContext().getString(R.string.invalid_characters));
        return validationError;
    }

    /**
     * The resource text carries literal %x and %y placeholders that are replaced as plain text,
     * not format arguments: start 2 and end 40 put 2 in place of %x and 40 in place of %y.
     */
    public static ValidationError getFieldLengthError(int start, int end) {
        ValidationError validationError = new ValidationError(true);
        String message = AppEntry.
                getContext().
                getString(R.string.field_incorrect_length_range);
        validationError.setMessage(message
                .replace("%x", Integer.toString(start))
                .replace("%y", Integer.toString(end)));
        return validationError;
    }

    public static ValidationError getFieldLengthError(int length) {
        ValidationError validationError = new ValidationError(true);
        String message = AppEntry.
                getContext().
                getString(R.string.field_incorrect_length_fixed);
        validationError.setMessage(message.replace("%x", Integer.toString(length)));
        return validationError;
    }

    /**
     * Unlike the length errors, the limit is passed to getString as a format argument.
     */
    public static ValidationError getMaximumAgeError(int maxAge) {
        ValidationError validationError = new ValidationError(true);
        String message = AppEntry.getContext().getString(R.string.max_age_error, maxAge);
        validationError.setMessage(message);
        return validationError;
    }

    public static ValidationError getMinimumAgeError(int minAge) {
        ValidationError validationError = new ValidationError(true);
        String message = AppEntry.getContext().getString(R.string.min_age_error, minAge);
        validationError.setMessage(message);
        return validationError;
    }

    /**
     * Picks the message by the exact text of the pattern the caller tested with, so the caller
     * must pass the identical string; any other pattern falls back to the generic
     * invalid-characters message. The first switch maps the text to an index, the second maps the
     * index to a resource.
     */
    public static ValidationError getPasswordInvalidCharactersError(String patternString) {
        ValidationError validationError = new ValidationError(true);

        String message;
        int caseIndex;

        switch (patternString) {
            case ".*[0-9].*":
                caseIndex = 0;
                break;
            case ".*[a-zA-z].*":
                caseIndex = 1;
                break;
            case ".*[\\s].*":
                caseIndex = 2;
                break;
            case "([a-z\\d])\\1\\1":
                caseIndex = 3;
                break;
            default:
                caseIndex = -1;
        }

        switch (caseIndex) {
            case 0:
                message = AppEntry.getContext().getString(R.string.account_details_error_numeric);
                break;
            case 1:
                message = AppEntry.getContext().getString(R.string.account_details_error_alpha);
                break;
            case 2:
                message = AppEntry.getContext().getString(R.string.account_details_error_spaces);
                break;
            case 3:
                message = AppEntry.getContext().getString(R.string.account_details_error_repeat);
                break;
            default:
                message = AppEntry.getContext().getString(R.string.invalid_characters);
        }

        validationError.setMessage(message);
        return validationError;
    }

    public static ValidationError getSpinnerPositionSelectedError() {
        ValidationError validationError = new ValidationError(true);
        validationError.setMessage(AppEntry.getContext().getString(R.string.select_phone_number_type));
        return validationError;
    }

    /**
     * Builds an error from any string resource id, for messages with no dedicated factory.
     */
    public static ValidationError getStringErrorMessage(int resourceId) {
        ValidationError validationError = new ValidationError(true);
        validationError.setMessage(AppEntry.getContext().getString(resourceId));
        return validationError;
    }

    /**
     * A passing result: error is false and the message stays null.
     */
    public static ValidationError getSuccess() {
        return new ValidationError(false);
    }

    /**
     * Compares year, then month, then day of month and ignores time of day, so a later hour today
     * is not in the future but tomorrow is; null returns false. Example: same year and month, day
     * 15 against today's 14 gives true.
     */
    public static boolean isDateInTheFuture(Date d) {
        if (null == d) {
            return false;
        }
        Calendar today = DateUtil.getCalendar(new Date());
        Calendar checkDate = DateUtil.getCalendar(d);

        if (checkDate.get(Calendar.YEAR) - today.get(Calendar.YEAR) > 0) {
            return true;
        } else if (checkDate.get(Calendar.YEAR) - today.get(Calendar.YEAR) == 0) {
            if (checkDate.get(Calendar.MONTH) - today.get(Calendar.MONTH) > 0) {
                return true;
            } else if (checkDate.get(Calendar.MONTH) - today.get(Calendar.MONTH) == 0 &&
                    (checkDate.get(Calendar.DATE) - today.get(Calendar.DATE) > 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses yyyy-MM-dd, the same format the age checks parse with.
     */
    public static boolean isDateValid(String dateAsString) {
        return isDateValid(dateAsString, "yyyy-MM-dd");
    }

    /**
     * Valid only when both strings are non-empty and DateUtil parses the trimmed string with the
     * trimmed format into a non-null date.
     */
    public static boolean isDateValid(String dateAsString, String dateFormat) {
        boolean valid = true;
        if (TextUtils.isEmpty(dateAsString) || TextUtils.isEmpty(dateFormat))
            valid = false;
        else {
            Date d = DateUtil.getDateFromString(dateAsString.trim(), dateFormat.trim());
            if (null == d) {
                valid = false;
            }
        }
        return valid;
    }

    /**
     * TextUtils.isEmpty is true for null or zero length; a whitespace-only value is not empty here
     * and is left for the trimmed length checks to reject.
     */
    public static boolean isFieldEmpty(String value) {
        return TextUtils.isEmpty(value);
    }

    /**
     * True when the trimmed length differs from length; str must not be null. Example: " 12345 "
     * with length 5 is not an error.
     */
    public static boolean isFieldLengthError(String str, int length) {
        return (str.trim().length() != length);
    }

    /**
     * Both bounds are inclusive: with 2 and 40, lengths 2 through 40 pass, while 1 or 41 fail.
     */
    public static boolean isFieldLengthError(String str, int start, int end) {
        return (str.trim().length() < start || str.trim().length() > end);
    }

    /**
     * False for an empty date string, a non-positive limit or a date that does not parse as
     * yyyy-MM-dd; otherwise defers to the Date overload.
     */
    public static boolean meetsMaximumAgeRequirement(String dob, int maxAge) {
        boolean meetsMinimumAge = false;
        if (!TextUtils.isEmpty(dob) && maxAge > 0) {
            Date d = DateUtil.getDateFromString(dob.trim(), "yyyy-MM-dd");
            if (null != d) {
                meetsMinimumAge = meetsMaximumAgeRequirement(d, maxAge);
            }
        }
        return meetsMinimumAge;
    }

    /**
     * The bound is exclusive: with maxAge 65, age 64 passes and age 65 fails.
     */
    public static boolean meetsMaximumAgeRequirement(Date dob, int maxAge) {
        boolean valid = false;

        if (null != dob && maxAge > 0) {
            if (getAge(dob) < maxAge)
                valid = true;
        }
        return valid;
    }

    /**
     * Uses the same guards as the maximum check: an empty string, a non-positive limit or an
     * unparseable date gives false.
     */
    public static boolean meetsMinimumAgeRequirement(String dob, int minAge) {
        boolean meetsMinimumAge = false;
        if (!TextUtils.isEmpty(dob) && minAge > 0) {
            Date d = DateUtil.getDateFromString(dob.trim(), "yyyy-MM-dd");
            if (null != d) {
                meetsMinimumAge = meetsMinimumAgeRequirement(d, minAge);
            }
        }
        return meetsMinimumAge;
    }

    /**
     * The bound is inclusive: with minAge 18, age 18 passes and 17 fails.
     */
    public static boolean meetsMinimumAgeRequirement(Date dob, int minAge) {
        boolean valid = false;

        if (null != dob && minAge > 0) {
            if (getAge(dob) >= minAge)
                valid = true;
        }
        return valid;
    }

    /**
     * Case-insensitive and searched anywhere in the untrimmed value, so it reports whether the
     * pattern occurs at least once, such as a digit somewhere in the password.
     */
    public static boolean passwordFieldContainsValidCharacters(String dataToValidate, String patternString) {
        Pattern pattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(dataToValidate);
        return matcher.find();
    }

    /**
     * Case-sensitive, and it must match the entire untrimmed value, unlike the find-based check
     * above.
     */
    public static boolean passwordFieldHasValidCharacters(String dataToValidate, String patternString) {
        Pattern pattern = Pattern.compile(patternString);
        Matcher matcher = pattern.matcher(dataToValidate);
        return matcher.matches();
    }

    /**
     * Returns "" for null or empty input; otherwise it trims and upper-cases the first character
     * by replacing its first occurrence, so " example" becomes "Example".
     */
    public static String capitalizeFirstLetter(String str) {
        String s = "";
        if (!TextUtils.isEmpty(str)) {
            s = trimWhiteSpace(str);
            s = s.replaceFirst(Character.toString(s.charAt(0))
                    , Character.toString(Character.toUpperCase(s.charAt(0))));
        }
        return s;
    }

    /**
     * Requires a non-blank str and a non-empty lookfor; the prefix test runs on the untrimmed str,
     * so leading spaces prevent a match.
     */
    public static boolean startsWith(String str, String lookfor) {
        boolean startsWith = false;
        if (!isFieldEmpty(str) && str.trim().length() >= 1) {
            if (!isFieldEmpty(lookfor))
                if (str.startsWith(lookfor)) {
                    startsWith = true;
                }
        }
        return startsWith;
    }

    /**
     * Null becomes "", so callers always get a non-null result.
     */
    public static String trimWhiteSpace(String str) {
        String s = "";
        if (!TextUtils.isEmpty(str)) {
            s = str.trim();
        }
        return s;
    }

}
