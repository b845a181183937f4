/*
 * Lets the user see which email addresses are under dark web monitoring, add a new one, and delete
 * an existing one. onCreateView binds the views, wires the title-bar and save buttons, and fills
 * the list with the email-type entries from AppEntry's shared monitored items. submitEmail sends a
 * one-element add request and requestEmailDeletion sends a delete by id. In both callbacks,
 * progress is hidden first, and the callback then acts only if its stored call is non-null and not
 * cancelled. onStop cancels a pending add call, which is how that callback learns to skip
 * navigation and error messages once the fragment has stopped.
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

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.MonitoredItemOnDeleteClickListener;
import com.gallevex.identitydefense.adapters.MonitoredItemsAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.util.DarkWebMonitoredItemType;
import com.gallevex.identitydefense.util.GenericErrorHandler;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.AddEmailClickListener;
import unnamed.DeleteCancelClickListener;
import unnamed.DeleteConfirmClickListener;
import unnamed.ExceptionChecker;

/**
 * Implements the adapter's delete listener, so tapping delete on a row in the list lands in
 * onDeleteClick with that row's item.
 */
public class DarkWebAddEmailFragment extends BaseFragment implements MonitoredItemOnDeleteClickListener {

    public static final String TAG = DarkWebAddEmailFragment.class.getSimpleName();
    /**
     * Kept as fields so that the enqueued callbacks and onStop can check or cancel the request in
     * flight. Each new submit or delete overwrites its field.
     */
    public Call addItemCall, deleteItemCall;
    /**
     * Both are created fresh in every onCreateView, so they belong to the current view and are
     * replaced when the view is recreated.
     */
    public MonitoredItemsAdapter monitoredItemsAdapter;
    public LinearLayoutManager layoutManager;

    /**
     * Filled by ButterKnife.bind in onCreateView, so these are null before the view exists and
     * after the binding is unbound.
     */
    @BindView(R.id.dw_save_button)                  public Button saveButton;
    @BindView(R.id.tv_title_bar_text)               public TextView titleTextView;
    @BindView(R.id.title_back)                      public RelativeLayout backBtn;
    @BindView(R.id.set_email_number_input)          public TextInputEditText emailText;
    @BindView(R.id.wl_emails_recyclerview)          public RecyclerView emailsRecyclerView;
    @BindView(R.id.title_bar_info_button)           public ImageButton titleBarInfoButton;

    public static DarkWebAddEmailFragment newInstance() {
        return new DarkWebAddEmailFragment();
    }

