/*
 * Shows a screen where the user enters an address and sends it to the server as a monitored
 * dark-web item. onCreateView inflates the layout and binds its views. It hides the address view's
 * own save and cancel buttons and hands this fragment to AddressSaveClickListener on the
 * screen-level save button. addMonitoredAddress wraps the address in a one-element MonitoredItem
 * array and enqueues the request, keeping the call in addressCall so onStop can cancel it. Both
 * callbacks check that field before acting. Success sends the NavigationActivity host back to the
 * dark-web screen, and every error path ends in showError's Snackbar.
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
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Address;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.util.GenericErrorHandler;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.widgets.AddressView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.AddressSaveClickListener;
import unnamed.ExceptionChecker;

public class DarkWebAddAddressFragment extends BaseFragment {

    public static final String TAG = DarkWebAddAddressFragment.class.getSimpleName();

    public static DarkWebAddAddressFragment newInstance() {
        return new DarkWebAddAddressFragment();
    }

    @BindView(R.id.title_back)
    public RelativeLayout titleBack;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleTextView;

    @BindView(R.id.title_bar_info_button)
    public ImageButton titleBarInfoButton;

    @BindView(R.id.dw_save_button)
    public Button saveButton;

    @BindView(R.id.personal_details_address_view)
    public AddressView addressView;

    @BindView(R.id.personal_save_button)
    public Button addressLevelSaveButton;

    @BindView(R.id.personal_cancel_button)
    public Button addressLevelCancelButton;

    /**
     * The latest add request. onStop cancels it, and the callbacks return early once it is
     * cancelled, so a reply that arrives after the screen stops neither navigates nor shows an
     * error.
     */
    public Call addressCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_dw_add_address, container, false);
        ButterKnife.bind(this, rootView);
        setTextViewWithString(titleTextView, R.string.darkweb_address_dw_item);
        // The embedded address view's own save and cancel buttons are hidden, which leaves
        // saveButton as the only submit control on this screen.
        addressLevelCancelButton.setVisibility(View.GONE);
        addressLevelSaveButton.setVisibility(View.GONE);
        saveButton.setEnabled(true);
        saveButton.setOnClickListener(new AddressSaveClickListener(this));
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
                String tag = DarkWebAddAddressFragment.TAG;
            }
        });

        return rootView;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers a stop before any address was ever submitted.
        if(addressCall != null) {
            addressCall.cancel();
        }
    }

    /**
     * Builds a MonitoredItem of type "address" around the given address and posts it through
     * ApiClient. The reply is handled asynchronously by the PDRCallback below, and only exceptions
     * thrown while creating or enqueuing the call reach the catch block.
     */
    public final void addMonitoredAddress(Address address) {
        MonitoredItem item = new MonitoredItem();
        item.setItemType("address");
        item.setAddress(address);

        List<MonitoredItem> monitoredItems = new ArrayList<>();
        monitoredItems.add(item);

        // A sized toArray on the one-item list always yields an array of length 1, which is the
        // shape addMonitoredItem takes.
        MonitoredItem[] items = monitoredItems.toArray(new MonitoredItem[monitoredItems.size()]);

        try {
            addressCall = ApiClient.pdrInterface().addMonitoredItem(items);
            addressCall.enqueue(new PDRCallback<MonitoredItem[]>() {
                @Override
                public void failure(Throwable throwable) {
                    hideProgress();
                    // hideProgress runs before the guard, so it is called even for a cancelled
                    // call. The guard then stops a late reply from touching the UI.
                    if (addressCall == null || addressCall.isCanceled()) {
                        return;
                    }
                    // A failure whose message is exactly "401" is treated as an expired session
                    // and goes to tokenExpiredError instead of being shown as text. Other errors
                    // are shown only while the fragment is attached and its activity is not
                    // finishing.
                    if ("401".equals(throwable.getMessage())) {
                        tokenExpiredError();
                    } else if (isAdded() && !getActivity()
                            .isFinishing()) {
                        // The server's parsed error text is preferred only when the cause mentions
                        // "Duplicate type" and parsing yields non-empty text. Otherwise the
                        // message is the address error string, then the error-code label, a space
                        // and the throwable's message, so a message of "500" ends the text with "
                        // 500".
                        if (throwable.getCause() != null && throwable.getCause().toString().contains("Duplicate type")) {
                            if(!TextUtils.isEmpty(GenericErrorHandler.getErrorMessages(GenericErrorHandler.parseError(throwable)))) {
                                showError(GenericErrorHandler.getErrorMessages(GenericErrorHandler.parseError(throwable)));
                            }else {
                                showError(AppEntry.getContext().getString(R.string.darkweb_add_address_error) + AppEntry.getContext().getString(R.string.error_code) + " " + throwable.getMessage());
                            }
                        } else {
                            showError(AppEntry.getContext().getString(R.string.darkweb_add_address_error) + AppEntry.getContext().getString(R.string.error_code) + " " + throwable.getMessage());
                        }
                    }
                }

                @Override
                public void success(Response<MonitoredItem[]> response) {
                    hideProgress();
                    // The cast assumes the host activity is a NavigationActivity.
                    if (addressCall == null || addressCall.isCanceled()) {
                        return;
                    }
                    ((NavigationActivity) getActivity()).goToDarkweb();
                }
            });
        } catch (Exception ex) {
            // If the exception has a cause that ExceptionChecker does not class as generic, the
            // cause's own message is shown. Otherwise the fixed address error string is shown.
            if (ex.getCause() != null && !ExceptionChecker.isGenericError(ex)) {
                final String error = ex.getCause().getMessage();
                showError(error);
            } else {
                final String error = AppEntry.getContext().getString(R.string.darkweb_add_address_error);
                showError(error);
            }
        }

    }

    /**
     * Shows the message as a short Snackbar on the fragment's root view. It does nothing once the
     * view is gone, and an exception from making or showing the Snackbar is caught and dropped.
     */
    public final void showError(String errorMessage) {
        try {
            if (getView() != null) {
                Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
        }
    }

}
