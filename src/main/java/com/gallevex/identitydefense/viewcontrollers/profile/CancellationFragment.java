/*
 * Shows the account-cancellation screen and sends the cancel request. setUpViews starts
 * getProfile, whose success stores the subscription id and user id in static fields and passes the
 * account status to applyAccountStatus. applyAccountStatus picks the text and button visibility
 * and, for some statuses, calls loadSubscriptions to put the period end date into the body. The
 * cancel button opens a confirm dialog whose positive button calls cancelAccount with the stored
 * user id, and success leads to showCancellationComplete. The three Retrofit calls are held in
 * fields so onStop can cancel them, and every callback checks for that before touching the UI.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.AccountStatus;
import com.gallevex.identitydefense.model.Subscribers;
import com.gallevex.identitydefense.model.UserProfile;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.widgets.AppAlertDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;
import unnamed.CompletionDialogListener;

public class CancellationFragment extends BaseFragment {
    private static final String logTag = CancellationFragment.class.getSimpleName();

    @BindView(R.id.text_title) TextView textTitle;
    @BindView(R.id.text_body) TextView textBody;
    @BindView(R.id.button_cancel_subscription) Button cancelButton;
    @BindView(R.id.tv_title_bar_text) TextView titleBarText;

    /**
     * Static, so one value is shared by every instance of this fragment. It holds whatever the
     * last profile response with a body set, and it is read when the user confirms cancellation.
     */
    private static String userId;

    /**
     * Kept so onStop can cancel them; each callback checks its own field to ignore results after
     * cancellation.
     */
    private Call profileCall;
    private Call subscriptionsCall;
    private Call cancelCall;

    /**
     * Static, set from the last profile response. It is passed to loadSubscriptions as the id, and
     * showCancellationComplete reads it to choose between the done dialog and a reload.
     */
    private static String subscriptionId;

    /**
     * Factory with no arguments; the fragment reads nothing from a Bundle.
     */
    public static CancellationFragment newInstance() {
        return new CancellationFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_cancellation, container, false);

        // Binds the @BindView fields through CancellationFragment_ViewBinding; they must be bound
        // before onViewCreated calls setUpViews.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancelling in onStop makes isCanceled() true, and each enqueued callback checks that so
        // it returns instead of updating views after the fragment has stopped.
        if (profileCall != null)
            profileCall.cancel();

        if (subscriptionsCall != null)
            subscriptionsCall.cancel();

        if (cancelCall != null)
            cancelCall.cancel();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setUpViews();
    }

    /**
     * Sets the title, shows progress and starts the profile fetch before wiring the button.
     * showCancellationComplete also re-runs it when a subscription id is present.
     */
    private void setUpViews() {
        setTextViewWithString(titleBarText, R.string.cancellation_app_title);

        showProgress();

        getProfile();

        // isAdded() is checked first so getActivity() is not dereferenced once the fragment is
        // detached; in that case the button gets no listener.
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.AlertDialogTheme);
                builder.setTitle(AppEntry.getContext().getString(R.string.cancellation_dialog_title));
                builder.setMessage(AppEntry.getContext().getString(R.string.cancellation_dialog_body));
                builder.setCancelable(false);
                // The positive button is the one that proceeds: it closes the dialog, shows
                // progress and sends cancelAccount with the userId stored from the profile
                // response.
                builder.setPositiveButton(AppEntry.getContext().getString(R.string.cancellation_dialog_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppAlertDialog.dismissAlertIfShowing();
                        showProgress();
                        cancelAccount(userId);
                    }
                });
                builder.setNegativeButton(AppEntry.getContext().getString(R.string.cancellation_dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppAlertDialog.dismissAlertIfShowing();
                    }
                });
                // Any dialog already tracked by AppAlertDialog is dismissed before INSTANCE is
                // replaced, so only the new dialog stays referenced; the button colour is set
                // after it is shown.
                AppAlertDialog.dismissAlertIfShowing();
                AppAlertDialog.INSTANCE = builder.create();
                AppAlertDialog.showDialogIfNotShowing();
                AppAlertDialog.setPositiveButtonColor(getResources().getColor(R.color.remove_credit_card_button_bg_color));
            }
        });
    }

    /**
     * Fetches the profile for the user id read from the JWT. A null id, an empty body, a failure
     * other than 401 or a thrown exception each end in the error snackbar, whose retry action
     * calls this method again.
     */
    public void getProfile() {
        final String jwtUserId = Common.getJwtUserId();

        if (jwtUserId != null) {
            try {
                profileCall = ApiClient.pdrInterface().getProfile(jwtUserId);
                profileCall.enqueue(new PDRCallback<UserProfile>() {
                    @Override public void success(Response<UserProfile> response) {
                        // Progress is hidden even when the call was cancelled, and then the result
                        // is ignored.
                        if (profileCall == null || profileCall.isCanceled()) {
                            hideProgress();
                            return;
                        }

                        if (response.body() != null) {
                            // Both ids are stored for later steps: subscriptionId feeds
                            // applyAccountStatus and showCancellationComplete, and userId feeds
                            // cancelAccount. Progress is not hidden here; applyAccountStatus or
                            // loadSubscriptions hides it.
                            subscriptionId = response.body().getSubscriptionId();

                            applyAccountStatus(response.body().getAccountStatus(), subscriptionId);

                            userId = response.body().getId();
                        } else {
                            hideProgress();

                            if (!isAdded() || getActivity().isFinishing()) {
                                return;
                            }

                            showErrorSnackbar(AppEntry.getContext().getString(R.string.cancellation_error));
                        }
                    }

                    @Override public void failure(Throwable t) {
                        hideProgress();

                        if (profileCall == null || profileCall.isCanceled()) {
                            return;
                        }

                        // A failure whose message is exactly "401" is treated as an expired token
                        // and handed to tokenExpiredError instead of the snackbar.
                        if ("401".equals(t.getMessage())) {
                            tokenExpiredError();
                        } else {
                            if (!isAdded() || getActivity().isFinishing()) {
                                return;
                            }

                            showErrorSnackbar(AppEntry.getContext().getString(R.string.cancellation_error));
                        }
                    }
                });
            } catch (Exception ex) {
                // This exception comes from creating or enqueuing the call. The cause's message is
                // shown only when there is a cause and ExceptionChecker does not class it as
                // generic; otherwise the fixed error string is shown.
                if (ex.getCause() != null && !ExceptionChecker.isGenericError(ex)) {
                    showErrorSnackbar(ex.getCause().getMessage());
                } else {
                    showErrorSnackbar(AppEntry.getContext().getString(R.string.cancellation_error));
                }
            }
        } else {
            if (!isAdded() || getActivity().isFinishing()) {
                return;
            }

            showErrorSnackbar(AppEntry.getContext().getString(R.string.cancellation_error));
        }
    }

    /**
     * Fetches subscription data for the given id and, when it has a current period end, rewrites
     * the body with that end date. Progress is hidden on every response, including cancelled ones.
     */
    private void loadSubscriptions(String id) {
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }

        subscriptionsCall = ApiClient.pdrClient().create(ApiClientInterface.class).getSubscriptions(id);
        subscriptionsCall.enqueue(new PDRCallback<Subscribers>() {
            @Override public void success(Response<Subscribers> response) {
                hideProgress();

                if (subscriptionsCall == null || subscriptionsCall.isCanceled()) {
                    return;
                }

                if (response.body() != null && response.body().getCurrentPeriodEndsAt() != null) {
                    // Formats as two-digit month/day/year in the US locale. The result fills the
                    // placeholder of cancellation_body_delayed_cancel and replaces the unformatted
                    // text that case 2 of applyAccountStatus set earlier.
                    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy", Locale.US);
                    String strDate = formatter.format(response.body().getCurrentPeriodEndsAt());

                    String bodyText = String.format(getResources().getString(R.string.cancellation_body_delayed_cancel), strDate);

                    textBody.setText(bodyText);
                }
            }

            @Override public void failure(Throwable t) {
                hideProgress();

                if (subscriptionsCall == null || subscriptionsCall.isCanceled()) {
                    return;
                }

                if ("401".equals(t.getMessage())) {
                    tokenExpiredError();
                } else {
                    if (!isAdded() || getActivity().isFinishing()) {
                        return;
                    }

                    showErrorSnackbar(AppEntry.getContext().getString(R.string.cancellation_error));
                }
            }
        });
    }

    /**
     * Chooses the screen content from the status position. Statuses 0 and 1 show the title, button
     * and immediate-cancel text and hide progress at once. Status 2 shows the delayed-cancel text
     * and waits for loadSubscriptions to fill in the date. Statuses 3 and 4 hide the title and
     * button but still load subscriptions. Any other ordinal changes nothing.
     */
    private void applyAccountStatus(AccountStatus accountStatus, final String id) {
        // Branches follow the declaration order of AccountStatus
        switch (accountStatus.ordinal()) {
            case 0:
                textTitle.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                setTextViewWithString(textBody, R.string.cancellation_body_immediate_cancel);

                hideProgress();

                break;

            case 1:
                textTitle.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                setTextViewWithString(textBody, R.string.cancellation_body_immediate_cancel);

                hideProgress();

                break;

            case 2:
                textTitle.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                setTextViewWithString(textBody, R.string.cancellation_body_delayed_cancel);

                loadSubscriptions(id);

                break;

            // These two share a branch: no cancel action is offered, but the body may still get
            // the period end date.
            case 3:
            case 4:
                textTitle.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                loadSubscriptions(id);

                break;

            default:
                break;
        }
    }

    /**
     * Sends the cancel request for the given user id. Success hands over to
     * showCancellationComplete, and a 401 failure goes to tokenExpiredError.
     */
    private void cancelAccount(String id) {
        cancelCall = ApiClient.pdrClient().create(ApiClientInterface.class).cancelAccount(id);
        cancelCall.enqueue(new PDRCallback<UserProfile>() {
            @Override public void success(Response<UserProfile> response) {
                hideProgress();

                if (cancelCall == null || cancelCall.isCanceled()) {
                    return;
                }

                showCancellationComplete(CancellationFragment.this);
            }

            @Override public void failure(Throwable t) {
                hideProgress();

                if (cancelCall == null || cancelCall.isCanceled()) {
                    return;
                }

                if ("401".equals(t.getMessage())) {
                    tokenExpiredError();
                } else {
                    showErrorSnackbar(AppEntry.getContext().getString(R.string.cancellation_error));
                }
            }
        });
    }

    /**
     * Shows nothing when the fragment has no view. The Retry action always restarts from
     * getProfile, whichever request failed. Exceptions while building the snackbar are logged
     * under logTag and not rethrown.
     */
    private void showErrorSnackbar(String errorMessage) {
        try {
            if (getView() != null) {
                Snackbar snackbar = Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_SHORT);
                snackbar.setAction(R.string.retry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getProfile();
                    }
                });
                snackbar.show();
            }
        } catch (Exception ex) {
            Log.e(logTag, ex.getMessage());
        }
    }

    /**
     * Static, so it takes the fragment explicitly. With no stored subscriptionId it shows a
     * non-cancelable done dialog whose OK button is handled by CompletionDialogListener. With one,
     * it re-runs setUpViews so the screen reloads from a fresh profile fetch.
     */
    private static void showCancellationComplete(CancellationFragment cancellationFragment) {
        if (subscriptionId == null) {
            if (!cancellationFragment.isAdded() || cancellationFragment.getActivity().isFinishing()) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(cancellationFragment.getActivity(), R.style.AlertDialogTheme);
            builder.setTitle(AppEntry.getContext().getString(R.string.cancellation_done_title));
            builder.setMessage(AppEntry.getContext().getString(R.string.cancellation_done_body));
            builder.setCancelable(false);
            builder.setPositiveButton(AppEntry.getContext().getString(R.string.cancellation_dialog_ok), new CompletionDialogListener(cancellationFragment));
            AppAlertDialog.dismissAlertIfShowing();
            AppAlertDialog.INSTANCE = builder.create();
            AppAlertDialog.showDialogIfNotShowing();
        } else {
            cancellationFragment.setUpViews();
        }
    }
}
