/*
 * Runs a two-step plan cancellation screen. When the view is created it loads the user's profile
 * and keeps the subscription id and profile id in static fields. The cancel button's label serves
 * as the step state: the first tap replaces the reason checkboxes with confirmation text and
 * relabels both buttons, and the second tap sends the cancel request for profileId, pops this
 * fragment and reports RESULT_OK to the target fragment. The result of the cancel request is shown
 * as a Toast. A profile-load failure shows a Snackbar whose Retry reloads the profile.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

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
import com.gallevex.identitydefense.model.UserProfile;
import com.gallevex.identitydefense.util.Common;

import retrofit2.Call;
import retrofit2.Response;

import unnamed.ExceptionChecker;

public class CancelPlanFragment extends BaseFragment {
    public static final String TAG = CancelPlanFragment.class.getSimpleName();

    /**
     * In-flight profile and cancel requests. Their callbacks read these fields to decide whether
     * the call was canceled.
     */
    public Call profileCall,cancelCall;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarText;
    @BindView(R.id.title_back)
    public RelativeLayout backBtn;
    @BindView(R.id.plan_cancel_btn)
    public Button cancelButton;
    @BindView(R.id.plan_keep_btn)
    public Button KeepBtn;
    /**
     * Checking this box shows otherTxt for a free-text reason; unchecking hides it.
     */
    @BindView(R.id.checkBox4)
    public CheckBox otherChk;
    @BindView(R.id.edt_other)
    public EditText otherTxt;
    @BindView(R.id.checkboxes_layout)
    public RelativeLayout chkboxesLayout;
    @BindView(R.id.cancel_plan_txt)
    public TextView cancelPlanTxt;

    /**
     * Static fields outlive this instance and are shared by every instance. Until a profile loads,
     * profileId is null.
     */
    public static  String subscriptionId;
    /**
     * Read by the confirm step, where null blocks the cancel request and shows an error instead.
     */
    public static String profileId;
    public static CancelPlanFragment newInstance()
    {
        return new CancelPlanFragment();
    }

    /**
     * Retry reloads the profile, which is what provides profileId for the confirm step.
     */
    public final void showError(String message) {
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

    public final void handleAccountStatus(AccountStatus accountStatus)
    {
        // No status needs any handling here yet.
        switch (accountStatus) {
            default:
        }
    }

    public void getProfile()
    {
        // Clearing the id before reloading means a confirm tap made during the reload is refused
        // rather than using an id from an earlier load.
        profileId = null;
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

                        // A "401" message means an expired token. Any other failure shows the
                        // cancellation error only while the fragment is attached and its activity
                        // is not finishing.
                        if("401".equals(t.getMessage())) {
                            tokenExpiredError();
                        } else {
                            if (isAdded() && !getActivity().isFinishing()) {
                                showError(AppEntry.getContext().getString(R.string.cancellation_error));
                            }
                        }
                    }
                    @Override
                    public void success(Response<UserProfile> response) {
                        // On a canceled or absent call, progress is hidden and the profile fields
                        // are left as they are.
                        if (profileCall != null) {
                            if (profileCall.isCanceled()) {
                                hideProgress();
                                return;
                            }
                        } else {
                            hideProgress();
                            return;
                        }

                        // profileId is assigned last, after handleAccountStatus, so it becomes
                        // non-null only once the earlier steps on the body have finished.
                        if (response.body() != null) {
                            subscriptionId = response.body().getSubscriptionId();
                            handleAccountStatus(response.body().getAccountStatus());
                            profileId = response.body().getId();
                        } else {
                            // With a null body, profileId stays null from the reset in getProfile,
                            // so the confirm step keeps refusing until a retry succeeds.
                            hideProgress();
                            if (isAdded() && !getActivity().isFinishing()) {
                                showError(AppEntry.getContext().getString(R.string.cancellation_error));
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Handles exceptions from building or enqueuing the call. The cause's message is
                // shown unless ExceptionChecker.shouldHideCause hides it; otherwise the generic
                // cancellation text is used.
                if(e.getCause() != null && !ExceptionChecker.shouldHideCause(e)) {
                    showError(e.getCause().getMessage());
                } else {
                    showError(AppEntry.getContext().getString(R.string.cancellation_error));
                }
            }
        } else {
            if (isAdded() && !getActivity().isFinishing()) {
                showError(AppEntry.getContext().getString(R.string.cancellation_error));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.layout_cancel_plan,container,false);
        ButterKnife.bind(this, view);
        // The back control is made visible here and passes the tap to the activity's back
        // handling.
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        otherChk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
              // GONE rather than INVISIBLE, so the hidden text field takes no space in the layout.
              if(isChecked)
                  otherTxt.setVisibility(View.VISIBLE);
              else
                  otherTxt.setVisibility(View.GONE);
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        setTextViewWithString(titleBarText,R.string.cancel_plan_title);
        // The profile load starts before the button listeners are attached. A confirm tap before
        // it finishes is stopped by the null profileId check.
        getProfile();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label, compared without regard to case against string resources, chooses the
                // step. Example: a label of proceed_with_cancel switches to the confirmation view
                // and sets the label to cancel_plan_yes, so the next tap takes the else-if branch.
                // A label matching neither resource does nothing.
                if(cancelButton.getText().toString().equalsIgnoreCase(getString(R.string.proceed_with_cancel)))
                {
                    chkboxesLayout.setVisibility(View.GONE);
                    cancelPlanTxt.setVisibility(View.VISIBLE);
                    KeepBtn.setText(getString(R.string.cancel_plan_no));
                    cancelButton.setText(getString(R.string.cancel_plan_yes));
                }
                else if(cancelButton.getText().toString().equalsIgnoreCase(getString(R.string.cancel_plan_yes)))
                {
                    // Blocks the request until a profile load has set profileId.
                    if (profileId == null) {
                        showError(AppEntry.getContext().getString(R.string.cancellation_error));
                        return;
                    }
                    // The request runs asynchronously, and this fragment is popped right after it
                    // starts. Its outcome is therefore shown as a Toast on the application context
                    // rather than on this fragment's view.
                    cancelAccount2(profileId);

                    // The result is RESULT_OK with the extra From=cancelplan, sent before the
                    // request completes. It requires a target fragment to have been set. The pop
                    // comes first, so the result reaches the plan screen's new views.
                    Intent data = new Intent(getContext(), CancelPlanFragment.class);
                    data.putExtra("From", "cancelplan");
                    Fragment target = getTargetFragment();
                    getFragmentManager().popBackStackImmediate();
                    target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                }
            }
        });

        KeepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    public final void cancelAccount2(String profileId)
    {
        // Sends the cancel request for the given profile id through the pdrClient interface.
        cancelCall = ApiClient.pdrClient().create(ApiClientInterface.class).cancelAccount(profileId);
        cancelCall.enqueue(new PDRCallback<UserProfile>() {
            @Override
            public void failure(Throwable t) {
                // Progress is hidden before the cancellation check, so it is cleared even for a
                // canceled call.
                hideProgress();
                if (cancelCall != null) {
                    if (cancelCall.isCanceled()) {
                        return;
                    }
                } else {
                    return;
                }
                // A "401" message goes to tokenExpiredError. Any other failure shows a fixed
                // failure Toast.
                if("401".equals(t.getMessage())) {
                    tokenExpiredError();
                } else {
                    Toast.makeText(AppEntry.getContext(),"Cancelled Membership failed",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void success(Response<UserProfile> response) {
                hideProgress();
                if (cancelCall != null) {
                    if (cancelCall.isCanceled()) {
                        return;
                    }
                } else {
                    return;
                }
                // Success shows the Toast without reading the response body.
                Toast.makeText(AppEntry.getContext(),"Cancelled Membership",Toast.LENGTH_SHORT).show();
            }
        });
    }
}
