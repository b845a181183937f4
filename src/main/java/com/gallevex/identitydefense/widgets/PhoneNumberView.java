/*
 * Bundles a phone-number text field and a device-type spinner with their error displays.
 * onFinishInflate binds the views, fills the spinner from a string array and wires focus, keyboard
 * and validation listeners. The views are held in static fields, so every instance writes to the
 * same four slots and the static methods validate and hideSpinnerError act on the most recently
 * bound instance. validate checks both inputs and shows errors on each; clearErrors and
 * enableFields reset them.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.telephony.PhoneNumberUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.PersonalDetailsInputValidator;
import com.gallevex.identitydefense.validator.ValidationError;

public class PhoneNumberView extends RelativeLayout {

    public static final String TAG = PhoneNumberView.class.getSimpleName();

    /**
     * Static, so a second PhoneNumberView overwrites these references when it finishes inflating.
     */
    public static TextInputLayout phoneTextInputLayout;
    public static TextInputEditText phone1EditText;
    public static Spinner stateSpinner;
    public static TextView spinnerErrorTextView;
    public ArrayAdapter<CharSequence> stateAdapter;

    public PhoneNumberView(Context context) {
        super(context);
        initView(context);
    }
    public PhoneNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PhoneNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_phone, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        phoneTextInputLayout = this.findViewById(R.id.til_phone);
        phone1EditText = this.findViewById(R.id.et_phone);
        stateSpinner = this.findViewById(R.id.phone_spinner);
        spinnerErrorTextView = this.findViewById(R.id.tv_state_spinner_error);

        // The spinner is filled before its focus flags are set and before the editor action can
        // open it.
        createStateSpinner();

        stateSpinner.setFocusable(true);
        stateSpinner.setFocusableInTouchMode(true);

        phone1EditText.setNextFocusDownId(R.id.state_spinner);
        phone1EditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    hideKeyboard(PhoneNumberView.this);
                    v.clearFocus();

                    stateSpinner.setFocusable(true);
                    stateSpinner.setFocusableInTouchMode(true);
                    stateSpinner.requestFocus();
                    stateSpinner.performClick();
                }

                // True is returned for every action, not only Next, so the editor treats every
                // action as handled.
                return true;
            }
        });

        addValidators();
    }

    public void addValidators() {
        phone1EditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Validation runs when the field loses focus, not on each keystroke.
                if (!hasFocus) {
                    // Separators are stripped first, so "(555) 123-4567" is checked as
                    // "5551234567".
                    ValidationError error = PersonalDetailsInputValidator.isPhoneValid(PhoneNumberUtils.stripSeparators(phone1EditText.getText().toString()));
                    Common.setError(phoneTextInputLayout, error);
                }
            }
        });
    }

    public void createStateSpinner() {
        this.stateAdapter = ArrayAdapter.createFromResource(this.getContext(), R.array.phone_device_types,
                R.layout.spinner_item);

        stateAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        stateSpinner.setAdapter(stateAdapter);
        // Passing false selects the first entry without animating.
        stateSpinner.setSelection(0, false);

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Any selection hides the spinner error; validate decides again whether the
                // position is acceptable.
                hideSpinnerError();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) { }
        });

        stateSpinner.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                stateSpinner.performClick();
                return true;
            }
        });
    }

    public static void hideSpinnerError() {
        spinnerErrorTextView.setVisibility(View.GONE);
    }

    /**
     * HIDE_NOT_ALWAYS hides the soft keyboard unless it was shown explicitly.
     */
    public static void hideKeyboard(PhoneNumberView settingsActivity) {
        InputMethodManager imm = (InputMethodManager)settingsActivity.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(settingsActivity.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void clearFocus() {
        phone1EditText.clearFocus();
        stateSpinner.clearFocus();
    }

    public void enableHintAnimation(boolean enabled) {
        phoneTextInputLayout.setHintAnimationEnabled(enabled);
    }

    public void enableFields(boolean enabled) {
        // Errors are cleared before enabling or disabling, so a disabled field shows no stale
        // message.
        clearErrors();

        phone1EditText.setEnabled(enabled);
        stateSpinner.setEnabled(enabled);

        clearFocus();
    }

    public void clearErrors() {
        phoneTextInputLayout.setError(null);
        hideSpinnerError();
    }

    /**
     * Both checks always run, so phone and spinner errors are shown together before the combined
     * result is returned.
     */
    public static boolean validate() {
        boolean textInputValid = true;
        boolean isSpinnerValid = true;

        // Unlike the focus check, this trims the text before stripping separators.
        ValidationError error  = PersonalDetailsInputValidator.isPhoneValid(PhoneNumberUtils.stripSeparators(phone1EditText.getText().toString().trim()));
        // Common.setError's boolean result is taken as the phone field's validity.
        textInputValid = Common.setError(phoneTextInputLayout, error);

        error = PersonalDetailsInputValidator.isSpinnerValidPositionSelected(stateSpinner.getSelectedItemPosition());
        isSpinnerValid = !error.isError();
        if (error.isError()) {
            String spinnerChosenString = error.getMessage();
            spinnerErrorTextView.setVisibility(View.VISIBLE);

            // The selected row is cast to a TextView and marked with the error indicator, while
            // the message itself goes to spinnerErrorTextView.
            TextView tv = (TextView)stateSpinner.getSelectedView();
            tv.setError("");
            spinnerErrorTextView.setText(spinnerChosenString);
        } else {
            hideSpinnerError();
        }

        return textInputValid && isSpinnerValid;
    }
}
