/*
 * A composite view that holds a username field and three password fields (current, new and
 * confirm), each inside a TextInputLayout that shows validation errors. The fields are looked up
 * in onFinishInflate. Validation runs either per field when it loses focus, after addValidators,
 * or for all fields at once through validate. Both paths pass AccountDetailsValidator results to
 * Common.setError. enableEditMode and disableEditMode switch between a read-only state with the
 * new-password fields hidden and an editable state with cleared fields. getUpdatedPassword
 * collects the current and new passwords.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.ChangePassword;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.AccountDetailsValidator;
import com.gallevex.identitydefense.validator.ValidationError;

public class ChangePasswordView extends RelativeLayout {
    /**
     * These references exist only after onFinishInflate, so every other method assumes the view
     * came from XML inflation.
     */
    public TextInputLayout userNameTextInputLayout, currentPasswordTextInputLayout, newPasswordTextInputLayout, confirmNewPasswordTextInputLayout;
    public TextInputEditText userNameEditText, currentPasswordEditText, newPasswordEditText, confirmNewPasswordEditText;

    public ChangePasswordView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public ChangePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public ChangePasswordView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_change_password_view, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        userNameTextInputLayout = (TextInputLayout) findViewById(R.id.til_username);
        userNameEditText = (TextInputEditText) findViewById(R.id.et_username);
        currentPasswordTextInputLayout = (TextInputLayout) findViewById(R.id.til_current_password);
        currentPasswordEditText = (TextInputEditText) findViewById(R.id.et_current_password);
        newPasswordTextInputLayout = (TextInputLayout) findViewById(R.id.til_new_password);
        newPasswordEditText = (TextInputEditText) findViewById(R.id.et_new_password);
        confirmNewPasswordTextInputLayout = (TextInputLayout) findViewById(R.id.til_confirm_new_password);
        confirmNewPasswordEditText = (TextInputEditText) findViewById(R.id.et_confirm_new_password);
    }

    public void enableHintAnimation(boolean enable) {
        userNameTextInputLayout.setHintAnimationEnabled(enable);
        currentPasswordTextInputLayout.setHintAnimationEnabled(enable);
        newPasswordTextInputLayout.setHintAnimationEnabled(enable);
        confirmNewPasswordTextInputLayout.setHintAnimationEnabled(enable);
    }

    /**
     * Each field is checked only when it loses focus, so an error appears after the user leaves
     * the field, not on every keystroke. The username is lowercased and trimmed before the email
     * check, so letter case and stray spaces don't fail it.
     */
    public void addValidators() {
        userNameEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationError validationError = AccountDetailsValidator.isEmailValid(userNameEditText.getText().toString().toLowerCase().trim());
                    Common.setError(userNameTextInputLayout, validationError);
                }
            }
        });

        currentPasswordEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationError validationError = AccountDetailsValidator.isPasswordFieldValid(currentPasswordEditText.getText().toString());
                    Common.setError(currentPasswordTextInputLayout, validationError);
                }
            }
        });

        newPasswordEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationError validationError = AccountDetailsValidator.isPasswordFieldValid(newPasswordEditText.getText().toString());
                    Common.setError(newPasswordTextInputLayout, validationError);
                }
            }
        });

        confirmNewPasswordEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationError validationError = AccountDetailsValidator.isPasswordFieldValid(confirmNewPasswordEditText.getText().toString());
                    Common.setError(confirmNewPasswordTextInputLayout, validationError);
                }
            }
        });

    }

    /**
     * Clears the listeners that addValidators set, so later focus changes, such as those from
     * clearFocus, show no errors.
     */
    public void removeValidators() {
        userNameEditText.setOnFocusChangeListener(null);
        currentPasswordEditText.setOnFocusChangeListener(null);
        newPasswordEditText.setOnFocusChangeListener(null);
        confirmNewPasswordEditText.setOnFocusChangeListener(null);
    }

    @Override
    public void clearFocus() {
        userNameEditText.clearFocus();
        currentPasswordEditText.clearFocus();
        newPasswordEditText.clearFocus();
        confirmNewPasswordEditText.clearFocus();
    }

    public void clearErrors() {
        userNameTextInputLayout.setError(null);
        currentPasswordTextInputLayout.setError(null);
        newPasswordTextInputLayout.setError(null);
        confirmNewPasswordTextInputLayout.setError(null);
    }

    /**
     * Returns the result of Common.setError, the same value validate uses as the email's pass
     * flag.
     */
    public boolean validateEmailUsername() {
        ValidationError validationError = AccountDetailsValidator.isEmailValid(userNameEditText.getText().toString().toLowerCase().trim());
        return Common.setError(userNameTextInputLayout, validationError);
    }

    /**
     * Every check is stored in a variable before the final AND, so all fields get their errors
     * shown in one pass instead of stopping at the first failure.
     */
    public boolean validate() {
        ValidationError validationError = AccountDetailsValidator.isEmailValid(userNameEditText.getText().toString().toLowerCase().trim());
        boolean isValidEmail = Common.setError(userNameTextInputLayout, validationError);

        validationError = AccountDetailsValidator.isPasswordFieldValid(currentPasswordEditText.getText().toString());
        boolean isValidCurrentPassword = Common.setError(currentPasswordTextInputLayout, validationError);

        validationError = AccountDetailsValidator.isPasswordFieldValid(newPasswordEditText.getText().toString());
        boolean isValidNewPassword = Common.setError(newPasswordTextInputLayout, validationError);

        validationError = AccountDetailsValidator.isPasswordFieldValid(confirmNewPasswordEditText.getText().toString());
        boolean isValidConfirmPassword = Common.setError(confirmNewPasswordTextInputLayout, validationError);

        // Sets the confirm field's layout a second time, now with the match result, so this call
        // decides that field's final state. Both its format result and its match result count
        // toward the return value.
        validationError = AccountDetailsValidator.confirmPasswordMatches(confirmNewPasswordEditText.getText().toString(),
                newPasswordEditText.getText().toString());
        boolean isValidPasswordMatch = Common.setError(confirmNewPasswordTextInputLayout, validationError);

        return isValidEmail && isValidCurrentPassword && isValidNewPassword && isValidConfirmPassword && isValidPasswordMatch;
    }

    public void fillUserName(String userName) {
        userNameEditText.setText(userName);
    }

    /**
     * The username stays disabled in edit mode; only the password fields open up, and each is
     * emptied so no stale text is submitted.
     */
    public void enableEditMode() {
        userNameEditText.setEnabled(false);
        currentPasswordEditText.setEnabled(true);
        currentPasswordEditText.setText("");
        newPasswordTextInputLayout.setVisibility(VISIBLE);
        newPasswordEditText.setVisibility(VISIBLE);
        newPasswordEditText.setEnabled(true);
        newPasswordEditText.setText("");
        confirmNewPasswordTextInputLayout.setVisibility(VISIBLE);
        confirmNewPasswordEditText.setVisibility(VISIBLE);
        confirmNewPasswordEditText.setEnabled(true);
        confirmNewPasswordEditText.setText("");
    }

    /**
     * Hides the new and confirm fields with GONE, so they take no layout space, and empties the
     * current password so it doesn't stay on screen.
     */
    public void disableEditMode() {
        userNameEditText.setEnabled(false);
        currentPasswordEditText.setText("");
        currentPasswordEditText.setEnabled(false);
        newPasswordEditText.setVisibility(GONE);
        newPasswordTextInputLayout.setVisibility(GONE);
        confirmNewPasswordEditText.setVisibility(GONE);
        confirmNewPasswordTextInputLayout.setVisibility(GONE);
    }

    /**
     * Errors are cleared before focus is dropped; with validators attached, the clearFocus step
     * can bring back an error for the field that had focus.
     */
    public void enableFields(boolean enable) {
        clearErrors();
        userNameEditText.setEnabled(enable);
        currentPasswordEditText.setEnabled(enable);
        newPasswordEditText.setEnabled(enable);
        confirmNewPasswordEditText.setEnabled(enable);
        clearFocus();
    }

    /**
     * The username and confirm field aren't included; callers should run validate first, since
     * this copies the text as it stands.
     */
    public ChangePassword getUpdatedPassword() {
        ChangePassword changePassword = new ChangePassword();
        changePassword.setOldPassword(currentPasswordEditText.getText().toString());
        changePassword.setNewPassword(newPasswordEditText.getText().toString());
        return changePassword;
    }

}
