/*
 * Drives a request-then-poll flow for a credit report. On opening, a first pull (pullNext false)
 * fetches the report once and either shows the first-pull texts or routes to another screen; a
 * next pull waits for its button. Either button resets pollAttempts and finished, shows the
 * progress layout and posts a request. Whatever the request's outcome, pollRunnable then fetches
 * the report up to three times, 10 seconds apart. For each response, fetchCreditReport's callback
 * decides whether to keep waiting, show an error, load the summary or leave for another screen;
 * onDestroyView stops the poll and cancels all three calls.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard.fragments;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.CreditReport;
import com.gallevex.identitydefense.model.CreditReportSummary;
import com.gallevex.identitydefense.viewcontrollers.dashboard.NavigationActivity;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;

public class RequestCreditReportFragment extends BaseFragment
{
    /**
     * Argument key read in onCreateView; true selects the next-pull texts and skips the automatic
     * fetch on opening.
     */
    public static final String REQUEST_MODE_KEY = "REQUEST_REPORT_KEY";

    @BindView(R.id.credit_report_progress_bar)
    public ProgressBar creditReportProgressBar;
    @BindView(R.id.request_credit_report_text)
    public TextView creditReportText;
    @BindView(R.id.requestCreditReportButton)
    public Button requestCreditReportButton;
    @BindView(R.id.credit_report_request_did_you_know_layout)
    public RelativeLayout didYouKnowLayout;
    @BindView(R.id.credit_report_title_label)
    public TextView didYouKnowTitle;
    @BindView(R.id.credit_report_text_label)
    public TextView didyouKnowText;
    @BindView(R.id.request_credit_report_text_sub)
    public TextView creditReportTextSub;

    @BindView(R.id.credit_report_request_error_layout)
    public RelativeLayout requestErrorLayout;
    @BindView(R.id.credit_report_request_button_layout)
    public RelativeLayout creditReportButtonLayout;
    @BindView(R.id.requesting_credit_report_progress_layout)
    public RelativeLayout creditReportRequestProgressLayout;
    @BindView(R.id.credit_report_pin)
    public TextView creditReportPin;
    @BindView(R.id.tryAgainCreditReportButton)
    public Button tryAgainCreditReportButton;
    @BindView(R.id.credit_report_try_again_layout)
    public RelativeLayout tryAgainLayout;
    @BindView(R.id.credit_report_request_error_primary)
    public TextView creditReportTextPrimary;
    @BindView(R.id.credit_report_request_error_secondary)
    public TextView creditReportTextSecondary;

    @BindView(R.id.personal_details_title_bar)
    public RelativeLayout titleBar;
    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarText;

    public static final String LOG_TAG = RequestCreditReportFragment.class.getSimpleName();
    public Call creditReportCall;
    public Call requestCall;
    public Call summaryCall;
    /**
     * Counts the fetches pollRunnable has started in the current round, and both buttons reset it
     * to 0. A value of 0 also tells fetchCreditReport's callback that the response came from the
     * opening fetch, not from a poll.
     */
    public int pollAttempts = 0;
    /**
     * Set by the fetch callback once a terminal branch runs, so pollRunnable schedules no further
     * polls.
     */
    public boolean finished;
    public boolean pullNext;

    /**
     * Handler bound to the constructing thread's looper; pollRunnable is posted to it.
     */
    public Handler handler = new Handler();

    // Polls the credit report every 10 seconds until it is finished or three attempts were made
    public Runnable pollRunnable = new Runnable()
    {

        @Override
        public void run()
        {
            // Trace after a request completes: run 1 raises attempts from 0 to 1, fetches and
            // reposts for 10 s later, and runs 2 and 3 raise it to 2 and 3. Run 4, about 30 s
            // after the first, sees 3 and shows the can't-generate error instead of fetching. When
            // finished is true and fewer than three polls ran, the run does nothing, which ends
            // the chain.
            if(pollAttempts >= 3)
            {
                showErrorState(RequestCreditReportFragment.this);
                ExceptionChecker.setTextFromResource(R.string.credit_report_request_cant_generate, creditReportTextPrimary);
                ExceptionChecker.setTextFromResource(R.string.credit_report_request_difficulties, creditReportTextSecondary);
                String newText = AppEntry.getContext().getString(R.string.credit_report_request_try_again);
                requestCreditReportButton.setText(newText);
                ExceptionChecker.setTextFromResource(R.string.credit_report_request_further_assist, didYouKnowTitle);
                ExceptionChecker.setTextFromResource(R.string.credit_report_request_when_speaking, didyouKnowText);
                // This state leaves only the try-again layout visible and hides both error texts;
                // it is the same screen as the failed-status branch in fetchCreditReport.
                tryAgainLayout.setVisibility(View.VISIBLE);
                creditReportTextPrimary.setVisibility(View.GONE);
                creditReportTextSecondary.setVisibility(View.GONE);
            }
            else if(!finished)
            {
                pollAttempts++;
                fetchCreditReport();
                handler.postDelayed(this,10000);
            }
        }
    };

    /**
     * Switches from the progress or button layout to the error layout and hides the did-you-know
     * layout. The PIN is filled in only when profile, account and PIN are all non-null; otherwise
     * creditReportPin keeps its previous text. Callers set the error texts afterwards.
     */
    public static void showErrorState(RequestCreditReportFragment fragment)
    {
        fragment.creditReportRequestProgressLayout.setVisibility(View.GONE);
        fragment.didYouKnowLayout.setVisibility(View.GONE);
        fragment.creditReportButtonLayout.setVisibility(View.GONE);
        fragment.requestErrorLayout.setVisibility(View.VISIBLE);
        if (AppEntry.getUserProfile() != null && AppEntry.getUserProfile().getAccount() != null && AppEntry.getUserProfile().getAccount().getPin() != null)
        {
                fragment.creditReportPin.setText(AppEntry.getUserProfile().getAccount().getPin());
        }
    }
    public RequestCreditReportFragment() {
        // Required empty public constructor
    }

    public static RequestCreditReportFragment newInstance()
    {
        return new RequestCreditReportFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View fragmentView =  inflater.inflate(R.layout.layout_request_credit_report, container, false);
        ButterKnife.bind(this, fragmentView);

        // Without arguments, pullNext stays false, which means a first pull.
        Bundle args = getArguments();
        if (args != null)
            pullNext = args.getBoolean(REQUEST_MODE_KEY, false);

        if (pullNext)
        {
            ExceptionChecker.setTextFromResource(R.string.credit_report_pull_title_next, creditReportText);
            ExceptionChecker.setTextFromResource(R.string.credit_report_pull_sub_title_next, creditReportTextSub);
        }
        else
        {
            ExceptionChecker.setTextFromResource(R.string.credit_report_pull_title, creditReportText);
            ExceptionChecker.setTextFromResource(R.string.credit_report_pull_sub_title, creditReportTextSub);
        }

        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        ExceptionChecker.setTextFromResource(R.string.credit_report, titleBarText);

        // Both buttons run the same reset. Zeroing pollAttempts and finished first gives the new
        // round its full three polls and lets pollRunnable reschedule itself.
        requestCreditReportButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                pollAttempts = 0;
                finished = false;
                resetToRequesting(RequestCreditReportFragment.this);
                requestCreditReport();
            }
        });

        tryAgainCreditReportButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                pollAttempts = 0;
                finished = false;
                resetToRequesting(RequestCreditReportFragment.this);
                requestCreditReport();
            }
        });

        // The first pull fetches the report once on opening: none yet keeps the first-pull texts,
        // an available one opens it. The next pull stays on its Request button.
        if (!pullNext)
            fetchCreditReport();
    }

    @Override
    public void onDestroyView()
    {
        // Removing the callback drops pending polls. Cancelling makes the isCanceled checks in the
        // callbacks skip their view work once the views are gone.
        handler.removeCallbacks(pollRunnable);
        if (requestCall != null)
            requestCall.cancel();
        if (creditReportCall != null)
            creditReportCall.cancel();
        if (summaryCall != null)
            summaryCall.cancel();
        super.onDestroyView();
    }

    public final void fetchCreditReport() {
        ApiClientInterface apiService =
                ApiClient.pdrClient().create(ApiClientInterface.class);
        // Each fetch replaces creditReportCall, so onDestroyView cancels only the latest one.
        creditReportCall = apiService.getCreditReport();
        creditReportCall.enqueue(new PDRCallback<CreditReport>()
        {
            @Override
            public void failure(Throwable throwable)
            {
                // Failure only logs; the screen stays as it is, and only pollRunnable's schedule
                // continues polling.
                Log.e(LOG_TAG, "Credit reports failed with msg: " + throwable.getMessage());
            }

            @Override
            public void success(Response<CreditReport> response)
            {
                // Ignores the response once the call was cancelled. The report is first stored in
                // AppEntry, and every branch below reads it back from there.
                if (creditReportCall != null && !creditReportCall.isCanceled() && response != null)
                {
                    AppEntry.setCreditReport(response.body());
                    String status = AppEntry.getCreditReport() != null ? AppEntry.getCreditReport().getStatus() : null;
                    AppEntry.getCreditReportSummary();

                    // A null body on the opening fetch (pollAttempts 0) means no report yet. The
                    // error layout is then reused to show the first-pull or next-pull texts, with
                    // try-again hidden.
                    if (AppEntry.getCreditReport() == null && pollAttempts <= 0)
                    {
                        showErrorState(RequestCreditReportFragment.this);
                        if (pullNext)
                        {
                            ExceptionChecker.setTextFromResource(R.string.credit_report_pull_title_next, creditReportText);
                            ExceptionChecker.setTextFromResource(R.string.credit_report_pull_sub_title_next, creditReportTextSub);
                            ExceptionChecker.setTextFromResource(R.string.credit_report_pull_title_next, creditReportTextPrimary);
                            ExceptionChecker.setTextFromResource(R.string.credit_report_pull_sub_title_next, creditReportTextSecondary);
                        }
                        else
                        {
                            ExceptionChecker.setTextFromResource(R.string.credit_report_pull_title, creditReportText);
                            ExceptionChecker.setTextFromResource(R.string.credit_report_pull_sub_title, creditReportTextSub);
                            ExceptionChecker.setTextFromResource(R.string.credit_report_pull_title, creditReportTextPrimary);
                            ExceptionChecker.setTextFromResource(R.string.credit_report_pull_sub_title, creditReportTextSecondary);
                        }
                        tryAgainLayout.setVisibility(View.GONE);
                        creditReportTextPrimary.setVisibility(View.VISIBLE);
                        creditReportTextSecondary.setVisibility(View.VISIBLE);
                        return;
                    }

                    // The report is pending, with no report, error code or error message, and
                    // fewer than three polls ran. The requesting texts are shown and the method
                    // returns without setting finished, so pollRunnable keeps polling.
                    if (AppEntry.getCreditReport().getReport() == null && AppEntry.getCreditReport().getErrorCode() == null && AppEntry.getCreditReport().getErrorMsg() == null && status.equals("report pending") && pollAttempts < 3)
                    {
                        ExceptionChecker.setTextFromResource(R.string.credit_report_request_title, creditReportTextPrimary);
                        ExceptionChecker.setTextFromResource(R.string.credit_report_request_body, creditReportTextSecondary);
                        tryAgainLayout.setVisibility(View.GONE);
                        creditReportTextPrimary.setVisibility(View.VISIBLE);
                        creditReportTextSecondary.setVisibility(View.VISIBLE);
                        return;
                    }

                    // An error code whose text contains "CR" counts as a report error. The
                    // secondary text comes from getErrorMessage, and the did-you-know title shows
                    // the support phone number formatted into call_support_phone_err_msg.
                    if (AppEntry.getCreditReport().getErrorCode() != null && AppEntry.getCreditReport().getErrorCode().toString().contains("CR"))
                    {
                        showErrorState(RequestCreditReportFragment.this);
                        ExceptionChecker.setTextFromResource(R.string.credit_report_request_unavailable, creditReportTextPrimary);
                        String errorMessage = getErrorMessage(AppEntry.getCreditReport().getErrorCode().toString());
                        creditReportTextSecondary.setText(errorMessage);
                        String newTitle = String.format(getResources().getString(R.string.call_support_phone_err_msg), AppEntry.getSupportPhoneNumber());
                        didYouKnowTitle.setText(newTitle);
                        ExceptionChecker.setTextFromResource(R.string.credit_report_request_when_speaking, didyouKnowText);
                        tryAgainLayout.setVisibility(View.GONE);
                        creditReportTextPrimary.setVisibility(View.VISIBLE);
                        creditReportTextSecondary.setVisibility(View.VISIBLE);

                        finished = true;

                    }
                    else if(AppEntry.getCreditReport().getStatus().equalsIgnoreCase("report failed") || pollAttempts >= 3)
                    {

                        // A failed status, or a response that arrives after three polls were made,
                        // shows the can't-generate state with try-again visible, the same screen
                        // as pollRunnable's give-up branch.
                        showErrorState(RequestCreditReportFragment.this);
                        ExceptionChecker.setTextFromResource(R.string.credit_report_request_cant_generate, creditReportTextPrimary);
                        ExceptionChecker.setTextFromResource(R.string.credit_report_request_difficulties, creditReportTextSecondary);
                        String newText = AppEntry.getContext().getString(R.string.credit_report_request_try_again);
                        requestCreditReportButton.setText(newText);
                        ExceptionChecker.setTextFromResource(R.string.credit_report_request_further_assist, didYouKnowTitle);
                        ExceptionChecker.setTextFromResource(R.string.credit_report_request_when_speaking, didyouKnowText);
                        tryAgainLayout.setVisibility(View.VISIBLE);
                        creditReportTextPrimary.setVisibility(View.GONE);
                        creditReportTextSecondary.setVisibility(View.GONE);
                        finished = true;

                    }
                    else if(pollAttempts != 0 && AppEntry.getCreditReport().getStatus().equalsIgnoreCase("report available")) // after the first poll an available report leads to its summary
                    {
                        Log.i(LOG_TAG, "polling attempts !=0 && report available");
                        fetchCreditReportSummary();
                        finished = true;
                    }
                    else
                    {
                        // Any other status goes to the top-level credit report screen. This
                        // includes "report available" when pollAttempts is 0. The report takes
                        // this screen's place, so Back leaves it for the screen before.
                        finished = true;
                        getParentFragmentManager().popBackStack();
                        ((NavigationActivity) getActivity()).goToCreditReportTopLevelFragment();
                    }

                }
            }
        });
    }

    /**
     * Loads the summary list after a polled report became available and stores it in AppEntry. It
     * then pops this screen off the back stack and opens the reports-available screen in its
     * place.
     */
    public final void fetchCreditReportSummary()
    {
        ApiClientInterface apiService = ApiClient.pdrClient().create(ApiClientInterface.class);
        summaryCall = apiService.getCreditReportSummary();
        summaryCall.enqueue(new PDRCallback<CreditReportSummary[]>()
        {
            @Override
            public void failure(Throwable throwable)
            {
                // A cancelled call returns early, before hideProgress or logging.
                if (summaryCall != null && summaryCall.isCanceled())
                    return;
                hideProgress();
                Log.e(LOG_TAG, "Credit reports failed with msg: " + throwable.getMessage());
            }

            @Override
            public void success(Response<CreditReportSummary[]> response)
            {
                if (creditReportCall != null && !creditReportCall.isCanceled() && response != null)
                {
                    AppEntry.setCreditReportSummary(response.body());
                    Log.d(LOG_TAG, "Credit Report Summary procured");
                    getParentFragmentManager().popBackStack();
                    ((NavigationActivity)getActivity()).goToCreditReportsAvailableFragment();
                }
            }
        });
    }

    /**
     * Parses the characters from index length-2 up to index 4 as a number. For a four-character
     * code such as "CR04", that is substring(2,4) = "04", which gives 4 and the SSN-mismatch text;
     * 5 gives the same text. Any other number gives the unable-to-generate text. Any exception,
     * such as non-digits or indexes out of range, sets 0 and so also gives the default text.
     */
    public final String getErrorMessage(String errorCode)
    {
        int errorNum;
        String errorMessage;

        try
        {
            errorNum = Integer.valueOf(errorCode.substring(errorCode.length()-2,4));
        }
        catch (Exception e)
        {
            errorNum = 0;
        }

        switch (errorNum)
        {
            case 5:
                errorMessage = AppEntry.getContext().getString(R.string.credit_report_ssn_mismatch);
                break;
            case 4:
                errorMessage = AppEntry.getContext().getString(R.string.credit_report_ssn_mismatch);
                break;
            default:
                errorMessage = AppEntry.getContext().getString(R.string.credit_report_unable_to_generate);
                break;
        }

        return errorMessage;
    }

    /**
     * Posts the report request. Success and failure both start pollRunnable at once, because the
     * polled status decides the outcome; a cancelled call starts nothing.
     */
    public void requestCreditReport()
    {
        Log.i(LOG_TAG,"Requesting credit report");
        ApiClientInterface apiService = ApiClient.pdrClient().create(ApiClientInterface.class);
        requestCall = apiService.requestCreditReport();

        requestCall.enqueue(new PDRCallback<JsonObject>()
        {
            @Override
            public void failure(Throwable throwable)
            {
                if (requestCall != null && requestCall.isCanceled())
                    return;
                handler.postDelayed(pollRunnable, 0);
                Log.i(LOG_TAG,"Requesting credit report failure");
            }

            @Override
            public void success(Response<JsonObject> response)
            {
                if (requestCall != null && requestCall.isCanceled())
                    return;
                handler.postDelayed(pollRunnable, 0);
                Log.i(LOG_TAG,"Requesting credit report success");
            }
        });
    }

    /**
     * Shows the progress and did-you-know layouts and hides the button, error and try-again
     * layouts with INVISIBLE, so they keep their space. The spinner is tinted main_cta_blue with
     * SRC_IN, which replaces the drawable's colour but keeps its alpha.
     */
    public static void resetToRequesting(RequestCreditReportFragment fragment)
    {
        fragment.tryAgainLayout.setVisibility(View.INVISIBLE);
        fragment.creditReportTextPrimary.setVisibility(View.VISIBLE);
        fragment.creditReportTextSecondary.setVisibility(View.VISIBLE);
        fragment.creditReportProgressBar.getIndeterminateDrawable().setColorFilter(ExceptionChecker.getColorById(R.color.main_cta_blue), PorterDuff.Mode.SRC_IN);
        fragment.creditReportButtonLayout.setVisibility(View.INVISIBLE);
        fragment.creditReportRequestProgressLayout.setVisibility(View.VISIBLE);
        fragment.creditReportRequestProgressLayout.setVisibility(View.VISIBLE);
        fragment.didYouKnowLayout.setVisibility(View.VISIBLE);
        fragment.creditReportButtonLayout.setVisibility(View.INVISIBLE);
        fragment.requestErrorLayout.setVisibility(View.INVISIBLE);
    }
}
