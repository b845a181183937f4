/*
 * Shows the user's available credit reports as a list and lets them either open one report or
 * request a new one. onCreateView binds the views and turns each stored CreditReportSummary from
 * AppEntry into a dated list item. It also uses the first summary's eligibility to decide whether
 * the request button and its text appear. The request button swaps RequestCreditReportFragment
 * into frame_layout in request mode. loadCreditReport fetches a full report by id, stores it in
 * AppEntry, then replaces this screen with CreditReportCategoriesTopLevelFragment; the call in
 * progress is kept in creditReportCall so the success path can check whether it was cancelled.
 */
package com.gallevex.identitydefense.viewcontrollers.creditreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.adapters.CreditReportAvailableAdapter;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.AvailableReportItem;
import com.gallevex.identitydefense.model.CreditReport;
import com.gallevex.identitydefense.model.CreditReportSummary;
import com.gallevex.identitydefense.util.DateUtil;
import com.gallevex.identitydefense.util.FormattingUtil;
import com.gallevex.identitydefense.viewcontrollers.dashboard.fragments.RequestCreditReportFragment;
import com.gallevex.identitydefense.widgets.TitleBar;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.AvailableReportsClickListener;

public class AvailableReportsFragment extends BaseFragment {

    public static final String TAG = AvailableReportsFragment.class.getSimpleName();
    /**
     * Given to every list item as its id, so items differ only by their date label and summary.
     */
    public final static int AVAILABLE_REPORT_ID = 100;
    public LinearLayoutManager layoutManager;
    public CreditReportAvailableAdapter reportsAdapter;
    @BindView(R.id.credit_report_top_level_title_bar) public TitleBar titleBar;
    @BindView(R.id.request_credit_button) public Button requestCreditReportButton;
    @BindView(R.id.request_credit_report_text) public TextView requestCreditReportText;
    @BindView(R.id.credit_report_categories_recycler_view) public RecyclerView recyclerView;
    /**
     * Holds the latest report request and is replaced by each loadCreditReport call. The success
     * callback reads this field, not the call that completed, when it checks for cancellation.
     */
    public Call creditReportCall;
    /**
     * Bundle key set to true in the arguments handed to RequestCreditReportFragment from the
     * request button.
     */
    public final static String REQUEST_MODE_KEY = "REQUEST_REPORT_KEY";

    public AvailableReportsFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments, so no Bundle is set on the new fragment.
     */
    public static AvailableReportsFragment newInstance() {
        return new AvailableReportsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.
                layout_credit_report_available, container, false);
        // Binding must happen before the steps below, which all use titleBar, the button, the text
        // or recyclerView.
        ButterKnife.bind(this, view);
        layoutManager = new LinearLayoutManager(getActivity());
        reportsAdapter = new CreditReportAvailableAdapter();

        setTextViewWithString(titleBar.titleTextView, R.string.credit_report);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(reportsAdapter);

