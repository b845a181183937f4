/*
 * Shows the signed-in user's personal details and lets them edit and save them. Each resume
 * fetches the profile by the JWT user id, and fillProfile copies it into both the read-only
 * summary (cllayout) and the edit form (rllayout). Tapping edit switches layouts, and editing is
 * enabled either at once or only after a fingerprint or password re-login succeeds in login().
 * Save validates the form, builds a UserProfile from the fields and the stored profile, and sends
 * it through UpdateProfileCallback. The three Call fields are cancelled in onStop, and every
 * callback checks for cancellation before touching views.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseActivity;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.listeners.OnFingerPrintClickListener;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.AccountType;
import com.gallevex.identitydefense.model.AuthenticatedUser;
import com.gallevex.identitydefense.model.Name;
import com.gallevex.identitydefense.model.User;
import com.gallevex.identitydefense.model.UserProfile;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.FormattingUtil;
import com.gallevex.identitydefense.util.SharedPreferenceUtil;
import com.gallevex.identitydefense.validator.InputValidatorBase;
import com.gallevex.identitydefense.validator.PersonalDetailsInputValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;
import com.gallevex.identitydefense.viewcontrollers.login.LoginErrorHelper;
import com.gallevex.identitydefense.widgets.AddressView;
import com.gallevex.identitydefense.widgets.AppAlertDialog;
import com.gallevex.identitydefense.widgets.LoginInputAlertDialog;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.LastNameEditorActionListener;
import unnamed.SuffixItemSelectedListener;
import unnamed.PersonalDetailsClickListener;
import unnamed.LoginDialogCallback;
import unnamed.LeaveClickListener;
import unnamed.ExceptionChecker;
import unnamed.StayClickListener;
import unnamed.TitleBarSaveClickListener;
import unnamed.UpdateProfileCallback;
import unnamed.FirstNameFocusListener2;
import unnamed.MiddleNameFocusListener;
import unnamed.LastNameFocusListener2;
import unnamed.BirthDateFocusListener;
import unnamed.PhoneNumberFocusListener;
import unnamed.BirthDateTouchListener;

public class PersonalDetailsFragment extends BaseFragment implements OnFingerPrintClickListener {

    public static final String TAG = PersonalDetailsFragment.class.getSimpleName();

    /**
     * Preference key that, while true, routes the edit tap through fingerprint re-login; a
     * successful login() writes false, so later edit taps enable editing directly.
     */
    public static final String IS_USER_SIGNED_IN = "isUserSignedIn";

    @BindView(R.id.title_back)
    public RelativeLayout backBtn;

    @BindView(R.id.personal_details_title_bar)
    public RelativeLayout titleBar;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarTextView;
    @BindView(R.id.tv_message_edit)
    public TextView messageEditText;

    @BindView(R.id.title_bar_edit_button)
    public ImageButton editBtn;

    @BindView(R.id.fab_edit)
    public FloatingActionButton editFloatingActionButton;

    @BindView(R.id.title_bar_save_button)
    public Button titleBarSaveButton;

    @BindView(R.id.new_layout)
    public ConstraintLayout cllayout;

    @BindView(R.id.rl_personal_details_outer)
    public RelativeLayout rllayout;

    @BindView(R.id.personal_save_button)
    public Button saveButn;

    @BindView(R.id.personal_cancel_button)
    public Button cancelBtn;

    @BindView(R.id.til_first_name)
    public TextInputLayout firstNameTextInputLayout;

    @BindView(R.id.til_middle_name)
    public TextInputLayout middleNameTextInputLayout;

    @BindView(R.id.til_last_name)
    public TextInputLayout lastNameTextInputLayout;

    @BindView(R.id.personal_details_address_view)
    public AddressView addressView;

    @BindView(R.id.tv_addr)
    public TextView tvAddr;

    @BindView(R.id.suffix_spinner)
    public Spinner suffixSpinner;

    @BindView(R.id.rl_suffix)
    public RelativeLayout suffixLayout;

    @BindView(R.id.suffix_line_separator)
    public View suffixLineSeparator;

    @BindView(R.id.tv_suffix_label)
    public TextView suffixLabelTextView;

    @BindView(R.id.et_first_name)
    public TextInputEditText firstNameEditText;

    @BindView(R.id.et_middle_name)
    public TextInputEditText middleNameEditText;

    @BindView(R.id.et_last_name)
    public TextInputEditText lastNameEditText;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_ssn)
    public TextView tvSSN;

    @BindView(R.id.til_birth_date)
    public TextInputLayout birthDateTextInputLayout;

    @BindView(R.id.tv_dob)
    public TextView tvDOB;

    @BindView(R.id.et_birth_date)
    public TextInputEditText birthDateEditText;

    @BindView(R.id.til_phone_number)
    public TextInputLayout phoneNumberTextInputLayout;

    @BindView(R.id.et_phone_number)
    public TextInputEditText phoneNumberEditText;

    @BindView(R.id.tv_phno)
    public TextView tvPhno;

    @BindView(R.id.changes_saved_tv)
    public TextView chnagesSavedTV;

    @BindView(R.id.til_social_security)
    public TextInputLayout socialSecurityTextInputLayout;

    @BindView(R.id.et_social_security)
    public TextInputEditText socialSecurityEditText;

    @BindView(R.id.tv_address_section_header_label)
    public TextView addressHeaderText;

    /**
     * Last profile delivered to fillProfile; null until the first successful load, and save
     * refuses to run while it is null. buildProfile edits this object's Name in place.
     */
    public UserProfile profile;
    /**
     * Built in onCreateView from the name_suffix array; fillProfile maps a suffix string to its
     * position through it, and buildProfile treats position 0 as "no suffix".
     */
    public ArrayAdapter<CharSequence> suffixAdapter;

    /**
     * In-flight requests are kept so onStop can cancel them and their callbacks can tell via
     * isCanceled() that their results must be ignored.
     */
    public Call saveCall;
    public Call profileCall;
    public Call loginCall;

    public static PersonalDetailsFragment newInstance() {
        return new PersonalDetailsFragment();
    }

    /**
     * Shows progress and, only when a JWT user id exists, enqueues the profile request; without an
     * id it just hides progress and leaves the fields as they are.
     */
    public final void getProfile()
    {
        showProgress();
        String userId = Common.getJwtUserId();
        if (userId != null) {
            try{
                this.profileCall = ApiClient.pdrInterface().getProfile(userId);
                this.profileCall.enqueue(new PDRCallback<UserProfile>() {
                    @Override
                    public void success(Response<UserProfile> response) {

                        // A null or cancelled call means onStop already ran, so only the spinner
                        // is cleared and no views are touched.
                        if (PersonalDetailsFragment.this.profileCall == null || PersonalDetailsFragment.this.profileCall.isCanceled()) {
                            hideProgress();
                            return;
                        }
                        if (response.body() != null) {

                            // SECONDARY accounts hide the address section and any other type shows
                            // it; a null type leaves the current visibility unchanged.
                            if (response.body().getType() != null) {
                                if (response.body().getType() == AccountType.SECONDARY) {
                                    addressView.setVisibility(View.GONE);
                                    addressHeaderText.setVisibility(View.GONE);
                                } else {
                                    addressView.setVisibility(View.VISIBLE);
                                    addressHeaderText.setVisibility(View.VISIBLE);
                                }
                            }
                            // fillProfile stores the body as profile, which is what later enables
                            // the save button path.
                            fillProfile(PersonalDetailsFragment.this, response.body());
                            hideProgress();


                        }
                        else {
                            hideProgress();
                            // The snackbar needs an attached fragment and a live activity;
                            // otherwise the empty response is dropped silently.
                            if (PersonalDetailsFragment.this.isAdded() && !getActivity().isFinishing()) {
                                showErrorSnackbar(AppEntry.getContext().getString(R.string.personal_details_error));
                            }
                        }
                    }

                    @Override
                    public void failure(Throwable t) {
                        hideProgress();

                        if (PersonalDetailsFragment.this.profileCall != null && !PersonalDetailsFragment.this.profileCall.isCanceled()) {
                            // A failure whose message is exactly "401" is handed to
                            // tokenExpiredError; every other failure gets the retry snackbar, but
                            // only while attached.
                            if ("401".equals(t.getMessage())) {

                                tokenExpiredError();
                            } else if (PersonalDetailsFragment.this.isAdded() && !getActivity().isFinishing()) {

                                showErrorSnackbar(AppEntry.getContext().getString(R.string.personal_details_error));
                            }
                        }
                    }
                });
            }catch (Exception ex){
                // Covers errors thrown while creating or enqueuing the call: the cause's message
                // is shown unless ExceptionChecker classes the exception as generic or there is no
                // cause, in which case the fixed error string is used.
                if (ex.getCause() != null && !ExceptionChecker.isGenericError(ex)) {
                    showErrorSnackbar(ex.getCause().getMessage());
                } else {
                    showErrorSnackbar(AppEntry.getContext().getString(R.string.personal_details_error));
                }
            }

        }
        else{
            hideProgress();
        }
    }

    /**
     * Attaches a fresh formatting watcher to the phone field; enableEditing calls this each time
     * editing is turned on.
     */
    public final void addPhoneNumberFormatter() {
        phoneNumberEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    /**
     * Static counterpart of addPhoneNumberFormatter that acts on the given fragment.
     */
    public static void attachPhoneNumberFormatter(PersonalDetailsFragment fragment) {
        fragment.phoneNumberEditText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
    }

    /**
     * Fingerprint re-login result from OnFingerPrintClickListener; the supplied credentials go
     * straight to login().
     */
    @Override
    public void onClick(final User user) {
        login(user);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to happen before any listener or visibility call below, since all of them
        // use the bound views.
        View v = inflater.inflate(R.layout.layout_personal_details, container, false);
        ButterKnife.bind(this, v);

            // Starts in view mode: summary layout and edit button shown, edit layout and the
            // save/cancel pair hidden.
            cllayout.setVisibility(View.VISIBLE);
            rllayout.setVisibility(View.GONE);
            editBtn.setVisibility(View.VISIBLE);
            backBtn.setVisibility(View.VISIBLE);
            saveButn.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);



     // Switches to the edit layout at once, but the fields stay disabled until enableEditing runs.
     // With fingerprint login used, not declined and the preference still true, that happens only
     // after re-login succeeds; otherwise it happens here.
     editBtn.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
             cllayout.setVisibility(View.GONE);
             rllayout.setVisibility(View.VISIBLE);
             setTextViewWithString(titleBarTextView,R.string.edit_personal_details);
             saveButn.setVisibility(View.VISIBLE);
             cancelBtn.setVisibility(View.VISIBLE);
             if (LoginActivity.usedFingerprintToLogin && !LoginActivity.isFingerprintAuthenticationDeclined && SharedPreferenceUtil.getPreferenceBoolean(getActivity(), IS_USER_SIGNED_IN)) {
                 ((BaseActivity) getActivity()).openFingerPrintLogin();
             } else {
                 enableEditing(PersonalDetailsFragment.this);
             }
         }
     });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        // The support message is made visible by enableEditing for non-Canadian users; tapping it
        // calls makeCallSupport through callSupport.
        messageEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callSupport(PersonalDetailsFragment.this);
            }
        });
        // Cancel does not leave edit mode itself; it asks for confirmation through the Stay/Leave
        // dialog.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDiscardDialog(PersonalDetailsFragment.this);
            }
        });

        saveButn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Bar button clicked");
                // Without a loaded profile there is no account type or Name to build on, so the
                // profile error is shown instead.
                if (profile == null) {
                    showProfileError(PersonalDetailsFragment.this);
                    return;
                }
                // Each validator runs regardless of earlier failures, so every invalid field shows
                // its error in the same pass. Common.setError returning false marks the form
                // invalid.
                boolean isValid = true;
                ValidationError firstNameError = PersonalDetailsInputValidator.isFirstNameValid(firstNameEditText.getText().toString());
                if (!Common.setError(firstNameTextInputLayout, firstNameError)) {
                    isValid = false;
                }
                ValidationError middleNameError = PersonalDetailsInputValidator.isMiddleNameValid(middleNameEditText.getText().toString());
                if (!Common.setError(middleNameTextInputLayout, middleNameError)) {
                    isValid = false;
                }
                ValidationError lastNameError = PersonalDetailsInputValidator.isLastNameValid(lastNameEditText.getText().toString());
                if (!Common.setError(lastNameTextInputLayout, lastNameError)) {
                    isValid = false;
                }
                // Birth date and phone are checked only when a plan with a non-null code other
                // than "basicind" is set; with no plan they are skipped. The birth date is
                // validated from the tag, which holds the raw profile value, not the possibly
                // masked text on screen.
                if (AppEntry.getPlan() != null && AppEntry.getPlan().getCode() != null && !AppEntry.getPlan().getCode().equals("basicind")) {
                    ValidationError dobError = PersonalDetailsInputValidator.isDateOfBirthValid(birthDateEditText.getTag().toString());
                    if (!Common.setError(birthDateTextInputLayout, dobError)) {
                        isValid = false;
                    }
                }
                if (AppEntry.getPlan() != null && AppEntry.getPlan().getCode() != null && !AppEntry.getPlan().getCode().equals("basicind")) {
                    // Separators added by the formatting watcher are stripped first, e.g. "(555)
                    // 123-4567" becomes "5551234567" before validation.
                    String stripedPhone = PhoneNumberUtils.stripSeparators(phoneNumberEditText.getText().toString());
                    ValidationError phoneError = PersonalDetailsInputValidator.isPhoneValid(stripedPhone);
                    if (!Common.setError(phoneNumberTextInputLayout, phoneError)) {
                        isValid = false;
                    }
                }

                // AddressView.validate() is reached only when the other fields passed, because &&
                // short-circuits, so address errors appear only once the name, birth date and
                // phone errors are gone.
                if (isValid && AddressView.validate()) {
                    // The stored profile's type decides whether the address is included; see
                    // buildProfile.
                    final UserProfile newProfile = buildProfile(profile.getType());
                    if (newProfile == null) {
                        showProfileError(PersonalDetailsFragment.this);
                    } else {
                        // Edit mode is left before the request is sent, so the summary layout is
                        // showing while the save is in progress.
                        resetEditState(PersonalDetailsFragment.this);

                        if (isAdded() && !getActivity().isFinishing()) {
                            showProgressWithTitle(AppEntry.getContext().getString(R.string.generic_saving_msg));
                            String userId = Common.getJwtUserId();
                            if (userId != null) {
                                try {
                                    saveCall = ApiClient.pdrInterface().updateProfile(userId, newProfile);
                                    // Success and failure of the update are handled by
                                    // UpdateProfileCallback, which receives this fragment.
                                    saveCall.enqueue(new UpdateProfileCallback(PersonalDetailsFragment.this));
                                } catch (Exception ex) {
                                    if (ex.getCause() != null && !ExceptionChecker.isGenericError(ex)) {
                                        showErrorSnackbar(ex.getCause().getMessage());
                                    } else {
                                        showErrorSnackbar(AppEntry.getContext().getString(R.string.personal_details_error));
                                    }
                                }
                            } else {
                                hideProgress();
                            }
                        }
                    }

                }
                Log.e(TAG, "Failed validation");
            }
        });
        // Initial state: view title and every field disabled, with errors and focus cleared by
        // setFieldsEnabled.
        setTextViewWithString(titleBarTextView,R.string.personal_details);
        setFieldsEnabled(false);
        firstNameTextInputLayout.setHintAnimationEnabled(false);
        middleNameTextInputLayout.setHintAnimationEnabled(false);
        lastNameTextInputLayout.setHintAnimationEnabled(false);
        birthDateTextInputLayout.setHintAnimationEnabled(false);
        phoneNumberTextInputLayout.setHintAnimationEnabled(false);
        socialSecurityTextInputLayout.setHintAnimationEnabled(false);
        addressView.enableHintAnimation(false);

        // The spinner shows the suffix list with position 0 selected and no animation; position 0
        // stands for "no suffix" in buildProfile.
        suffixAdapter = ArrayAdapter.createFromResource(getContext(), R.array.name_suffix, R.layout.spinner_item);
        suffixAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        suffixSpinner.setAdapter(suffixAdapter);
        suffixSpinner.setSelection(0, false);
        // Registering with the activity is what routes fingerprint results back to onClick(User)
        // and the password fallback to onUsePasswordClick.
        editFloatingActionButton.setOnClickListener(new PersonalDetailsClickListener(this));
        ((BaseActivity) getActivity()).setOnFingerPrintClickListener(this);

        return v;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The profile is fetched on every resume, so the fields are refilled from the server whenever
     * the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        getProfile();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Leaving the screen drops edit mode and cancels all three requests; their callbacks then see
     * isCanceled() and return without touching the views.
     */
    @Override
    public void onStop() {
        super.onStop();
        exitEditMode();
        if (profileCall != null) {
            profileCall.cancel();
        }
        if (saveCall != null) {
            saveCall.cancel();
        }
        if (loginCall != null) {
            loginCall.cancel();
        }

    }

    /**
     * Password fallback for re-login: LoginDialogCallback receives the text entered in
     * et_login_dialog. Any alert already showing is dismissed before the new one is shown.
     */
    @Override
    public void onUsePasswordClick() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.layout_login_dialog, null);
        EditText input = (EditText) dialogView.findViewById(R.id.et_login_dialog);
        LoginInputAlertDialog.createAlert(getActivity(), dialogView, input, new LoginDialogCallback(PersonalDetailsFragment.this));
        AppAlertDialog.dismissAlertIfShowing();
        AppAlertDialog.showDialogIfNotShowing();
    }

    /**
     * Clears error messages on the name, birth date and phone layouts, on the SSN field, and in
     * the address view.
     */
    public final void clearErrors() {
        firstNameTextInputLayout.setError(null);
        middleNameTextInputLayout.setError(null);
        lastNameTextInputLayout.setError(null);
        birthDateTextInputLayout.setError(null);
        phoneNumberTextInputLayout.setError(null);
        socialSecurityEditText.setError(null);
        addressView.clearErrors();
    }

    /**
     * Removes focus from every editable field, including the spinner and address view, so no field
     * keeps a cursor in view mode.
     */
    public final void clearFieldFocus() {
        firstNameEditText.clearFocus();
        middleNameEditText.clearFocus();
        lastNameEditText.clearFocus();
        suffixSpinner.clearFocus();
        birthDateEditText.clearFocus();
        phoneNumberEditText.clearFocus();
        socialSecurityEditText.clearFocus();
        addressView.clearFocus();
    }




    /**
     * Undoes enableEditing's layout changes: restores the first name, birth date and SSN layouts
     * that the non-Canadian path hides, hides the support message, disables the fields and returns
     * to the summary layout.
     */
    public final void exitEditMode() {
        messageEditText.setVisibility(View.GONE);
        firstNameTextInputLayout.setVisibility(View.VISIBLE);
        birthDateTextInputLayout.setVisibility(View.VISIBLE);
        socialSecurityTextInputLayout.setVisibility(View.VISIBLE);
        setFieldsEnabled(false);
        setTextViewWithString(titleBarTextView,R.string.personal_details);

        saveButn.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        cllayout.setVisibility(View.VISIBLE);
        rllayout.setVisibility(View.GONE);
    }


    /**
     * Static wrapper over exitEditMode, used by the save flow.
     */
    public static void resetEditState(PersonalDetailsFragment fragment) {
        fragment.exitEditMode();
    }

    /**
     * Controls only the title-bar save button; hiding it leaves its enabled state alone, and
     * showing it also re-enables it and makes it clickable.
     */
    public void showBarButtons(boolean show) {
        View saveBtn = titleBarSaveButton;
        if (show) {
            saveBtn.setVisibility(View.VISIBLE);
            saveBtn.setEnabled(true);
            saveBtn.setClickable(true);
        } else {
            saveBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Errors are cleared first and focus last, so toggling never leaves a stale error or a focused
     * disabled field. The SSN layout is hidden here whenever the app features ask for it, both
     * when enabling and when disabling.
     */
    public final void setFieldsEnabled(boolean enabled) {
        clearErrors();
        firstNameEditText.setEnabled(enabled);
        middleNameEditText.setEnabled(enabled);
        lastNameEditText.setEnabled(enabled);
        suffixSpinner.setEnabled(enabled);
        birthDateEditText.setEnabled(enabled);
        phoneNumberEditText.setEnabled(enabled);
        socialSecurityEditText.setEnabled(enabled);
        addressView.enableFields(enabled);
        if (AppEntry.getAppFeatures().hideSSN()) {
            socialSecurityTextInputLayout.setVisibility(View.GONE);
        }

        clearFieldFocus();
    }

    /**
     * The Retry action reloads the profile through reloadProfile; any exception while building the
     * snackbar is only logged.
     */
    public final void showErrorSnackbar(String errorMsg) {
        try {
            if (getView() != null) {
                Snackbar.make(PersonalDetailsFragment.this.getView(), errorMsg, Snackbar.LENGTH_SHORT)
                        .setAction(R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                reloadProfile(PersonalDetailsFragment.this);
                            }
                        }).show();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Stores the profile and fills both the summary views and the edit fields. The Name and the
     * Address are dereferenced without checks, so both must be non-null.
     */
    public static void fillProfile(PersonalDetailsFragment fragment, UserProfile profile1) {
        fragment.profile = profile1;
        Name name = profile1.getName();
        fragment.tvName.setText(name.getFirst());
        fragment.firstNameEditText.setText(name.getFirst());
        fragment.middleNameEditText.setText(name.getMiddle());
        fragment.lastNameEditText.setText(name.getLast());
        // An empty or null suffix leaves the spinner on its current position; otherwise the
        // adapter looks up the matching entry.
        if (!TextUtils.isEmpty(name.getSuffix())) {
            int spinnerPosition = fragment.suffixAdapter.getPosition(name.getSuffix());
            fragment.suffixSpinner.setSelection(spinnerPosition, false);
        }
        // When the feature flag asks for masking, the masked text goes into both the summary and
        // the edit field, while the tag keeps the unformatted birth date that validation and
        // buildProfile read.
        String birthdate = FormattingUtil.formatBirthDay(profile1.getBirthDate(), "yyyy-MM-dd");
        if (AppEntry.getAppFeatures().hasMaskedBirthdate()) {
            birthdate = FormattingUtil.maskBirthdateString(birthdate);
        }
        fragment.tvDOB.setText(birthdate);
        fragment.birthDateEditText.setText(birthdate);
        fragment.birthDateEditText.setTag(fragment.profile.getBirthDate());
        // The edit field is set only for a non-null number, but the summary line is formatted in
        // every case.
        if (profile1.getPhoneNumber() != null) {
            fragment.phoneNumberEditText.setText(FormattingUtil.formatPhoneNumber(profile1.getPhoneNumber()));
        }
        fragment.tvPhno.setText(FormattingUtil.formatPhoneNumber(profile1.getPhoneNumber()));
        fragment.socialSecurityEditText.setText(FormattingUtil.formatSsn(profile1.getSsnLastFour()));
        fragment.tvSSN.setText(FormattingUtil.formatSsn(profile1.getSsnLastFour()));
        fragment.addressView.fillAddress(profile1.getAddress());
        // Street1, street2 and city are concatenated with no separator.
        fragment.tvAddr.setText(profile1.getAddress().getStreet1() + profile1.getAddress().getStreet2()+ profile1.getAddress().getCity());

        // On the "basicind" plan the phone, SSN and birth date inputs are hidden, matching the
        // save path that skips validating and sending those fields.
        if (AppEntry.getPlan() != null && AppEntry.getPlan().getCode() != null) {
            if (AppEntry.getPlan().getCode().equals("basicind")) {
                fragment.phoneNumberTextInputLayout.setVisibility(View.GONE);
                fragment.socialSecurityTextInputLayout.setVisibility(View.GONE);
                fragment.socialSecurityTextInputLayout.setVisibility(View.GONE);
                fragment.birthDateTextInputLayout.setVisibility(View.GONE);
            }
        }

        // Filling the fields must not leave validation errors or focus from an earlier edit, and
        // it also ends the load spinner.
        fragment.clearErrors();
        fragment.clearFieldFocus();
        fragment.hideProgress();
    }

    /**
     * Used by the snackbar Retry action to run getProfile again.
     */
    public static void reloadProfile(PersonalDetailsFragment fragment) {
        fragment.getProfile();
    }



    /**
     * Replaces any showing alert with a dismiss-only login failure alert, but only while the
     * fragment is attached and the activity is not finishing.
     */
    public static void showLoginError(PersonalDetailsFragment fragment, String error) {

        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            AppAlertDialog.dismissAlertIfShowing();
            AppAlertDialog.createGenericAlertWithDismissButton(fragment.getActivity(), AppEntry.getContext().getString(R.string.login_failed_alert_title)
                    , error, AppEntry.getContext().getString(R.string.ok));
            AppAlertDialog.showDialogIfNotShowing();
        }
    }

    /**
     * Re-authenticates through a client created from pdrClient(). On success it stores the new
     * auth token, then reads the XSRF token through Common.getJwtXsrfToken(), enables editing and
     * clears IS_USER_SIGNED_IN.
     */
    public final void login(User userData) {

        ApiClientInterface clientInterface = ApiClient.pdrClient().create(ApiClientInterface.class);
        loginCall = clientInterface.loginUser(userData);


        loginCall.enqueue(new PDRCallback<AuthenticatedUser>() {
            @Override
            public void success(Response<AuthenticatedUser> response) {
                // A request cancelled by onStop is ignored entirely.
                if (loginCall == null || loginCall.isCanceled()) return;
                try {

                    if (response.isSuccessful()) {
                        AppEntry.setAuthToken(response.body().getToken());
                        AppEntry.setPdrXsrfToken(Common.getJwtXsrfToken());


                        Log.d(TAG, "Login successful");
                        enableEditing(PersonalDetailsFragment.this);
                        SharedPreferenceUtil.setPreferenceBoolean(getActivity(), IS_USER_SIGNED_IN, false);
                    } else {


                        // A non-2xx response logs the error body as JSON and shows the generic
                        // load error.
                        Log.e(TAG, "Response error=" + new Gson().toJson(response.errorBody()));
                        if (PersonalDetailsFragment.this.isAdded() && !getActivity().isFinishing()) {
                            showLoginError(PersonalDetailsFragment.this, AppEntry.getContext().getString(R.string.generic_load_error));
                        }
                    }


                } catch (Exception e) {

                    // Any exception while reading the response, such as a null body, falls back to
                    // the generic load error.
                    Log.e(TAG, "Error on login response", e);
                    showLoginError(PersonalDetailsFragment.this, AppEntry.getContext().getString(R.string.generic_load_error));
                }

            }

            @Override
            public void failure(Throwable t) {

                // Failures map on the exception message: "401" shows the incorrect-password alert,
                // "403" shows the lockout alert with the helper's message, "500" shows service
                // unavailable, a message containing "Unable to resolve" shows network unavailable,
                // and anything else, including an empty message, shows the generic error.
                if (loginCall == null || loginCall.isCanceled()) return;
                if (loginAlertDialog != null && loginAlertDialog.isShowing()) {
                    loginAlertDialog.cancel();
                }
                if ("401".equals(t.getMessage())) {


                    //error due to bad credentials, a 401 code
                    if (PersonalDetailsFragment.this.isAdded() && !getActivity().isFinishing()) {
                        showLoginError(PersonalDetailsFragment.this, AppEntry.getContext().getString(R.string.login_incorrect_password));
                    }


                } else if ("403".equals(t.getMessage())) {
                    //Server indicates account is locked
                    String errorMessage = LoginErrorHelper.getStringErrorFromSingleLoginError(t);
                    if (PersonalDetailsFragment.this.isAdded() && !getActivity().isFinishing()) {
                        AppAlertDialog.createAndShowAccountLockout(errorMessage, getActivity());
                    }

                } else if ("500".equals(t.getMessage())) {
                    //Server unavailable, a 500 code
                    if (PersonalDetailsFragment.this.isAdded() && !getActivity().isFinishing()) {
                        showLoginError(PersonalDetailsFragment.this, AppEntry.getContext().getString(R.string.service_unavailable));
                    }
                } else if (!TextUtils.isEmpty(t.getMessage())) {
                    if (t.getMessage().contains("Unable to resolve")) {
                        // Network unavailable.
                        if (PersonalDetailsFragment.this.isAdded() && !getActivity().isFinishing()) {
                            showLoginError(PersonalDetailsFragment.this, AppEntry.getContext().getString(R.string.network_unavailable));
                        }
                    } else {

                        // Some other error.
                        if (PersonalDetailsFragment.this.isAdded() && !getActivity().isFinishing()) {
                            showLoginError(PersonalDetailsFragment.this, AppEntry.getContext().getString(R.string.generic_load_error));
                        }
                    }
                } else {


                    //Some other error.
                    if (PersonalDetailsFragment.this.isAdded() && !getActivity().isFinishing()) {
                        showLoginError(PersonalDetailsFragment.this, AppEntry.getContext().getString(R.string.generic_load_error));
                    }
                }
            }
        });
    }


    /**
     * Hides the title-bar save button and, while attached, shows the profile error snackbar with
     * its retry action.
     */
    public static void showProfileError(PersonalDetailsFragment fragment) {
        fragment.showBarButtons(false);
        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.showErrorSnackbar(AppEntry.getContext().getString(R.string.user_profile_error));
        }
    }

    /**
     * Enables every field, then limits them by region. Canadian users may not change the SSN or
     * birth date, and focus starts on the first name. Other users lose the first name, birth date
     * and SSN inputs and instead see the support message, with focus on the phone number.
     */
    public static void enableEditing(PersonalDetailsFragment fragment) {
        fragment.setFieldsEnabled(true);
        if (AppEntry.getAppFeatures().isCanadianUser()) {
            fragment.socialSecurityEditText.setEnabled(false);
            fragment.socialSecurityEditText.setFocusable(false);
            fragment.socialSecurityEditText.setFocusableInTouchMode(false);

            // isCanadianUser() is true in this branch, so the birth date field ends up disabled,
            // and TYPE_NULL keeps the soft keyboard from opening for it.
            fragment.birthDateEditText.setEnabled(!AppEntry.getAppFeatures().isCanadianUser());
            fragment.birthDateEditText.setInputType(InputType.TYPE_NULL);
            fragment.firstNameEditText.requestFocus();
            fragment.firstNameEditText.setCursorVisible(true);

            // Puts the cursor after the existing text, e.g. "Ann" gives setSelection(3); an empty
            // field is skipped.
            if (fragment.firstNameEditText.getText().length() > 0) {
                fragment.firstNameEditText.setSelection(fragment.firstNameEditText.getText().length());
            }


        } else {
            fragment.firstNameTextInputLayout.setVisibility(View.GONE);
            fragment.birthDateTextInputLayout.setVisibility(View.GONE);
            fragment.socialSecurityTextInputLayout.setVisibility(View.GONE);
            fragment.messageEditText.setVisibility(View.VISIBLE);

            fragment.phoneNumberEditText.requestFocus();
            fragment.phoneNumberEditText.setCursorVisible(true);
            if (fragment.phoneNumberEditText.getText().length() > 0) {
                fragment.phoneNumberEditText.setSelection(fragment.phoneNumberEditText.getText().length());
            }

        }

        showKeyboard();

        // Listeners are attached each time editing is enabled; they receive the fragment so they
        // can act on its fields.
        fragment.lastNameEditText.setOnEditorActionListener(new LastNameEditorActionListener(fragment));
        fragment.suffixSpinner.setOnItemSelectedListener(new SuffixItemSelectedListener(fragment));

        fragment.birthDateTextInputLayout.setClickable(true);
        fragment.birthDateEditText.setOnTouchListener(new BirthDateTouchListener(fragment));
        // The phone field is reformatted as the user types, which is why the save path strips
        // separators before validating and sending.
        fragment.addPhoneNumberFormatter();

        fragment.titleBarSaveButton.setOnClickListener(new TitleBarSaveClickListener(fragment));
        fragment.firstNameEditText.setOnFocusChangeListener(new FirstNameFocusListener2(fragment));
        fragment.middleNameEditText.setOnFocusChangeListener(new MiddleNameFocusListener(fragment));
        fragment.lastNameEditText.setOnFocusChangeListener(new LastNameFocusListener2(fragment));
        fragment.birthDateEditText.setOnFocusChangeListener(new BirthDateFocusListener(fragment));
        fragment.phoneNumberEditText.setOnFocusChangeListener(new PhoneNumberFocusListener(fragment));

    }

    /**
     * Starts from an empty UserProfile but reuses the Name object of profile, so the loaded
     * profile's name changes as soon as this runs. Each name part is trimmed and then passed to
     * capitalizeFirstLetter.
     */
    public final UserProfile buildProfile(AccountType type) {
        UserProfile newProfile = new UserProfile();
        Name name = profile.getName();
        name.setFirst(InputValidatorBase.capitalizeFirstLetter(firstNameEditText.getText().toString().trim()));
        name.setMiddle(InputValidatorBase.capitalizeFirstLetter(middleNameEditText.getText().toString().trim()));
        name.setLast(InputValidatorBase.capitalizeFirstLetter(lastNameEditText.getText().toString().trim()));
        // Position 0 of the suffix spinner stands for "no suffix" and is sent as an empty string,
        // not as the item's text.
        if (suffixSpinner.getSelectedItemPosition() == 0) {
            name.setSuffix("");
        } else {
            name.setSuffix(suffixSpinner.getSelectedItem().toString());
        }
        newProfile.setName(name);
        // Only PRIMARY accounts send an address; other types leave it unset, matching the hidden
        // address section for SECONDARY accounts.
        if (type == AccountType.PRIMARY) {
            newProfile.setAddress(AddressView.getAddress());
        }
        // Phone and birth date are sent only for plans other than "basicind". The phone is sent
        // stripped of separators and the birth date comes from the tag, so a masked display value
        // is never sent.
        if (AppEntry.getPlan() != null && AppEntry.getPlan().getCode() != null && !AppEntry.getPlan().getCode().equals("basicind")) {
            String phoneNumber = phoneNumberEditText.getText().toString().trim();
            phoneNumber = PhoneNumberUtils.stripSeparators(phoneNumber);

            newProfile.setPhoneNumber(phoneNumber);
            newProfile.setBirthDate(birthDateEditText.getTag().toString().trim());
        }

        return newProfile;
    }

    /**
     * Static wrapper that starts the support call through makeCallSupport.
     */
    public static void callSupport(PersonalDetailsFragment fragment) {
        fragment.makeCallSupport();
    }

    /**
     * Static wrapper over hideKeyboard, for code outside this class.
     */
    public static void dismissKeyboard(PersonalDetailsFragment fragment) {
        fragment.hideKeyboard();
    }

    /**
     * Returns without showing anything when the fragment is detached or the activity is finishing.
     * The dialog cannot be cancelled, so the user must pick Stay or Leave, and those listeners
     * decide what happens to the edit.
     */
    public static void showDiscardDialog(PersonalDetailsFragment fragment) {
        if (!(fragment.isAdded() && !fragment.getActivity().isFinishing())) return;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(fragment.getContext(), R.style.AlertDialogTheme);

        dialogBuilder.setTitle(AppEntry.getContext().getString(R.string.alert_title_str))
                .setCancelable(false)
                .setMessage(AppEntry.getContext().getString(R.string.alert_message))
                .setPositiveButton(AppEntry.getContext().getString(R.string.stay), new StayClickListener(fragment))
                .setNegativeButton(AppEntry.getContext().getString(R.string.leave), new LeaveClickListener(fragment));

        dialogBuilder.show();
    }


}
