/*
 * Shows a screen for entering a credit card number to be watched on the dark web and submits it as
 * a monitored item. onCreateView binds the views and attaches the card-number text watcher, focus
 * listener and save-click listener, each constructed with this fragment. validateCardNumber is the
 * static check those collaborators can call to show an error on the input layout. addCreditCard
 * turns a number and type into a DarkwebCreditCard holding a random id, the last four characters
 * and a hash, then enqueues it in a one-element array and stores the call in addCardCall. onStop
 * cancels any stored call, and the callbacks bail out once it is cancelled. Success returns the
 * NavigationActivity host to the dark-web screen, and errors go to showError.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.DarkwebCreditCard;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.GenericErrorHandler;
import com.gallevex.identitydefense.validator.CreditCardValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.AddCreditCardClickListener;
import unnamed.CardNumberFocusListener;
import unnamed.CardNumberTextWatcher;
import unnamed.ExceptionChecker;

public class DarkWebAddCreditCardFragment extends BaseFragment {

    public static final String TAG = DarkWebAddCreditCardFragment.class.getSimpleName();

    public static DarkWebAddCreditCardFragment newInstance() {
        return new DarkWebAddCreditCardFragment();
    }

    @BindView(R.id.title_back)
    public RelativeLayout titleBack;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleTextView;

    @BindView(R.id.title_bar_info_button)
    public ImageButton titleBarInfoButton;

    @BindView(R.id.text_input_layout)
    public TextInputLayout cardNumberTextInputLayout;

    @BindView(R.id.aet_cc_number_input)
    public TextInputEditText cardNumberTextInputEditText;

    @BindView(R.id.dw_save_button)
    public Button saveButton;

    public Call pendingCall;

    /**
     * The latest add request. onStop cancels it, and both callbacks return early once it is
     * cancelled, so a late reply neither navigates nor shows an error.
     */
    public Call addCardCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_dw_add_cc, container, false);
        ButterKnife.bind(this, rootView);
        setTextViewWithString(titleTextView, R.string.darkweb_text_add_credit_card_title);
        // Each listener is given this fragment, so it can reach the public bound views and call
        // back into validateCardNumber or addCreditCard.
        cardNumberTextInputEditText.addTextChangedListener(new CardNumberTextWatcher(this));
        saveButton.setEnabled(true);
        saveButton.setOnClickListener(new AddCreditCardClickListener(this));
        cardNumberTextInputEditText.setOnFocusChangeListener(new CardNumberFocusListener(this));
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBackStack(getParentFragmentManager());
            }
        });
        titleBarInfoButton.setVisibility(View.VISIBLE);
        titleBarInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = DarkWebAddCreditCardFragment.TAG;
            }
        });

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each call is null-checked separately, because either may never have been created before
        // the screen stops.
        if(pendingCall != null) {
            pendingCall.cancel();
        }
        if(addCardCall != null) {
            addCardCall.cancel();
        }
    }

    /**
     * Trims the typed number and asks CreditCardValidator for a ValidationError. Common.setError
     * then applies that result to the input layout. The boolean comes straight from setError, and
     * the method is static so it can be called with any instance of this fragment.
     */
    public static boolean validateCardNumber(DarkWebAddCreditCardFragment frag) {
        final ValidationError validationError = CreditCardValidator.isCreditCardNumberValid(frag.cardNumberTextInputEditText.getText().toString().trim());
        return Common.setError(frag.cardNumberTextInputLayout, validationError);
    }

    public final void addCreditCard(String ccNum, String ccType) {
        // An empty number or type sends the user back instead of submitting, so nothing reaches
        // the server for blank input.
        if (TextUtils.isEmpty(ccNum) || TextUtils.isEmpty(ccType)) {
            getActivity().onBackPressed();
            return;
        }

        DarkwebCreditCard card = new DarkwebCreditCard();
        card.setId(UUID.randomUUID().toString());
        // Keeps the last four characters, so "1234567890123456" gives "3456". The length of ccNum
        // is not checked before this substring.
        card.setLastFour(ccNum.substring(ccNum.length() - 4));
        card.setType(ccType);
        // The full number is not stored on the card; it goes out as the value returned by
        // Common.sha256, next to the last four and the type. The id is a fresh random UUID, so
        // each save gets a different id.
        card.setHash(Common.sha256(ccNum));

        MonitoredItem item = new MonitoredItem();
        item.setItemType("credit card");
        item.setCreditCard(card);

        List<MonitoredItem> monitoredItems = new ArrayList<>();
        monitoredItems.add(item);

        // A sized toArray on the one-item list always gives an array of length 1, which matches
        // the addMonitoredItem parameter.
        MonitoredItem[] items = monitoredItems.toArray(new MonitoredItem[monitoredItems.size()]);

        try {
            addCardCall = ApiClient.pdrInterface().addMonitoredItem(items);
            addCardCall.enqueue(new PDRCallback<MonitoredItem[]>() {
                @Override
                public void failure(Throwable throwable) {
                    hideProgress();
                    // hideProgress runs before this guard, so it is called even for a cancelled
                    // call. The guard then keeps a late reply from touching the UI.
                    if (addCardCall == null || addCardCall.isCanceled()) {
                        return;
                    }
                    // A message of exactly "401" is handed to tokenExpiredError. Other failures
                    // are shown only while the fragment is attached and its activity is not
                    // finishing.
                    if ("401".equals(throwable.getMessage())) {
                        tokenExpiredError();
                    } else if (isAdded() && !getActivity()
                            .isFinishing()) {
                        // The parsed server text is used only for a cause mentioning "Duplicate
                        // type" whose parsed text is non-empty. Otherwise the message is the card
                        // error string, the error-code label, a space and the throwable's message,
                        // so "500" ends it with " 500".
                        if (throwable.getCause() != null && throwable.getCause().toString().contains("Duplicate type")) {
                            if(!TextUtils.isEmpty(GenericErrorHandler.getErrorMessages(GenericErrorHandler.parseError(throwable)))) {
                                showError(GenericErrorHandler.getErrorMessages(GenericErrorHandler.parseError(throwable)));
                            }else {
                                showError(AppEntry.getContext().getString(R.string.darkweb_add_cc_error) + AppEntry.getContext().getString(R.string.error_code) + " " + throwable.getMessage());
                            }
                        } else {
                            showError(AppEntry.getContext().getString(R.string.darkweb_add_cc_error) + AppEntry.getContext().getString(R.string.error_code) + " " + throwable.getMessage());
                        }
                    }
                }

                @Override
                public void success(Response<MonitoredItem[]> response) {
                    hideProgress();
                    // The cast assumes the host activity is a NavigationActivity.
                    if (addCardCall == null || addCardCall.isCanceled()) {
                        return;
                    }
                    ((NavigationActivity) getActivity()).goToDarkweb();
                }
            });
        } catch (Exception ex) {
            // An exception with a cause that ExceptionChecker does not class as generic shows the
            // cause's message. Any other exception shows the fixed card error string.
            if (ex.getCause() != null && !ExceptionChecker.isGenericError(ex)) {
                final String error = ex.getCause().getMessage();
                showError(error);
            } else {
                final String error = AppEntry.getContext().getString(R.string.darkweb_add_cc_error);
                showError(error);
            }
        }

    }

    /**
     * Shows the message as a short Snackbar on the root view and does nothing once the view is
     * gone. A failure while showing it is only logged under TAG.
     */
    public final void showError(String errorMessage) {
        try {
            if (getView() != null) {
                Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            Log.e(TAG, "Error displaying snackbar");
        }
    }

}
