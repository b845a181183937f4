/*
 * Lets the user enter a national provider identifier and submit it for dark web monitoring.
 * onCreateView binds the views, sets the title, attaches the save listener, and wires the back
 * button to pop the parent fragment manager's back stack. submitNpi puts the number in an Npi,
 * wraps that in a one-element MonitoredItem array, and enqueues an add request. On success it
 * moves the NavigationActivity host to the dark web screen; on failure it starts the token-expired
 * flow or shows a snackbar. onStop cancels the pending request, and both callbacks check
 * isCanceled, so a stopped fragment neither navigates nor shows errors.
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
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.model.Npi;
import com.gallevex.identitydefense.util.GenericErrorHandler;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;
import unnamed.NpiSaveClickListener;

public class DarkWebAddNpiFragment extends BaseFragment {

    public static final String TAG = DarkWebAddSinFragment.class.getSimpleName();
    /**
     * Held as a field so the callbacks and onStop can see, and cancel, the one request in flight.
     * Each submit overwrites it.
     */
    public Call addNpiCall;
    @BindView(R.id.set_nip_input)           public TextInputEditText nipText;
    @BindView(R.id.text_input_layout)       public TextInputLayout nipTextLayout;
    @BindView(R.id.title_back)              public RelativeLayout titleBack;
    @BindView(R.id.tv_title_bar_text)       public TextView titleTextView;
    @BindView(R.id.dw_save_button)          public Button saveButton;
    @BindView(R.id.title_bar_info_button)    public ImageButton titleBarInfoButton;

    public static DarkWebAddNpiFragment newInstance() {
        return new DarkWebAddNpiFragment();
    }

    /**
     * Blank or null input goes back without sending anything. Otherwise the number travels inside
     * an Npi object rather than as a plain field on the item.
     */
    public final void submitNpi(String npiText) {

        if (TextUtils.isEmpty(npiText)) {
            getActivity().onBackPressed();
            return;
        }
        Npi np = new Npi();
        np.setNumber(npiText);

        MonitoredItem newMonitoredItem = new MonitoredItem();
        newMonitoredItem.setItemType("national provider identifier");
        newMonitoredItem.setNpi(np);

        List<MonitoredItem> monitoredItemList = new ArrayList<>();
        monitoredItemList.add(newMonitoredItem);

        MonitoredItem[] itemsToAdd = monitoredItemList.toArray(new MonitoredItem[monitoredItemList.size()]);

        try {
            // Every submit replaces addNpiCall, and the callbacks always read the field, not the
            // call they were enqueued on.
            addNpiCall = ApiClient.pdrInterface().addMonitoredItem(itemsToAdd);
            addNpiCall.enqueue(new PDRCallback<MonitoredItem[]>() {
                @Override
                public void success(Response<MonitoredItem[]> response) {
                    hideProgress();
                    // Casts the host activity, so this fragment must live in a NavigationActivity
                    // for the navigation to work.
                    if (addNpiCall != null && !addNpiCall.isCanceled()) {
                        ((NavigationActivity) getActivity()).goToDarkweb();
                    }
                }

                @Override
                public void failure(Throwable throwable) {
                    hideProgress();
                    if (addNpiCall != null && !addNpiCall.isCanceled()) {
                        // An exception message of exactly "401" starts the token-expired flow. Any
                        // other failure is shown only while the fragment is attached and its
                        // activity is not finishing.
                        if ("401".equals(throwable.getMessage())) {
                            tokenExpiredError();
                        } else {
                            if (isAdded() && !getActivity().isFinishing()) {

                                // A "Duplicate type" cause prefers the server's parsed messages.
                                // Otherwise, and when that parse yields nothing, the text is the
                                // add-NPI error, then the error_code string, a space, and the
                                // throwable's message.
                                if(throwable.getCause() != null && throwable.getCause().toString().contains("Duplicate type"))
                                {
                                    if(!TextUtils.isEmpty(GenericErrorHandler.getErrorMessages(GenericErrorHandler.parseError(throwable))))
                                        showSnackbarMessage(GenericErrorHandler.getErrorMessages(GenericErrorHandler.parseError(throwable)));
                                    else
                                        showSnackbarMessage(AppEntry.getContext().getString(R.string.darkweb_add_nip_error) + AppEntry.getContext().getString(R.string.error_code) +" " + throwable.getMessage());
                                }

                                else
                                    showSnackbarMessage(AppEntry.getContext().getString(R.string.darkweb_add_nip_error) + AppEntry.getContext().getString(R.string.error_code) +" " + throwable.getMessage());
                            }

                        }
                    }
                }
            });
        } catch (Exception ex) {
            // Handles exceptions raised synchronously while creating or enqueuing the call. The
            // cause's message is shown only if there is a cause that ExceptionChecker does not
            // treat as handled.
            if (ex.getCause() != null && !ExceptionChecker.isHandledException(ex))
                showSnackbarMessage(ex.getCause().getMessage());
            else
                showSnackbarMessage(AppEntry.getContext().getString(R.string.darkweb_add_sin_error));
        }
    }

    /**
     * Does nothing once the view is gone, and swallows any exception from the snackbar, so late
     * callbacks cannot crash here.
     */
    public final void showSnackbarMessage(String message){
        try {
            if (getView() != null) {
                Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT).show();
            }
        }
        catch (Exception e)
        {
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    )
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_dw_add_npi, container, false);
        // Must come before any use of the bound fields below.
        ButterKnife.bind(this,view);

        setTextViewWithString(titleTextView,R.string.darkweb_national_provider_identifier);

        saveButton.setEnabled(true);
        // The listener gets this fragment so it can reach the fragment's public members when Save
        // is tapped.
        saveButton.setOnClickListener(new NpiSaveClickListener(this));

        titleBack.setVisibility(View.VISIBLE);

        titleBack.setOnClickListener((View v) ->
        {
            // Pops the parent fragment manager's back stack here, while the email screen navigates
            // through NavigationActivity instead.
            popBackStack(getParentFragmentManager());
        });

        titleBarInfoButton.setVisibility(View.VISIBLE);
        titleBarInfoButton.setOnClickListener((View v) ->
        {
            // The info button performs no action
            String tag = TAG;
        });


        return view;
    }

    /**
     * Cancelling makes the callbacks' isCanceled check suppress navigation and snackbars after the
     * fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (addNpiCall != null)
            addNpiCall.cancel();
    }

}