        // When the fragment is not attached, the adapter gets no items and no click listener here.
        if(isAdded()) {
            ArrayList<AvailableReportItem> reports = new ArrayList<>();
            // A null or empty summary array leaves reports empty, so the adapter still receives a
            // list, just one with no items.
            if(AppEntry.getCreditReportSummary() != null && AppEntry.getCreditReportSummary().length > 0) {

                for (CreditReportSummary creditReportSummary : AppEntry.getCreditReportSummary()) {
                    // Each summary becomes one item labelled with its createdAt date formatted for
                    // display; list order follows the array order from AppEntry.
                    AvailableReportItem item = new AvailableReportItem(FormattingUtil.formatCreditReportAvailableDateItem(creditReportSummary.getCreatedAt()),
                            AVAILABLE_REPORT_ID, creditReportSummary);
                    reports.add(item);
                }
            }
            reportsAdapter.setCreditReportCategories(reports);
            reportsAdapter.setItemClickListener(new AvailableReportsClickListener(this));
        }
        // With no summaries the request controls are shown outright. Otherwise only the first
        // summary's eligibility decides, and when it does not qualify the controls keep the
        // visibility the layout gives them.
        if( AppEntry.getCreditReportSummary() != null && AppEntry.getCreditReportSummary().length > 0){
            long daysBetweenEligibility = DateUtil.getDifferenceBetweenTodaysDateInDays(AppEntry.getCreditReportSummary()[0].getEligibility());
            // True only for a negative day difference: -3 shows the controls, while 0 or 5 does
            // not.
            boolean isTimeToRequestNewCreditReport = !(daysBetweenEligibility >= 0);
            if(isTimeToRequestNewCreditReport) {
                requestCreditReportButton.setVisibility(View.VISIBLE);
                requestCreditReportText.setVisibility(View.VISIBLE);
            }

        }else{
            requestCreditReportButton.setVisibility(View.VISIBLE);
            requestCreditReportText.setVisibility(View.VISIBLE);
        }
        requestCreditReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    // Uses the activity's fragment manager, so the request screen replaces the
                    // frame_layout content, and adding to the back stack lets Back return here.
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment currentCreditReportFragment = new RequestCreditReportFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean(REQUEST_MODE_KEY, true);
                    currentCreditReportFragment.setArguments(bundle);
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // has saved its state, at the cost that this transaction can be lost if that
                    // state is later restored.
                    fragmentTransaction.replace(R.id.frame_layout, currentCreditReportFragment).addToBackStack(RequestCreditReportFragment.class.getSimpleName()).commitAllowingStateLoss();

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {

        super.onStop();

    }

    public final void loadCreditReport(String creditReportId){
        // Builds a new service proxy from the pdrClient Retrofit instance on every call.
        ApiClientInterface apiClientInterface = ApiClient.pdrClient().create(ApiClientInterface.class);
        creditReportCall =  apiClientInterface.getCreditReportById(creditReportId);
        creditReportCall.enqueue(new PDRCallback<CreditReport>() {
            @Override
            public void failure(Throwable t) {
                // Progress is hidden in both callbacks, so the indicator comes down whichever way
                // the call ends.
                hideProgress();
                Log.e(TAG, "Credit reports failed with msg: " + t.getMessage());
                // No retry action is offered on failure. The text comes from the application
                // context, but showSnackbar still drops it when the fragment has no view.
                showSnackbar(AppEntry.getContext().getString(R.string.generic_load_error), false);
            }

            @Override
            public void success(Response<CreditReport>  response) {
                hideProgress();
                // Cancelled calls, null responses and a detached fragment are dropped, so no report
                // is stored and no navigation happens.
                if(creditReportCall != null && !creditReportCall.isCanceled() && response != null && isAdded()) {

                    // The report is handed on through AppEntry, and the next screen is created
                    // with no arguments.
                    AppEntry.setCreditReport(response.body());
                    Log.d(TAG, "Credit Report by id procured");
                    // Initiate FrameLayout(dashboard flows) Fragment transaction
                    Fragment currentCreditReportFragment = CreditReportCategoriesTopLevelFragment.newInstance();
                   // The back stack entry is named after this class, so Back from the categories
                   // screen returns to this list.
                   getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, currentCreditReportFragment).addToBackStack(AvailableReportsFragment.class.getSimpleName()).commitAllowingStateLoss();
                }
           }
        });
    }

    /**
     * Shows a short snackbar with the given message.
     *   @param result message to show
     *   @param showRetryLogic whether to add a retry action
     */
    public final void showSnackbar(String result, boolean showRetryLogic) {

        try {
            // Without a view there is nothing to anchor the snackbar to, so the message is dropped
            // without notice.
            if (getView() != null) {
                final Snackbar snackbar = Snackbar.make((getView()), result, Snackbar.LENGTH_SHORT);
                if (showRetryLogic) {
                    snackbar.setAction(R.string.retry, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                snackbar.show();
            }
        } catch (Exception exception){
            // Any exception while building or showing the snackbar is logged and swallowed, so it
            // does not reach the caller.
            Log.e(TAG, "Family plan error", exception);
        }
    }
}
