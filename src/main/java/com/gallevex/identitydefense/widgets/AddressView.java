/*
 * Builds an address entry form from layout_address, with street, city, state-or-province spinner
 * and postal-code fields, and checks each field through AddressValidator. The country choice is
 * read from the app features in each constructor and drives the spinner's list, the zip length
 * limit and input type, and the zip check. Each widget is stored in a static field when
 * onFinishInflate runs, so the static validate, getAddress and state-error methods act on the most
 * recently inflated form. Fields are checked when they lose focus, the state when an item is
 * picked, and all fields together in validate; fillAddress writes an Address into the widgets and
 * getAddress reads one back.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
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
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.Address;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.FormattingUtil;
import com.gallevex.identitydefense.validator.AddressValidator;
import com.gallevex.identitydefense.validator.ValidationError;

import java.lang.reflect.Field;

public class AddressView extends RelativeLayout {
    public static final String LOG_TAG = AddressView.class.getSimpleName();

    /**
     * Country codes written into the Address by getAddress: Canada when the app features report a
     * Canadian user, US otherwise.
     */
    public static final String COUNTRY_CANADA = "ca";
    public static final String COUNTRY_US = "us";

    /**
     * Static, so every AddressView assigns these in onFinishInflate; they hold the widgets of the
     * last form inflated and stay null before any inflation.
     */
    public static TextInputLayout line1TextInputLayout;

    public static TextInputEditText line1EditText;

    public static TextInputLayout line2TextInputLayout;

    public static TextInputEditText line2EditText;

    public static TextInputLayout cityTextInputLayout;

    public static TextInputEditText cityEditText;

    public static TextInputLayout zipTextInputLayout;

    public static TextInputEditText zipEditText;

    public static Spinner stateSpinner;

    public static TextView spinnerErrorTextView;


    /**
     * Read from the app features in each constructor, before inflation, and later used for the
     * spinner list, the zip length filter and the focus and editor zip checks.
     */
    public boolean canadianUser;
    /**
     * Built in createStateSpinner; fillAddress uses it to find the index of a saved state name.
     */
    public ArrayAdapter<CharSequence> stateAdapter;

    public AddressView(Context context) {
        super(context);

        canadianUser = AppEntry.getAppFeatures().isCanadianUser();

        inflateLayout(context);
    }

    public AddressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        canadianUser = AppEntry.getAppFeatures().isCanadianUser();

        inflateLayout(context);
    }

    public AddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        canadianUser = AppEntry.getAppFeatures().isCanadianUser();

        inflateLayout(context);
    }

    /**
     * Inflates layout_address with this view as parent, so the form widgets become children of
     * this RelativeLayout and findViewById can reach them.
     */
    public final void inflateLayout(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.layout_address, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The first street line is looked up under the til_phone and et_phone ids.
        line1TextInputLayout = this.findViewById(R.id.til_phone);
        line1EditText = this.findViewById(R.id.et_phone);

        line2TextInputLayout = this.findViewById(R.id.til_line2);
        line2EditText = this.findViewById(R.id.et_line2);

        cityTextInputLayout = this.findViewById(R.id.til_city);
        cityEditText = findViewById(R.id.et_city);

        zipTextInputLayout = this.findViewById(R.id.til_zip);
        zipEditText = this.findViewById(R.id.et_zip);

        stateSpinner = findViewById(R.id.state_spinner);
        spinnerErrorTextView = findViewById(R.id.tv_state_spinner_error);

        createStateSpinner();

        // Making the spinner focusable, also in touch mode, lets it take focus from the city
        // field's Next action and lets clearFocus act on it.
        stateSpinner.setFocusable(true);
        stateSpinner.setFocusableInTouchMode(true);

        // The keyboard's Next on the city field goes to the spinner rather than to the next text
        // field.
        cityEditText.setNextFocusDownId(R.id.state_spinner);

        cityEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On Next, the keyboard is hidden and the city field loses focus, which runs its
                // focus-loss check, and then the state popup opens. True is returned for every
                // action, Next or not, so the editor treats each one as handled.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    hideKeyboard(AddressView.this);
                    v.clearFocus();

                    stateSpinner.setFocusable(true);
                    stateSpinner.setFocusableInTouchMode(true);
                    stateSpinner.requestFocus();
                    stateSpinner.performClick();
                }
                return true;
            }
        });

        zipEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the zip field hides the keyboard and checks the zip at once, without
                // waiting for focus loss; this check uses the untrimmed text, unlike validate.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard(AddressView.this);
                    ValidationError error = AddressValidator.isZipValid(zipEditText.getText().toString(), canadianUser);
                    Common.setError(zipTextInputLayout, error);
                }
                return true;
            }
        });

        // For Canada, 7 characters fits a six-character postal code with its middle space, such as
        // "A1B 2C3", and letters are capitalised; otherwise the zip is capped at 5 characters.
        if (canadianUser) {
            // Limit the zip length programmatically.
            addLengthFilter(zipEditText, 7);
            zipEditText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS | InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
        } else {
            addLengthFilter(zipEditText, 5);
        }

        addValidators();
    }

    /**
     * Static so the anonymous editor listeners can pass the view in; it hides the soft keyboard of
     * this view's window, and HIDE_NOT_ALWAYS leaves it up if it was shown with SHOW_FORCED.
     */
    public static void hideKeyboard(AddressView addressView) {
        InputMethodManager imm = (InputMethodManager) addressView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(addressView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Appends a LengthFilter after the field's current filters rather than replacing them, and a
     * null filter array counts as empty. Example: one existing filter gives a two-slot array with
     * the old filter at 0 and the length limit at 1. Calling it twice adds two limits, and the
     * smaller one holds.
     */
    public final void addLengthFilter(TextInputEditText editText, int max) {
        InputFilter[] currentFilters = editText.getFilters();
        if (currentFilters == null) {
            currentFilters = new InputFilter[0];
        }
        InputFilter[] newFilters = new InputFilter[currentFilters.length + 1];
        for (int i = 0; i < currentFilters.length; i++) {
            newFilters[i] = currentFilters[i];
        }
        newFilters[newFilters.length - 1] = new InputFilter.LengthFilter(max);
        editText.setFilters(newFilters);
    }

    /**
     * Each text field is checked when it loses focus, and the result is shown on its
     * TextInputLayout through Common.setError; gaining focus does nothing. The texts are not
     * trimmed here, unlike in validate.
     */
    public void addValidators() {
        line1EditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationError error;
                    error = AddressValidator.isLine1Valid(line1EditText.getText().toString());
                    Common.setError(line1TextInputLayout, error);
                }
            }
        });
        line2EditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationError error;
                    error = AddressValidator.isLine2Valid(line2EditText.getText().toString());
                    Common.setError(line2TextInputLayout, error);
                }
            }
        });
        cityEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationError error;
                    error = AddressValidator.isCityValid(cityEditText.getText().toString());
                    Common.setError(cityTextInputLayout, error);
                }
            }
        });
        zipEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    ValidationError error;
                    error = AddressValidator.isZipValid(zipEditText.getText().toString(), canadianUser);
                    Common.setError(zipTextInputLayout, error);
                }
            }
        });
    }

    // Fills the state spinner with Canadian provinces or US states, depending on the user.
    public void createStateSpinner() {

        int arrayResourceId = R.array.usa_states;

        if (canadianUser) {
            arrayResourceId = R.array.ca_provinces;
        }

        // Each array entry becomes one spinner row in spinner_item; the entry text is what
        // isStateValid, fillAddress and getAddress compare and return.
        stateAdapter = ArrayAdapter.createFromResource(this.getContext(), arrayResourceId, R.layout.spinner_item);

        // Specify the layout to use when the list of choices appears
        stateAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);

        // Adjust the spinner's popup through reflection
        try {
            // Reads Spinner's private mPopup field. In dropdown mode it is a ListPopupWindow,
            // which gets a 300-pixel height and is anchored to the city field. A dialog-mode popup
            // fails the cast and lands in the ClassCastException branch.
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);

            // Get private mPopup member variable and try cast to ListPopupWindow
            android.widget.ListPopupWindow popupWindow = (android.widget.ListPopupWindow) popup.get(stateSpinner);

            // Set popupWindow height
            popupWindow.setHeight(300);

            popupWindow.setAnchorView(cityEditText);
        }
        // If reflection fails, the popup keeps its default settings.
        catch (NoClassDefFoundError e) {

        } catch (ClassCastException e) {

        } catch (NoSuchFieldException e) {

        } catch (IllegalAccessException e) {

        }

        // Apply the adapter to the spinner
        stateSpinner.setAdapter(stateAdapter);
        // Starts on the first entry, without animation.
        stateSpinner.setSelection(0, false);

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Log.d(LOG_TAG, "Item clicked = " + parent.getItemAtPosition(position).toString());

                // Each pick is logged and checked on its item text; an invalid pick shows the
                // error label under the spinner, and a valid one hides it.
                ValidationError error = AddressValidator.isStateValid(parent.getItemAtPosition(position).toString());

                if (error.isError()) {
                    showStateError(error.getMessage());
                } else {
                    hideStateError();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Every touch event, whether down, move or up, calls performClick and is consumed by
        // returning true, so the popup opens through performClick rather than through the
        // spinner's own touch handling.
        stateSpinner.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                stateSpinner.performClick();
                return true;
            }
        });
    }

    /**
     * Clears the visible error of every field, including the spinner's label, and leaves the
     * entered values as they are.
     */
    public void clearErrors() {
        line1TextInputLayout.setError(null);
        line2TextInputLayout.setError(null);
        cityTextInputLayout.setError(null);
        hideStateError();
        zipTextInputLayout.setError(null);
    }

    /**
     * Shows the message in the label below the spinner and marks the selected row with an empty
     * error so its error icon appears. The cast requires the selected row view to be a TextView.
     */
    public static void showStateError(String errorMessageString) {
        spinnerErrorTextView.setVisibility(View.VISIBLE);

        ((TextView) stateSpinner.getSelectedView()).setError("");

        spinnerErrorTextView.setText(errorMessageString);
    }

    /**
     * GONE removes the label from the layout, so it takes no space while hidden.
     */
    public static void hideStateError() {
        spinnerErrorTextView.setVisibility(View.GONE);
    }

    /**
     * Turns the floating-hint animation on or off for the four text layouts; the spinner has no
     * such hint.
     */
    public void enableHintAnimation(boolean enable) {
        line1TextInputLayout.setHintAnimationEnabled(enable);
        line2TextInputLayout.setHintAnimationEnabled(enable);
        cityTextInputLayout.setHintAnimationEnabled(enable);
        zipTextInputLayout.setHintAnimationEnabled(enable);
    }

    @Override
    public void clearFocus() {
        line1EditText.clearFocus();
        line2EditText.clearFocus();
        cityEditText.clearFocus();
        stateSpinner.clearFocus();
        zipEditText.clearFocus();
    }

    /**
     * Errors are cleared before the fields are toggled and focus is dropped after. The final
     * clearFocus can run the focused field's focus-loss check, which may show that field's error
     * again.
     */
    public void enableFields(boolean enable) {
        clearErrors();

        line1EditText.setEnabled(enable);
        line2EditText.setEnabled(enable);
        cityEditText.setEnabled(enable);
        stateSpinner.setEnabled(enable);
        zipEditText.setEnabled(enable);

        clearFocus();
    }

    /**
     * Runs all five checks without stopping at the first failure, so every error shows at once,
     * and returns true only when all five pass. Texts are trimmed first. The country comes from
     * the app features because this static method has no instance. The return value of
     * Common.setError is taken as that field's validity.
     */
    public static boolean validate() {
        boolean line1Valid = false;
        boolean line2Valid = false;
        boolean cityValid = false;
        boolean stateValid = false;
        boolean zipValid = false;
        boolean resultValid = false;

        // Validate line 1.
        ValidationError error;
        error = AddressValidator.isLine1Valid(line1EditText.getText().toString().trim());
        line1Valid = Common.setError(line1TextInputLayout, error);

        // validate line 2.
        error = AddressValidator.isLine2Valid(line2EditText.getText().toString().trim());
        line2Valid = Common.setError(line2TextInputLayout, error);

        // Validate city.
        error = AddressValidator.isCityValid(cityEditText.getText().toString().trim());
        cityValid = Common.setError(cityTextInputLayout, error);

        // Validate state.
        error = AddressValidator.isStateValid(stateSpinner.getSelectedItem().toString().trim());
        // The state error goes to the label under the spinner, since the spinner has no
        // TextInputLayout.
        if (error.isError()) {
            showStateError(error.getMessage());
            stateValid = false;
        } else {
            hideStateError();
            stateValid = true;
        }

        // Validate zip.
        error = AddressValidator.isZipValid(zipEditText.getText().toString().trim(),
                AppEntry.getAppFeatures().isCanadianUser());
        zipValid = Common.setError(zipTextInputLayout, error);

        if (line1Valid && line2Valid && cityValid && stateValid && zipValid) {
            resultValid = true;
        }

        return resultValid;
    }

    /**
     * Writes a saved address into the fields. An empty or null state leaves the current spinner
     * selection unchanged. The zip is formatted for the address's own country, and focus is
     * dropped from it afterwards.
     */
    public void fillAddress(Address address) {
        line1EditText.setText(address.getStreet1());

        line2EditText.setText(address.getStreet2());

        cityEditText.setText(address.getCity());

        if (!TextUtils.isEmpty(address.getState())) {
            // getPosition matches by equality against the adapter entries, so the stored state
            // must be spelled exactly as in the resource array.
            int position = stateAdapter.getPosition(address.getState());
            stateSpinner.setSelection(position,  false);
        }

        zipEditText.setText(FormattingUtil.formatZip(address.getZip(),
                address.getCountry()));

        zipEditText.clearFocus();
    }

    /**
     * Builds a new Address from the current widgets: texts are trimmed, every space is removed
     * from the zip (for example "A1B 2C3" becomes "A1B2C3"), the state is the selected spinner
     * text, and the country comes from the app features.
     */
    public static Address getAddress() {
        Address address = new Address();

        address.setStreet1(line1EditText.getText().toString().trim());
        address.setStreet2(line2EditText.getText().toString().trim());
        address.setCity(cityEditText.getText().toString().trim());
        address.setZip(zipEditText.getText().toString().replaceAll(" ", ""));
        address.setState(stateSpinner.getSelectedItem().toString().trim());

        String country = COUNTRY_US;
        if (AppEntry.getAppFeatures().isCanadianUser()) {

            country = COUNTRY_CANADA;
        }

        address.setCountry(country);

        return address;
    }
}
