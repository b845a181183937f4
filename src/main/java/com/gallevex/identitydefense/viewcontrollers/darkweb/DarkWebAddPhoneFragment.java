/*
 * Collects a phone number and a type chosen from a spinner, and posts them to the server as a
 * single monitored item of type "phone" through ApiClient. The save button feeds submitPhone,
 * which wraps a Phone in a MonitoredItem inside a one-element array, enqueues the request and
 * keeps the Call in pendingCall. onStop cancels that call, and both callback branches check
 * pendingCall for cancellation before using the activity, so a result that arrives after the
 * fragment stops is dropped. Success moves to the dark web screen through NavigationActivity;
 * failure goes to tokenExpiredError or to a Snackbar message.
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
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.model.Phone;
import com.gallevex.identitydefense.util.GenericErrorHandler;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;

public class DarkWebAddPhoneFragment extends BaseFragment {

    public static final String TAG = DarkWebAddPhoneFragment.class.getSimpleName();

    @BindView(R.id.phone_spinner) public Spinner stateSpinner;

    @BindView(R.id.tv_state_spinner_error)
    public TextView spinnerErrorTextView;

    @BindView(R.id.til_phone) public TextInputLayout phoneTextInputLayout;
    @BindView(R.id.et_phone) public TextInputEditText phone1EditText;

    @BindView(R.id.dw_save_button) public Button saveButton;

    @BindView(R.id.tv_title_bar_text) public TextView titleTextView;
    @BindView(R.id.title_back) public RelativeLayout titleBack;
    @BindView(R.id.title_bar_info_button) public ImageButton titleBarInfoButton;

    /**
     * Latest request started by submitPhone, shared by its callbacks and onStop; each submit
     * replaces it, so onStop cancels only the newest call.
     */
    public Call pendingCall;

    public static DarkWebAddPhoneFragment newInstance(){
        return new DarkWebAddPhoneFragment();
    }

    /**
     * Either value empty means nothing is sent and the user is just taken back, e.g. an empty
     * number field with any spinner choice ends in onBackPressed.
     */
    public final void submitPhone(String phone1, String phone1Type) {

        if(TextUtils.isEmpty(phone1) || TextUtils.isEmpty(phone1Type)){
            getActivity().onBackPressed();
            return;
        }

        Phone sapiPhone = new Phone();
        sapiPhone.setNumber(phone1);
        sapiPhone.setType(phone1Type);

        MonitoredItem monitoredItem = new MonitoredItem();
        monitoredItem.setItemType("phone");
        monitoredItem.setPhone(sapiPhone);

        ArrayList<MonitoredItem> monitoredItemArrayList = new ArrayList<>();
        monitoredItemArrayList.add(monitoredItem);

        // The list always holds exactly one item, so postPhone is a one-element array in the form
        // addMonitoredItem takes.
        MonitoredItem[] postPhone = monitoredItemArrayList.toArray(new MonitoredItem[monitoredItemArrayList.size()]);

        try {
            // Creating and enqueuing the call sit inside the try, so exceptions thrown while
            // setting up the request reach the catch below, while failures of the request itself
            // arrive in failure.
            pendingCall = ApiClient.pdrInterface().addMonitoredItem(postPhone);

            pendingCall.enqueue(new PDRCallback<MonitoredItem[]>() {
                @Override
                public void success(Response<MonitoredItem[]> result) {


                    hideProgress();

                    // hideProgress runs first either way; after that, a call cancelled by onStop
                    // stops here so no navigation happens for a stopped fragment.
                    if (pendingCall == null || pendingCall.isCanceled())
                        return;

                    ((NavigationActivity) getActivity()).goToDarkweb();

                }

                @Override
                public void failure(Throwable reason) {

                    hideProgress();

                    if (pendingCall == null || pendingCall.isCanceled())
                        return;

                    String reasonString = reason.getMessage();
                    // The status reaches this callback as the message text; a message of exactly
                    // "401" goes to tokenExpiredError instead of a Snackbar.
                    if ("401".equals(reasonString)) { // unauthorized
                        tokenExpiredError();
                    } else {

                        // Checked only on the Snackbar branch; isAdded comes first so getActivity
                        // is not used once the fragment is detached.
                        if (!isAdded() || getActivity().isFinishing()) return;

                        // Only a cause whose text contains "Duplicate type" tries the parsed
                        // server message; if that is empty, or for any other cause, the text is
                        // the add-phone error string, the error-code label, a space and
                        // reason.getMessage(), e.g. a message of "500" ends the text with " 500".
                        if (reason.getCause() != null && reason.getCause().toString().contains("Duplicate type")) {
                            if( !TextUtils.isEmpty(GenericErrorHandler.getErrorMessages(GenericErrorHandler.parseError(reason)))) {
                                showError(GenericErrorHandler.getErrorMessages(GenericErrorHandler.parseError(reason)));
                            } else {
                                showError(AppEntry.getContext().getString(R.string.darkweb_add_phone_error)
                                        + AppEntry.getContext().getString(R.string.error_code) + " " + reason.getMessage());
                            }
                        } else {showError(AppEntry.getContext().getString(R.string.darkweb_add_phone_error)
                                + AppEntry.getContext().getString(R.string.error_code) + " " + reason.getMessage());
                        }
                    }
                }
            });
        } catch(Exception e) {
            // Uses the cause's message when there is a cause and ExceptionChecker.isGeneric is
            // false; otherwise the fixed add-phone error string.
            if (e.getCause() != null && !ExceptionChecker.isGeneric(e)) {
                showError(e.getCause().getMessage());
            } else {
                showError(AppEntry.getContext().getString(R.string.darkweb_add_phone_error));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // get the layout view
        View view = inflater.inflate(R.layout.layout_dw_add_phone, container, false);

        // Binding must come before any field use below, since all the view fields are filled by
        // it.
        ButterKnife.bind(this, view);

        setTextViewWithString(titleTextView, R.string.darkweb_phone_dw_item);

        saveButton.setEnabled(true);
        saveButton.setOnClickListener(v -> {
            // The spinner value is read with toString on the selected item, so the spinner needs a
            // selection when save is tapped.
            submitPhone(phone1EditText.getText().toString(),stateSpinner.getSelectedItem().toString());
        });

        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous screen through the parent fragment manager rather than
                // the activity's back handling.
                popBackStack(getParentFragmentManager());
            }
        });

        titleBarInfoButton.setVisibility(View.VISIBLE);
        titleBarInfoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        return view;
    }

    /**
     * Cancelling here makes both callbacks see isCanceled and return without navigating or showing
     * errors.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }



    /**
     * Shows the text in a short Snackbar only while the fragment has a view; any exception while
     * building or showing it is caught and ignored.
     */
    public final void showError(String errorText) {
        try {
            if (getView() != null)
                Snackbar.make(getView(), errorText, Snackbar.LENGTH_SHORT).show();
        }
        catch (Exception e) {}
    }
}
