/*
 * Shows the result of an identity verification step on a full-screen result layout, with success,
 * soft-fail, hard-fail and server-failure variants. onCreateView reads an EidVerificationError
 * from the arguments, maps its code to an EIDErrorHelper.Type, and setupViews picks the screen
 * from that type's ordinal. The soft-fail screen's "try again" button calls fetchEidVerification,
 * which enqueues a Retrofit request and keeps it in verificationCall. onStop cancels that call,
 * and both callbacks return early on a canceled call. A successful fetch stores the quiz in
 * AppEntry and opens the first question from this fragment.
 */
package com.gallevex.identitydefense.viewcontrollers.eid;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.EIDVerificationQuiz;
import com.gallevex.identitydefense.model.EidVerificationError;
import com.gallevex.identitydefense.viewcontrollers.common.FullScreenResultActionsFragment;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import retrofit2.Call;
import retrofit2.Response;

public class EIDResultFragment extends FullScreenResultActionsFragment
{
    public static final String TAG = EIDResultFragment.class.getSimpleName();
    /**
     * Callers put a serialized EidVerificationError under this key; arguments without this entry
     * end up on the success screen.
     */
    public static final String EID_RESULT_KEY = "RESULT_KEY";
    /**
     * Null means the verification succeeded; it is read once from the arguments in onCreateView.
     */
    public EidVerificationError verificationError;
    /**
     * Only assigned when verificationError is non-null, and setupViews only reads it in that
     * branch.
     */
    public EIDErrorHelper.Type errorType;
    /**
     * Most recent request from fetchEidVerification, kept so onStop can cancel it and the
     * callbacks can check isCanceled.
     */
    public Call verificationCall;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The text views and buttons set below belong to the superclass and are ready once its
        // onCreateView returns.
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        setTextViewWithString(titleBarTextView, R.string.eid_verification_result_page_title);


        // With no arguments at all, the server-failure screen is shown and setupViews is skipped;
        // arguments with no error entry lead to success.
        if (getArguments() != null) {
            verificationError = (EidVerificationError) getArguments().getSerializable(EID_RESULT_KEY);

            if (verificationError != null) {
                // Example: an error whose code maps to the type with ordinal 0 ends up on the
                // soft-fail screen with a retry button.
                errorType = EIDErrorHelper.getErrorType(verificationError.getErrorCode());
            }
        } else {
            showServerFailure();
            return view;
        }

        setupViews();

