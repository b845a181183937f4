/*
 * Takes one text entry and posts it as a monitored item of type "sin" that holds only its last
 * character and a hash from Common.sha256, never the full entry. onCreateView fills the title,
 * plus limit and tooltip texts taken as HTML from the fragment's arguments, and wires save to
 * submitSin. The request follows the same path as the phone screen: the Call is kept in
 * pendingCall, onStop cancels it, and the callbacks return early once it is cancelled. Success
 * moves to the dark web screen; failure goes to tokenExpiredError or to a Snackbar message.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.gallevex.identitydefense.model.Sin;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.DarkWebMonitoredItemType;
import com.gallevex.identitydefense.util.GenericErrorHandler;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;

public class DarkWebAddSinFragment extends BaseFragment{

    @BindView(R.id.tv_title_bar_text)
    public TextView titleTextView;

    @BindView(R.id.darkweb_megamenu_limit_tv_default)
    public TextView limitTextView;

    @BindView(R.id.darkweb_megamenu_tooltip_tv_default)
    public TextView tooltipTextView;

    @BindView(R.id.dw_save_button) public Button saveButton;

    @BindView(R.id.set_sin_input)
    public TextInputEditText sinText;

    @BindView(R.id.text_input_layout)
    public TextInputLayout sinTextLayout;

    /**
     * Latest request from submitSin, shared by its callbacks and onStop, which cancels it.
     */
    public Call pendingCall;

    public static DarkWebAddSinFragment newInstance(){
        return new DarkWebAddSinFragment();
    }

    public static final String TAG = DarkWebAddSinFragment.class.getSimpleName();

    /**
     * getArguments is used without a null check, so the fragment must be given a Bundle holding
     * both DarkWebMonitoredItemType keys before its view is created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // get the layout view
        View view = inflater.inflate(R.layout.layout_dw_add_sin, container, false);

        ButterKnife.bind(this, view);

        setTextViewWithString(titleTextView, R.string.darkweb_sin_dw_item);
        // Html.fromHtml renders any markup in the argument strings instead of showing it as plain
        // text.
        limitTextView.setText(Html.fromHtml(this.getArguments().getString(DarkWebMonitoredItemType.LIMIT_ARGUMENT)));
        tooltipTextView.setText(Html.fromHtml(this.getArguments().getString(DarkWebMonitoredItemType.TOOLTIP_ARGUMENT)));

        saveButton.setEnabled(true);
        saveButton.setOnClickListener(v -> {
            submitSin(sinText.getText().toString());
        });

        return view;
    }

    public final void submitSin(String sin1) {

        // Empty input sends nothing and just takes the user back.
        if(TextUtils.isEmpty(sin1)){
            getActivity().onBackPressed();
            return;
        }

        Sin sapiSin = new Sin();

        // Only the final character is kept in clear, e.g. "123456789" stores "9".
        sapiSin.setLastOne(sin1.length() > 0 ? sin1.substring(sin1.length() - 1) : "");
        // The hash covers the whole entry, so identical input always produces the same stored
        // value.
        sapiSin.setHash(Common.sha256(sin1));

        MonitoredItem monitoredItem = new MonitoredItem();
        monitoredItem.setItemType("sin");
        monitoredItem.setSin(sapiSin);

        ArrayList<MonitoredItem> monitoredItemArrayList = new ArrayList<>();
        monitoredItemArrayList.add(monitoredItem);

        // One-element array in the form addMonitoredItem takes.
        MonitoredItem[] postSin = monitoredItemArrayList.toArray(new MonitoredItem[monitoredItemArrayList.size()]);

        try {
            // Setup exceptions from creating or enqueuing the call go to the catch below; request
            // failures arrive in failure.
            pendingCall = ApiClient.pdrInterface().addMonitoredItem(postSin);

            pendingCall.enqueue(new PDRCallback<MonitoredItem[]>() {
                @Override
                public void success(Response<MonitoredItem[]> result) {

                    hideProgress();

                    // A call cancelled by onStop stops here, after hideProgress, so no navigation
                    // happens for a stopped fragment.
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
                    // A reason message of exactly "401" goes to tokenExpiredError instead of a
                    // Snackbar.
                    if ("401".equals(reasonString)) {  // unauthorized
                        tokenExpiredError();
                    } else {

                        // isAdded is checked first so getActivity is not used once the fragment is
                        // detached.
                        if (!isAdded() || getActivity().isFinishing())
                            return;

                        // Only a "Duplicate type" cause tries the parsed server message;
                        // otherwise, or when it is empty, the text is the add-sin error string,
                        // the error-code label, a space and reason.getMessage().
                        if (reason.getCause() != null && reason.getCause().toString().contains("Duplicate type")) {
                            if( !TextUtils.isEmpty(GenericErrorHandler.getErrorMessages(GenericErrorHandler.parseError(reason)))) {
                                showError(GenericErrorHandler.getErrorMessages(GenericErrorHandler.parseError(reason)));
                            } else {
                                showError(AppEntry.getContext().getString(R.string.darkweb_add_sin_error)
                                        + AppEntry.getContext().getString(R.string.error_code) + " " + reason.getMessage());
                            }
                        } else {
                            showError(AppEntry.getContext().getString(R.string.darkweb_add_sin_error)
                                    + AppEntry.getContext().getString(R.string.error_code) + " " + reason.getMessage());
                        }

                    }
                }
            });
        } catch (Exception e) {
            // The cause's message is shown only when there is a cause and
            // ExceptionChecker.isGeneric is false; otherwise the fixed add-sin error string.
            if (e.getCause() != null && !ExceptionChecker.isGeneric(e)) {
                showError(e.getCause().getMessage());
            } else {
                showError(AppEntry.getContext().getString(R.string.darkweb_add_sin_error));
            }
        }
    }

    /**
     * Cancelling makes both callbacks return early without navigating or showing errors.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    /**
     * Shows a short Snackbar only while the fragment has a view; exceptions while showing it are
     * caught and ignored.
     */
    public final void showError(String errorText) {
        try {
            if (getView() != null)
                Snackbar.make(getView(), errorText, Snackbar.LENGTH_SHORT).show();
        }
        catch (Exception e) {}
    }
}
