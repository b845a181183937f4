/*
 * Shows the user's current plan and lets them start a cancellation. When the view is created, the
 * title is set and getPlan queues an API request. Its callback fills in the plan name and two
 * dates from the first plan feature, or shows a Snackbar error whose Retry action requests the
 * plan again. The cancel button opens CancelPlanFragment with this fragment as its target. A
 * RESULT_OK coming back through onActivityResult switches the screen between its cancelled and
 * default layouts. The pending request is kept in planCall so that each callback can check whether
 * it was canceled before touching the views.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.globals.Utilities;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.PDRCallback;
import com.gallevex.identitydefense.model.FamilyPlans;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuFragment;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;

public class PlanFragment extends BaseFragment {

    public static final String TAG = PlanFragment.class.getSimpleName();

    @BindView(R.id.title_back)
    public RelativeLayout backBtn;

    @BindView(R.id.plan_cancel_btn)
    public Button cancelButton;

    @BindView(R.id.meb_cancelled_tv)
    public TextView mebCanDisplayTV;

    @BindView(R.id.plan_learn_btn)
    public Button learnBtn;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarText;

    @BindView(R.id.plan_tv_msg)
    public TextView planTV;

    @BindView(R.id.plan_tv_time_msg)
    public TextView planTimeTv;

    @BindView(R.id.plan_next_time_msg)
    public TextView planNextTimeTv;

    @BindView(R.id.mail_txt)
    public TextView mailTxt;

    @BindView(R.id.call_txt)
    public TextView callTxt;

    @BindView(R.id.cancellation_txt)
    public TextView cancellationTv;

    @BindView(R.id.plan_msg)
    public TextView planMsg;

    /**
     * Last plan received from the API; replaced on each successful response that has a body.
     */
    public FamilyPlans plans;
    /**
     * The request in flight; each call to getPlan overwrites it, so the callbacks always test the
     * most recent request.
     */
    public Call planCall;

    public static PlanFragment newInstance() {
        return new PlanFragment();
    }

    /**
     * Requests the plan and returns at once; results arrive in the callback below. An exception
     * thrown while building or queueing the call is shown through showError, using the cause's
     * text when there is one.
     */
    public void getPlan() {
        try {
            planCall = ApiClient.pdrInterface().getPlans();
            planCall.enqueue(new PDRCallback<FamilyPlans>() {
                @Override
                public void success(Response<FamilyPlans> response) {
                    // Progress is hidden before the canceled check, so the spinner also stops for
                    // a canceled request.
                    hideProgress();

                    // A canceled request leaves the views alone, so a late response cannot
                    // overwrite the screen.
                    if (planCall != null && !planCall.isCanceled()) {
                        if (response.body() != null) {
                            plans = response.body();
                            if (plans.getName() != null) {
                                planTV.setText(plans.getName());
                            }

                            // Only the first feature is read. Both date checks require a non-empty
                            // list, so an empty list leaves both date views unchanged. The
                            // creation date is shown as month and year, and the update date as
                            // day/month/year.
                            if (plans.getPlanFeatures() != null && !plans.getPlanFeatures().isEmpty() && plans.getPlanFeatures().get(0).getCreatedAt() != null) {
                                planTimeTv.setText(Utilities.displayableDate(plans.getPlanFeatures().get(0).getCreatedAt(), "MMM YYYY"));
                            }

                            if (plans.getPlanFeatures() != null && !plans.getPlanFeatures().isEmpty() && plans.getPlanFeatures().get(0).getUpdatedAt() != null) {
                                planNextTimeTv.setText(Utilities.displayableDate(plans.getPlanFeatures().get(0).getUpdatedAt(), "dd/MM/YYYY"));
                            }

                        } else {
                            // A response with no body gets the same Retry Snackbar as a failure.
                            showError("Failed");
                        }
                    }
                }

                @Override
                public void failure(Throwable error) {
                    if (planCall != null && !planCall.isCanceled()) {

                        // A failure whose message is exactly "401" goes to tokenExpiredError
                        // instead of the generic error; that branch does not call hideProgress
                        // here.
                        if ("401".equals(error.getMessage())) {
                            tokenExpiredError();
                        } else {
                            hideProgress();

                            // The error is shown only while the fragment is attached and its
                            // activity is still running.
                            if (isAdded() && !getActivity().isFinishing()) {
                                showError(AppEntry.getContext().getString(R.string.menu_error));
                            }
                        }
                    } else {
                        // Unlike success, a failure on a canceled request still hides progress and
                        // shows the error.
                        hideProgress();

                        if (isAdded() && !getActivity().isFinishing()) {
                            showError(AppEntry.getContext().getString(R.string.menu_error));
                        }
                    }
                }
            });
        } catch (Exception e) {
            showError(e.getCause() != null ? e.getCause().toString() : e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            // 100 is the request code given to CancelPlanFragment
            if (requestCode == 100) {
                data.getStringExtra("From");
                Utilities.displayTxtBorder(mebCanDisplayTV);
                mailTxt.setVisibility(View.VISIBLE);
                callTxt.setVisibility(View.VISIBLE);
                cancellationTv.setVisibility(View.VISIBLE);
                learnBtn.setVisibility(View.GONE);
                cancelButton.setVisibility(View.GONE);
                planMsg.setText("Your membership will be cancelled");
            } else {
                mailTxt.setVisibility(View.GONE);
                callTxt.setVisibility(View.GONE);
                cancellationTv.setVisibility(View.GONE);
                learnBtn.setVisibility(View.VISIBLE);
                cancelButton.setVisibility(View.VISIBLE);
                planMsg.setText(getString(R.string.recurring_billing_until_your_membership_is_cancelled));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.layout_plan, container, false);
        // Fills the @BindView fields through PlanFragment_ViewBinding; this must run before
        // backBtn is used below.
        ButterKnife.bind(this, view);

        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        setTextViewWithString(titleBarText, R.string.your_plan_title);
        // The plan is fetched again every time the view is recreated.
        getPlan();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new CancelPlanFragment();
                // Request code 100 ties the cancel screen's result to the branch in
                // onActivityResult.
                fragment.setTargetFragment(PlanFragment.this, 100);
                ExceptionChecker.commitFragment(SettingsMenuFragment.class, getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment));
            }
        });

        callTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                makeCallSupport();
            }
        });

        mailTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openEmailClient();
            }
        });
    }


    /**
     * Does nothing when there is no view, because the Snackbar needs one to attach to; any
     * exception while showing it is logged. Retry shows progress and calls getPlan again, which
     * replaces planCall with a new request.
     */
    public final void showError(String message) {
        if (getView() != null) {
            try {
                Snackbar.make(getView(), message, Snackbar.LENGTH_LONG)
                        .setAction(R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showProgress();
                                getPlan();
                            }
                        }).show();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }
}
