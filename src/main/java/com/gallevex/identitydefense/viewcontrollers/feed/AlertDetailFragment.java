/*
 * Shows the details of the alert held in AppEntry's saved alert state. onCreateView inflates and
 * binds the layout and reads that alert. onViewCreated wires the buttons and then reveals either
 * the transaction section or the monitoring section, depending on the alert's type. The info
 * button and the "no" answer push other fragments into frame_layout and add them to the back
 * stack. The archive label sends a disposition change through the REST client; the label's current
 * text decides whether it archives or unarchives. The result goes to a callback that receives this
 * fragment.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.util.DateUtil;

import unnamed.AlertArchiveCallback;
import unnamed.AlertUnarchiveCallback;

public class AlertDetailFragment extends BaseFragment {

    @BindView(R.id.title_bar_info_button)
    public ImageButton titleBarInfoButton;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarTextView;

    @BindView(R.id.title_back)
    public RelativeLayout backButton;

    @BindView(R.id.transaction_alert_container)
    public LinearLayout transactionAlertContainer;

    @BindView(R.id.monitoring_alert_container)
    public LinearLayout riskMonitoringAlertContainer;

    @BindView(R.id.recognise_transaction_container)
    public LinearLayout recogniseTransactionContainer;

    @BindView(R.id.yes_i_do)
    public TextView yesIdo;

    @BindView(R.id.no_i_dont)
    public TextView noIdont;

    @BindView(R.id.archive_alert)
    public TextView archiveAlert;

    @BindView(R.id.icon_alert)
    public ImageView alertIcon;

    @BindView(R.id.date)
    public TextView dateView;

    @BindView(R.id.alert_type)
    public TextView alertType;

    @BindView(R.id.date1)
    public TextView riskDateTextView;

    @BindView(R.id.company)
    public TextView companyTextView;

    @BindView(R.id.verification_type)
    public TextView verificationTypeTextView;

    @BindView(R.id.activity_type)
    public TextView activityTypeTextView;

    @BindView(R.id.transaction_amount)
    public TextView transactionAmount;

    @BindView(R.id.transaction_date)
    public TextView transactionDate;

    @BindView(R.id.merchant_name)
    public TextView merchantName;

    @BindView(R.id.category)
    public TextView category;

    @BindView(R.id.threshold_amount)
    public TextView thresholdAmount;

    @BindView(R.id.status)
    public TextView status;

    @BindView(R.id.financial_institution)
    public TextView institutionName;

    @BindView(R.id.account_type)
    public TextView accountType;

    @BindView(R.id.last_4_account_num)
    public TextView lastFourAccountDigits;

    /**
     * The inflated layout, kept after its background colour is set.
     */
    public View rootView;

    /**
     * Snapshot taken in onCreateView; onViewCreated dereferences it without a null check, so the
     * saved state must hold an alert before this fragment is shown.
     */
    public Alert alert;

    /**
     * Takes no arguments because the alert comes from AppEntry rather than from fragment
     * arguments.
     */
    public static AlertDetailFragment newInstance() {
        return new AlertDetailFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View localView = inflater.inflate(R.layout.layout_alert_detail, container, false);

        ButterKnife.bind(this, localView);

        rootView = localView;
        rootView.setBackgroundColor(AppEntry.getContext().getResources().getColor(R.color.activity_bg_color));

        // Read once per view creation; later changes to the saved state do not reach this fragment
        // until its view is recreated.
        alert = AppEntry.getAlertsSaveState();

        return localView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Replaces the frame content with the info screen and adds the transaction to the back
        // stack, so Back returns to this detail view.
        titleBarInfoButton.setOnClickListener(v -> {
            // The click can arrive after the fragment has detached, when getActivity is null and
            // no transaction can start.
            if ((getActivity() == null)) return;
            AlertInfoFragment alertInfoFragment = AlertInfoFragment.newInstance();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, alertInfoFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });

        backButton.setOnClickListener(v -> {
            if (getActivity() == null) return;
            getActivity().getSupportFragmentManager().popBackStack();
        });

        // Answering "yes" only swaps the question for the archive label; no request is made.
        yesIdo.setOnClickListener(v -> {
            recogniseTransactionContainer.setVisibility(View.GONE);
            archiveAlert.setVisibility(View.VISIBLE);
        });

        // The back stack entry is named with AlertInfoFragment's simple name, so a popBackStack by
        // that name reaches this entry. The question is also hidden here.
        noIdont.setOnClickListener(v -> {
            if ((getActivity() == null)) return;
            AlertFraudTransactionFragment alertFraudTransactionFragment =
                    AlertFraudTransactionFragment.newInstance();
            FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, alertFraudTransactionFragment);
            fragmentTransaction.addToBackStack(AlertInfoFragment.class.getSimpleName());
            fragmentTransaction.commit();

            recogniseTransactionContainer.setVisibility(View.GONE);
            archiveAlert.setVisibility(View.VISIBLE);
        });

        archiveAlert.setOnClickListener(v -> {
            // Progress is shown before the label is checked, so it appears even when the label
            // matches neither string.
            showProgress();

            // A fresh service instance is created from the pdr client on each click.
            ApiClientInterface restService = ApiClient.pdrClient().create(ApiClientInterface.class);

            // Case-insensitive comparison with the string resource; the resolved check below sets
            // the unarchive label, which selects the second branch.
            if(archiveAlert.getText().toString().equalsIgnoreCase(getResources().getString(R.string.str_archive_alert))) {
                // archive alert
                JsonObject json = new JsonObject();
                // Both branches call the same archiveAlert endpoint with the alert id. Only the
                // disposition value and the callback class differ.
                json.addProperty("disposition", "is me");

                restService.archiveAlert(alert.getId(), json)
                        .enqueue(new AlertArchiveCallback(this));
            }

            if(archiveAlert.getText().toString().equalsIgnoreCase(getResources().getString(R.string.str_unarchive_alert))) {
                // un-archive alert
                JsonObject json = new JsonObject();
                json.addProperty("disposition", "unknown");

                restService.archiveAlert(alert.getId(), json)
                        .enqueue(new AlertUnarchiveCallback(this));
            }
        });

        // The listeners above are registered before this guard, so they stay attached even when no
        // view content is filled in.
        if ((getContext() == null) || (getActivity() == null)) return;

        // Both sections and the archive label start hidden; exactly one section is revealed below.
        setTextViewWithString(titleBarTextView, R.string.alerts_page_title);
        titleBarInfoButton.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.VISIBLE);
        riskMonitoringAlertContainer.setVisibility(View.GONE);
        transactionAlertContainer.setVisibility(View.GONE);
        archiveAlert.setVisibility(View.GONE);

        // Resolved alerts get the unarchive label; otherwise the label keeps the layout's text.
        if(alert.isResolved()) {
            archiveAlert.setText(getResources().getString(R.string.str_unarchive_alert));
        }

        // For example, a group "Credit" produces "Credit " followed by the monitoring_alert
        // string.
        if(alert.getGroup() != null) {
            String strAlertType = alert.getGroup() + " " + getResources().getString(R.string.monitoring_alert);
            alertType.setText(strAlertType);
        }

        // The type enum's name is compared case-insensitively with the transaction string
        // resource; a null type goes to the monitoring branch.
        if ((alert.getAlertType() != null && alert.getAlertType().name().equalsIgnoreCase(getResources().getString(R.string.transaction)))) {
            transactionAlertContainer.setVisibility(View.VISIBLE);
            // In this branch the archive label stays hidden until the user answers the recognise
            // question.
            alertIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_transaction_alert_green));

            if (getContext() != null) {
                String dateText = DateUtil.getFormattedDate(alert.getCreatedAt(), "MMM, dd yyyy");
                dateView.setText(dateText);

                String transactionDateText = DateUtil.getFormattedDate(alert.getTransactionDate(), "MMM, dd yyyy");
                transactionDate.setText(transactionDateText);

                merchantName.setText(alert.getMerchant());
                category.setText(alert.getMerchantCategory());

                // The amount is divided as a float, so 12345 becomes 123.45 before formatting with
                // amount_in_dollar.
                float amount = alert.getTransactionAmount();
                amount /= 100;
                transactionAmount.setText(getString(R.string.amount_in_dollar, amount));

                // Integer division truncates, so a threshold of 12599 shows as "$125".
                int threshold = alert.getThresholdAmount();
                threshold /= 100;
                thresholdAmount.setText("$" + threshold);

                if(alert.getTransactionStatus() != null) {
                    status.setText(alert.getTransactionStatus());
                }

                institutionName.setText(alert.getInstitutionName());
                accountType.setText(alert.getAccountType());

                // The card_last_four string is a format pattern that receives the account's last
                // four digits.
                lastFourAccountDigits.setText(String.format(getContext().getString(R.string.card_last_four),
                        alert.getLastFourOfAccount()));
            }

        } else {
            // Every non-transaction alert, including one with a null type, uses the monitoring
            // section.
            riskMonitoringAlertContainer.setVisibility(View.VISIBLE);

            // The date view is set only when formatting yields text, so an unparseable or missing
            // date leaves the layout's default.
            String showReportedAt = DateUtil.getFormattedDate(alert.getReportedAt(), "MMM, dd yyyy");
            if (!TextUtils.isEmpty(showReportedAt)) {
                riskDateTextView.setText(DateUtil.getFormattedDate(alert.getReportedAt(), "MMM, dd yyyy"));
            }

            if(alert.getReportedBy() != null) {
                companyTextView.setText(alert.getReportedBy());
            }

            if(alert.getAccountType() != null) {
                verificationTypeTextView.setText(alert.getAccountType());
            }

            if(alert.getActivityType() != null) {
                activityTypeTextView.setText(alert.getActivityType());
            }

            // Unlike the transaction branch, monitoring alerts show the archive label immediately.
            alertIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_icon));
            archiveAlert.setVisibility(View.VISIBLE);
        }
    }
}