    /**
     * Shows the message only while the fragment has a view. Any exception from building or showing
     * the snackbar is swallowed, so network callbacks can call this late without crashing.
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

    /**
     * Stricter than showSnackbarMessage: it also needs the fragment attached and its activity not
     * finishing. A failure is logged rather than thrown.
     */
    public final void showRemoveItemError() {

        try {
            if (getView() != null) {
                if (isAdded() && !getActivity().isFinishing()) {
                    Snackbar.make(getView(), R.string.darkweb_remove_item_error, Snackbar.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Error displaying snackbar");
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
        View view = inflater.inflate(R.layout.layout_dw_add_email_new, container, false);
        // Must run before any bound field is used; every view reference below depends on it.
        ButterKnife.bind(this,view);

        setTextViewWithString(titleTextView,R.string.darkweb_email_dw_item);

        saveButton.setEnabled(true);
        // The listener is given this fragment so it can reach the fragment's public members when
        // Save is tapped.
        saveButton.setOnClickListener(new AddEmailClickListener(this));

        backBtn.setVisibility(View.VISIBLE);

        backBtn.setOnClickListener((View v) ->
        {
           // Goes through the static helper, which casts the host activity to NavigationActivity.
           DarkWebAddEmailFragment.goToDarkwebScreen(this);
        });

        titleBarInfoButton.setVisibility(View.VISIBLE);
        titleBarInfoButton.setOnClickListener((View v) ->
        {
            // The info button performs no action
            String tag = TAG;
        });

        layoutManager = new LinearLayoutManager(getActivity());
        // Passing this as the listener routes the adapter's delete taps back to onDeleteClick.
        monitoredItemsAdapter = new MonitoredItemsAdapter(getActivity().getApplicationContext(), this);

        emailsRecyclerView.setLayoutManager(layoutManager);
        emailsRecyclerView.setAdapter(monitoredItemsAdapter);

        // Keeps only items whose type maps to EMAIL_ITEM_TYPE, in their original order. For
        // example, three shared items where two map to that type leave two rows. An empty shared
        // list gives an empty adapter.
        List<MonitoredItem> allItems = AppEntry.getDarkwebMonitoredItemsList();
        ArrayList<MonitoredItem> emailItems = new ArrayList<>();
        for(MonitoredItem item:allItems)
            if(DarkWebMonitoredItemType.getMonitoredItemTypeEnum(item.getItemType()) ==  DarkWebMonitoredItemType.EMAIL_ITEM_TYPE)
                emailItems.add(item);
        monitoredItemsAdapter.setMonitoredItemList(emailItems);
        return view;
    }

    /**
     * Asks for confirmation before deleting. The dialog names the item's email address, the
     * positive button gets a DeleteConfirmClickListener holding this fragment and the item, and
     * the negative button gets a DeleteCancelClickListener.
     */
    @Override
    public void onDeleteClick(MonitoredItem item, int position)
    {
        ExceptionChecker.stringBuilderOf("Clicked on deleting the item ").append(item.getId()).toString();

        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), R.style.LoginAlertTheme);
        alertBuilder.setTitle(String.format(getResources().getString(R.string.darkweb_remove_confirm_title)));
        alertBuilder.setMessage(String.format(getResources().getString(R.string.darkweb_remove_confirm_message), item.getEmailAddress()));
        // Not cancellable, so tapping outside or pressing back cannot dismiss it; the user has to
        // choose one of the two buttons.
        alertBuilder.setCancelable(false);
        alertBuilder.setPositiveButton(
                AppEntry.getContext().getString(R.string.darkweb_remove_cc_alert_delete_button),
                new DeleteConfirmClickListener(this, item));
        alertBuilder.setNegativeButton(
                AppEntry.getContext().getString(R.string.darkweb_remove_cc_alert_nevermind_button),
                new DeleteCancelClickListener(this));
        // Any dialog already showing is dismissed before the shared INSTANCE is replaced, so it is
        // not left on screen with no reference to it.
        AppAlertDialog.dismissAlertIfShowing();
        AppAlertDialog.INSTANCE = alertBuilder.create();
        AppAlertDialog.showDialogIfNotShowing();

    }

    /**
     * Cancelling here makes the add callbacks see isCanceled and skip navigation and snackbars
     * after the fragment stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(addItemCall != null)
            addItemCall.cancel();
    }

    /**
     * Static, and casts the given fragment's activity, so the host must be a NavigationActivity or
     * the cast throws ClassCastException.
     */
    public static void goToDarkwebScreen(DarkWebAddEmailFragment currentInstance)
    {
        ((NavigationActivity) currentInstance.getActivity()).goToDarkweb();
    }


    /**
     * TextUtils.isEmpty is true for both null and "", so blank input just goes back without
     * sending anything.
     */
    public final void submitEmail(String emailText) {
        if (TextUtils.isEmpty(emailText)) {
            getActivity().onBackPressed();
            return;
        }
        MonitoredItem newMonitoredItem = new MonitoredItem();
        newMonitoredItem.setItemType("email");
        newMonitoredItem.setEmailAddress(emailText);

        List<MonitoredItem> monitoredItemList = new ArrayList<>();
        monitoredItemList.add(newMonitoredItem);

        // The list holds exactly one item, so the array sent to the server has length one.
        MonitoredItem[] itemsToAdd = monitoredItemList.toArray(new MonitoredItem[monitoredItemList.size()]);

        try {
            addItemCall = ApiClient.pdrInterface().addMonitoredItem(itemsToAdd);
            addItemCall.enqueue(new PDRCallback<MonitoredItem[]>() {
                @Override
                public void success(Response<MonitoredItem[]> response) {
                    hideProgress();
                    // Navigation happens only for a request that is still live; a call cancelled
                    // in onStop ends here.
                    if (addItemCall != null && !addItemCall.isCanceled())
                        DarkWebAddEmailFragment.goToDarkwebScreen(DarkWebAddEmailFragment.this);
                }

                @Override
                public void failure(Throwable throwable) {
                    hideProgress();
                    if (addItemCall != null && !addItemCall.isCanceled()) {
                        // An exception message of exactly "401" sends the user into the
                        // token-expired flow instead of showing a snackbar.
                        if ("401".equals(throwable.getMessage())) {
                            tokenExpiredError();
                        } else {
                            if (isAdded() && !getActivity().isFinishing()) {
                                // For a cause whose text contains "Duplicate type", the server's
                                // parsed error messages are shown if there are any. Every other
                                // failure gets the generic text plus the throwable's message, e.g.
                                // a message of "500" ends the snackbar with the error_code string
                                // followed by " 500".
                                if(throwable.getCause() != null && throwable.getCause().toString().contains("Duplicate type"))
                                {
                                    if(!TextUtils.isEmpty(GenericErrorHandler.getErrorMessages(GenericErrorHandler.parseError(throwable))))
                                        showSnackbarMessage(GenericErrorHandler.getErrorMessages(GenericErrorHandler.parseError(throwable)));
                                    else
                                        showSnackbarMessage(AppEntry.getContext().getString(R.string.darkweb_add_email_error) + AppEntry.getContext().getString(R.string.error_code) +" " + throwable.getMessage());
                                }

                                else
                                    showSnackbarMessage(AppEntry.getContext().getString(R.string.darkweb_add_email_error) + AppEntry.getContext().getString(R.string.error_code) +" " + throwable.getMessage());
                            }
                        }
                    }
                }
            });
        } catch (Exception ex) {
            // Catches exceptions raised while building or enqueuing the request. The cause's own
            // message is shown only when there is a cause and ExceptionChecker does not treat the
            // exception as handled; otherwise the generic add-email error is shown.
            if (ex.getCause() != null && !ExceptionChecker.isHandledException(ex))
                showSnackbarMessage(ex.getCause().getMessage());
            else
                showSnackbarMessage(AppEntry.getContext().getString(R.string.darkweb_add_email_error));
        }

    }

    /**
     * A null or empty id goes back without a request. Otherwise progress is shown until one of the
     * callbacks hides it.
     */
    public final void requestEmailDeletion(String id) {

        if (id == null || TextUtils.isEmpty(id)) {
            getActivity().onBackPressed();
            return;
        }
        showProgress();

        // Built through pdrClient().create(ApiClientInterface.class), unlike submitEmail, which
        // uses pdrInterface().
        deleteItemCall = ApiClient.pdrClient().create(ApiClientInterface.class).deleteMonitoredItem(id);
        deleteItemCall.enqueue(new PDRCallback<Void>() {
            @Override
            public void success(Response<Void> response) {
                hideProgress();
                // Nothing happens if the delete call was cancelled or the fragment is detached.
                if (deleteItemCall != null && !deleteItemCall.isCanceled() && getActivity() != null)
                    getActivity().onBackPressed();
            }

            @Override
            public void failure(Throwable throwable) {
                hideProgress();
                // On a live call, a "401" message starts the token-expired flow and any other
                // failure shows the remove-item snackbar.
                if (deleteItemCall != null && !deleteItemCall.isCanceled()) {
                    if ("401".equals(throwable.getMessage())) {
                        tokenExpiredError();
                    } else {
                        showRemoveItemError();
                    }
                }
            }
        });
    }

}
