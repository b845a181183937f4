/*
 * Shows the signed-in user's collected invoices in a vertical list. When the view is created it
 * shows a progress indicator and calls getProfile, which looks up the profile using the user id
 * taken from the JWT. If that profile has a subscription id, loadInvoices fetches that
 * subscription's collected invoices, and showInvoices passes them to the adapter. Both requests
 * are kept in fields so onStop can cancel them, and every callback returns early once its call is
 * canceled. A failure whose message is "401" goes to tokenExpiredError; any other failure shows a
 * Snackbar whose Retry starts again at getProfile.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.InvoicesAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.Content;
import com.gallevex.identitydefense.model.InvoiceStatus;
import com.gallevex.identitydefense.model.SubscriberInvoice;
import com.gallevex.identitydefense.model.UserProfile;
import com.gallevex.identitydefense.util.Common;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;

public class BillingHistoryFragment extends BaseFragment
{
    public static final String TAG = CancellationFragment.class.getSimpleName();
    /**
     * Created in onViewCreated before any request starts, so it exists by the time showInvoices
     * dereferences it.
     */
    public InvoicesAdapter invoicesAdapter;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarText;

    /**
     * The most recent profile and invoice requests. Each callback checks the field rather than the
     * call it was enqueued on, so a retry that reassigns a field changes what older callbacks see
     * as canceled.
     */
    public Call profileCall, invoiceCall;

    public static BillingHistoryFragment newInstance()
    {
        return new BillingHistoryFragment();
    }

    @BindView(R.id.invoice_recyclerView)
    public RecyclerView invoiceRecyclerView;
    @BindView(R.id.no_history_tv)
    public TextView noHistoryText;

    /**
     * Asks only for invoices with status COLLECTED. Every path through the callback hides the
     * progress indicator.
     */
    public final void loadInvoices(String subscriptionId)
    {
        invoiceCall = ApiClient.pdrClient().create(ApiClientInterface.class).getSubscriptionInvoices(subscriptionId,InvoiceStatus.COLLECTED);

        invoiceCall.enqueue(new PDRCallback<SubscriberInvoice>() {
            @Override
            public void failure(Throwable t)
            {
                hideProgress();
                // A call canceled by onStop still reports failure, so returning here keeps a
                // stopped screen from showing an error. hideProgress has already run by this
                // point.
                if (invoiceCall != null) {
                    if (invoiceCall.isCanceled()) {
                        return;
                    }
                } else {
                    return;
                }

                // A failure message of exactly "401" is treated as an expired token. Other
                // failures show the Snackbar only while the fragment is attached and its activity
                // is not finishing, because getActivity and getView are not usable otherwise.
                if("401".equals(t.getMessage())) {
                    tokenExpiredError();
                } else {
                    if (isAdded() && !getActivity().isFinishing()) {
                        showError(AppEntry.getContext().getString(R.string.billing_history_error));
                    }
                }
            }

            @Override
            public void success(Response<SubscriberInvoice> response)
            {
                // Checks for cancellation the same way failure does, but hides progress on each
                // early return because success has no earlier hideProgress.
                if (invoiceCall != null) {
                    if (invoiceCall.isCanceled()) {
                        hideProgress();
                        return;
                    }
                } else {
                    hideProgress();
                    return;
                }
                // A null body leaves the adapter's current rows unchanged and shows no error.
                if(response.body() != null) {
                    showInvoices(response.body().getContent());
                }
                hideProgress();
            }
        });

    }

    /**
     * Shows a short Snackbar whose Retry button reruns the whole chain from getProfile, not only
     * the invoice step. It does nothing when there is no view. Any exception is logged and not
     * rethrown.
     */
    public final void showError(String message)
    {
        try {
            if (getView() != null) {
                Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT);
                snackbar.setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getProfile();
                    }
                });
                snackbar.show();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Without a JWT user id, no request is made and only the generic billing-history error is
     * shown.
     */
    public void getProfile()
    {
        String jwtUserId = Common.getJwtUserId();
        if(jwtUserId != null) {
            try {
                profileCall = ApiClient.pdrInterface().getProfile(jwtUserId);
                profileCall.enqueue(new PDRCallback<UserProfile>()
                {
                    @Override
                    public void failure(Throwable t)
                    {
                        hideProgress();
                        if (profileCall != null) {
                            if (profileCall.isCanceled()) {
                                return;
                            }
                        } else {
                            return;
                        }
                        if("401".equals(t.getMessage())) {
                            tokenExpiredError();
                        } else {
                            if (isAdded() && !getActivity().isFinishing()) {
                                showError(AppEntry.getContext().getString(R.string.billing_history_error));
                            }
                        }
                    }
                    @Override
                    public void success(Response<UserProfile> response) {
                        hideProgress();
                        if (profileCall != null) {
                            if (profileCall.isCanceled()) {
                                return;
                            }
                        } else {
                            return;
                        }
                        // A profile without a subscription id shows the no-history text and stops
                        // there. The invoice request runs only when an id is present.
                        if (response.body() != null && response.body().getSubscriptionId() != null) {
                            noHistoryText.setVisibility(View.GONE);
                            loadInvoices(response.body().getSubscriptionId());
                        } else {
                            noHistoryText.setVisibility(View.VISIBLE);
                        }
                    }
                });
            } catch (Exception e) {
                // Handles exceptions thrown while building or enqueuing the call. The cause's
                // message is shown unless ExceptionChecker.shouldHideCause says to hide it;
                // otherwise the generic billing-history text is used.
                if (e.getCause() != null && !ExceptionChecker.shouldHideCause(e)) {
                    showError(e.getCause().getMessage());
                } else {
                    showError(AppEntry.getContext().getString(R.string.billing_history_error));
                }
            }
        } else {
            if (isAdded() && !getActivity().isFinishing()) {
                showError(AppEntry.getContext().getString(R.string.billing_history_error));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false, so the fragment manager adds the view to the container later.
        View view = inflater.inflate(R.layout.layout_billing_history,container,false);
        // Fills titleBarText, invoiceRecyclerView and noHistoryText. onViewCreated uses all three,
        // so binding must happen here first.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Canceling both calls makes their callbacks see isCanceled and return without touching
        // views.
        if(profileCall != null)
            profileCall.cancel();

        if(invoiceCall != null)
            invoiceCall.cancel();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        // Vertical and not reversed, so the first invoice in the list is drawn at the top.
        LinearLayoutManager LayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        invoiceRecyclerView.setLayoutManager(LayoutManager);
        invoicesAdapter = new InvoicesAdapter(getContext());
        invoiceRecyclerView.setAdapter(invoicesAdapter);
        setTextViewWithString(titleBarText,R.string.billing_history_title);
        // The progress shown here is hidden by whichever profile or invoice callback ends the
        // chain.
        showProgress();
        getProfile();
    }

    /**
     * A null list is ignored. A non-null list is handed to setInvoice.
     */
    public final void showInvoices(ArrayList<Content> list) {
        if(list != null) {
            invoicesAdapter.setInvoice(list);
        }
    }
}