        return view;
    }

    @Override
    public void onStop() {
        super.onStop();

        // Canceling makes isCanceled true, so the callbacks skip navigation and dialogs once the
        // fragment has stopped.
        if (verificationCall != null) {
            verificationCall.cancel();
        }
    }

    public final void showSuccess() {
        // These screens can be requested after the fragment is detached or its activity is
        // closing; touching views then is avoided.
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }

        setTextViewWithString(resultTitleTextView, R.string.eid_verification_success_title);
        setTextViewWithString(resultMessageTextView, R.string.eid_verification_success_msg);

        setTextViewWithString(positiveActionButton, R.string.eid_button_close);

        // Hide Negative Action Button
        negativeActionButton.setVisibility(View.GONE);

        // Set position of positive action button to be in the middle
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) positiveActionButton.getLayoutParams();
        // With the negative button gone, the positive button is centered so the single action is
        // not off to one side.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        positiveActionButton.setLayoutParams(layoutParams);

        positiveActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToDashboard(EIDResultFragment.this);
            }
        });
    }

    /**
     * aMessage is shown as given, unlike the other screens, which use string resources.
     */
    public final void showVerificationFailed(final String aMessage) {
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }

        setTextViewWithString(resultTitleTextView, R.string.eid_verification_failed_title);
        resultMessageTextView.setText(aMessage);

        setTextViewWithString(positiveActionButton, R.string.try_again);
        setTextViewWithString(negativeActionButton, R.string.not_now);

        positiveActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress indicator shown here is hidden again in both request callbacks.
                showProgress();
                retryVerification(EIDResultFragment.this);
            }
        });

        negativeActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToDashboard(EIDResultFragment.this);
            }
        });
    }

    /**
     * Used when there are no arguments, for unrecognised error types, and for type-3 errors that
     * are not connectivity failures.
     */
    public final void showServerFailure() {
        if (!isAdded() || getActivity().isFinishing()) {
            return;
        }

        setTextViewWithString(resultTitleTextView, R.string.eid_verification_failed_title);
        setTextViewWithString(resultMessageTextView, R.string.eid_verification_server_failure_msg);
        setTextViewWithString(positiveActionButton, R.string.eid_button_close);

        positiveActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToDashboard(EIDResultFragment.this);
            }
        });

        // Hide Negative Action Button
        negativeActionButton.setVisibility(View.GONE);

        // Set position of positive action button to be in the middle
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) positiveActionButton.getLayoutParams();
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        positiveActionButton.setLayoutParams(layoutParams);
    }

    /**
     * Assumes the host is a NavigationActivity; any other host makes this cast throw
     * ClassCastException.
     */
    public static void goToDashboard(EIDResultFragment fragment) {
        ((NavigationActivity) fragment.getActivity()).goToDashboard();
    }

    /**
     * Starts a new request each time; the previous verificationCall reference is replaced.
     */
    public static void retryVerification(EIDResultFragment fragment) {
        fragment.fetchEidVerification();
    }

    public final void
    fetchEidVerification () {
        // Only the latest call is held, so onStop cancels just the newest request.
        final ApiClientInterface apiClientInterface = ApiClient.pdrClient().create(ApiClientInterface.class);
        verificationCall = apiClientInterface.getEidVerification();
        verificationCall.enqueue(new PDRCallback<EIDVerificationQuiz>() {
            @Override
            public void failure(Throwable e) {
                hideProgress();
                hideProgress();
                // Progress is cleared before the cancel check, so a canceled call still removes
                // the indicator.
                if (verificationCall == null || verificationCall.isCanceled()) return;
                // A failure whose message is exactly "401" is handled as an expired session; any
                // other failure is mapped to a verification error, and if mapping gives null
                // nothing is shown.
                if ("401".equals(e.getMessage())) {
                    tokenExpiredError();
                } else {
                    final EidVerificationError eidVerificationError = EIDErrorHelper.getEIDVerificationError(false, e);
                    if (eidVerificationError != null) {
                        final EIDErrorHelper.Type errorType = EIDErrorHelper.getErrorType(eidVerificationError.getErrorCode());

                        // Uses the same ordinal numbering as setupViews: 1 is a hard fail that
                        // logs out, 4 is too many attempts, and every other value gets the generic
                        // server-failure alert.
                        switch (errorType.ordinal()) {
                            case 1:
                                // Hard fail: log the user out once the alert is confirmed
                                EIDErrorHelper.showEidHardFailedAlert(getActivity(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        logout(EIDResultFragment.this);
                                    }
                                });

                                break;
                            case 4:
                                // Too many attempts
                                EIDErrorHelper.showEidFailedTooManyAttemptsAlert(getActivity(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        // Only closes the alert; the user stays on this result
                                        // screen.
                                        dialog.dismiss();
                                    }
                                });
                                break;
                            default:
                                EIDErrorHelper.showEidServerFailureAlert(getActivity(), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                });
                                break;
                        }
                    }
                }
            }

            @Override
            public void success(Response<EIDVerificationQuiz> aResponse) {
                hideProgress();

                if (verificationCall == null || verificationCall.isCanceled())
                    return;

                // A response with no body hides progress and does nothing else.
                if (aResponse.body() != null) {
                    Log.d(TAG, "Received EID Verification Questions");
                    // The quiz is stored in AppEntry before the first-question navigation starts
                    // from this fragment.
                    AppEntry.setEidVerificationQuiz(aResponse.body());
                    EIDQuestionUtil.goToFirstEidQuestion(getActivity(), EIDResultFragment.this);

                }
            }
        });
    }

    public static void logout(EIDResultFragment fragment) {
        // Logout runs against the host activity; this fragment supplies no state to it.
        NavigationActivity.logoutUser(fragment.getActivity());
    }

    /**
     * Example: a null verificationError, or a type with ordinal 2, gives the success screen;
     * ordinal 1 hides the page and shows only the hard-fail alert.
     */
    public void setupViews() {
        if (verificationError == null) {
            // SHOW SUCCESS ALERT
            showSuccess();
        } else {
            // Branches depend on the declaration order of EIDErrorHelper.Type, so reordering its
            // constants changes which screen each error gets.
            switch (errorType.ordinal()) {
                case 0:
                    // Soft fail
                    if (!isAdded() || getActivity().isFinishing()) {
                        return;
                    }

                    showVerificationFailed(AppEntry.getContext().getString(R.string.eid_verification_soft_fail_msg));

                    break;
                case 1:
                    // Hard fail: hide result texts and action buttons
                    resultTitleTextView.setVisibility(View.GONE);
                    resultMessageTextView.setVisibility(View.GONE);
                    positiveActionButton.setVisibility(View.GONE);
                    negativeActionButton.setVisibility(View.GONE);

                    EIDErrorHelper.showEidHardFailedAlert(getActivity(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, int which) {
                            logout(EIDResultFragment.this);
                        }
                    });

                    break;
                case 2:
                    // SHOW SUCCESS ALERT
                    showSuccess();

                    break;
                case 3:
                    // A type-3 error with a non-empty message gets the retryable screen only when
                    // EIDErrorHelper treats it as a connectivity failure; otherwise, or with an
                    // empty message, the server-failure screen replaces the text.
                    if (!TextUtils.isEmpty(verificationError.getMessage())) {
                        resultMessageTextView.setText(verificationError.getMessage());
                        if (EIDErrorHelper.isConnectivityFailure(verificationError)) {
                            showVerificationFailed(verificationError.getMessage());
                        } else {
                            showServerFailure();
                        }
                    } else {
                        showServerFailure();
                    }

                    break;

                // Any ordinal not listed above falls back to the server-failure screen.
                default:
                    showServerFailure();
                    break;
            }
        }
    }
}
