/*
 * Shows one alert in a detail card and lets the user respond to it. onCreateView binds the views
 * and loads the alert from AppEntry's shared save state. onViewCreated then runs
 * populateAlertDetails, which fills the text, applies the color profile and picks the action
 * buttons from the ordinals of the alert's type and disposition. The static helpers callSupport,
 * takeAction and submitDisposition take the fragment as an argument. submitDisposition stores its
 * network call on the fragment so onStop can cancel it, and the phone permission asked for in
 * callSupport comes back through onRequestPermissionsResult under request code 0.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClient;
import com.gallevex.identitydefense.managers.networking.restmanager.ApiClientInterface;
import com.gallevex.identitydefense.model.Alert;
import com.gallevex.identitydefense.model.AlertAction;
import com.gallevex.identitydefense.model.AlertType;
import com.gallevex.identitydefense.model.Disposition;
import com.gallevex.identitydefense.model.ThreatAlertSource;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.FormattingUtil;
import com.gallevex.identitydefense.util.Telephony;
import com.gallevex.identitydefense.widgets.HtmlHttpImageGetter;
import com.gallevex.identitydefense.widgets.HtmlTagHandler;

import java.util.Date;
import java.util.Locale;

import retrofit2.Call;

import unnamed.AlertColorProfile;
import unnamed.DirectAlertDetailsClickListener;
import unnamed.DispositionCallback;
import unnamed.ThisWasMeClickListener;
import unnamed.DirectAlertUndoClickListener;
import unnamed.UndoClickListener;
import unnamed.CallSupportClickListener;
import unnamed.TakeActionClickListener;
import unnamed.WhatCanIDoClickListener;
import unnamed.CyberBullyingClickListener;
import unnamed.NotCyberBullyingClickListener;
import unnamed.ExceptionChecker;

/**
 * Views, calls and the alert are public fields, and the fragment itself is handed to each click
 * listener and to DispositionCallback. The public no-argument constructor and newInstance take no
 * arguments; the alert is read from AppEntry in onCreateView, so callers must store it there
 * before showing this fragment.
 */
public class DirectAlertDetailsFragment extends BaseFragment {

    /**
     * Log tag built from the class's simple name.
     */
    public static final String TAG = DirectAlertDetailsFragment.class.getSimpleName();

    @BindView(R.id.threat_detail_card_inner)
    public RelativeLayout threatDetailCardView;

    @BindView(R.id.threat_detail_title_bar)
    public RelativeLayout titleBar;

    @BindView(R.id.tv_title_bar_text)
    public TextView titleBarText;

    @BindView(R.id.threat_detail_candy_cane)
    public ImageView candyCaneImageView;

    @BindView(R.id.threat_detail_alert_body)
    public TextView whatWasFoundTextView;

    @BindView(R.id.threat_detail_alert_what_mean_title)
    public TextView whatMeanTitleTextView;

    @BindView(R.id.threat_deatail_whats_mean)
    public TextView whatMeanTextView;

    @BindView(R.id.threat_detail_alert_what_do_i_do_title)
    public TextView whatDoIDoNowTitleTextView;

    @BindView(R.id.threat_detail_alert_what_do_i_do)
    public TextView whatDoIDoNowTextView;

    @BindView(R.id.threat_detail_alert_what_was_found_title)
    public TextView whatWasFoundTitleTextView;

    @BindView(R.id.threat_detail_alert_title)
    public TextView alertTitleTextView;

    @BindView(R.id.threat_detail_alert_type)
    public TextView alertTypeTextView;

    @BindView(R.id.threat_detail_alert_impact_level)
    public TextView alertImpactLevelTextView;

    @BindView(R.id.threat_detail_alert_tags)
    public TextView alertTagsTextView;

    @BindView(R.id.threat_detail_alert_date)
    public TextView alertDateTextView;

    @BindView(R.id.alert_case_details)
    public RelativeLayout caseDetailsView;

    @BindView(R.id.tv_alert_case_label)
    public TextView caseDetailLabel;

    @BindView(R.id.direct_detail_alert_support_case_number)
    public TextView caseDetailNumberTextView;

    @BindView(R.id.direct_detail_alert_case_status)
    public TextView caseDetailStatusTextView;

    @BindView(R.id.alert_body)
    public TextView alertBody;

    @BindView(R.id.cyber_bullying_snippet)
    public RelativeLayout cyberBullyingSnippetLayout;

    @BindView(R.id.rl_social_post_holder)
    public RelativeLayout socialPostBodyHolder;

    @BindView(R.id.rl_social_snippet_title)
    public RelativeLayout cyberBullyingTitleLayout;

    @BindView(R.id.iv_social_icon_image)
    public ImageView socialNetworkIconImageView;

    @BindView(R.id.tv_social_post_content)
    public TextView socialPostBodyTextView;

    @BindView(R.id.tv_social_post_date)
    public TextView socialPostDateTextView;

    @BindView(R.id.tv_social_post_author)
    public TextView socialPostTitleTextView;

    /**
     * Has no BindView annotation, so ButterKnife leaves it null; onCreateView looks it up by id
     * after binding, and populateAlertDetails relies on that lookup before setting its visibility.
     */
    public ImageView sourceImageView;

    @BindView(R.id.threat_detail_alert_source_title)
    public TextView sourceTitleTextView;

    @BindView(R.id.threat_detail_alert_source_name)
    public TextView sourceNameTextView;

    @BindView(R.id.direct_detail_alert_bottom_detail)
    public TextView directDetailAlertBottomDetail;

    @BindView(R.id.direct_alert_take_action_layout)
    public LinearLayout takeActionView;

    @BindView(R.id.direct_detail_alert_what_can_i_do)
    public Button whatCanIDoButton;

    @BindView(R.id.direct_detail_alert_take_action)
    public Button takeActionButton;

    @BindView(R.id.direct_detail_alert_call_support)
    public Button callSupportActionButton;

    @BindView(R.id.direct_detail_alert_this_was_me)
    public Button thisWasMeButton;

    @BindView(R.id.direct_detail_alert_not_relevant)
    public Button directDetailAlertNotRelevant;

    @BindView(R.id.direct_detail_alert_undo)
    public Button directDetailAlertUndo;

    @BindView(R.id.direct_detail_alert_cyber_bullying_next_steps)
    public Button cyberBullyingActionNextSteps;

    @BindView(R.id.direct_detail_alert_cyber_bullying_yes)
    public Button cyberBullyingActionButtonYes;

    @BindView(R.id.direct_detail_alert_cyber_bullying_no)
    public Button cyberBullyingActionButtonNo;


    /**
     * Alert being shown. It is set from the shared save state in onCreateView and read by
     * applyColorProfile, populateAlertDetails and openTakeActionScreen; while it is null or
     * untitled the views stay as inflated.
     */
    public Alert alert;
    /**
     * Rebuilt from the current alert each time applyColorProfile runs, so it follows the alert
     * rather than keeping an old value.
     */
    public AlertColorProfile colorProfile;

    /**
     * Pending network calls. onStop cancels each one that is non-null, and submitDisposition
     * assigns dispositionCall, replacing any earlier reference.
     */
    public Call<Alert> alertCall;
    public Call<Alert> dispositionCall;
    public Call<Alert> ignoreAlertCall;

    /**
     * Resolves a color resource through the fragment's context, so it works only while the
     * fragment is attached.
     */
    public final int getColor(int color) {
        return ContextCompat.getColor(getContext(), color);
    }

    /**
     * Same as getColor but for drawable resources; it also needs an attached context.
     */
    public final Drawable getDrawable(int drawable) {
        return ContextCompat.getDrawable(getContext(), drawable);
    }

    /**
     * Apply the alert's color profile to the detail views
     */
    public final void applyColorProfile() {
        // Apply coloring to the XML elements
        setTextViewWithString(titleBarText, R.string.alert_title);
        // The profile supplies the text color, the impact color, the background drawable and the
        // stripe image. Every label here except the impact level takes textColor, and the candy
        // cane view uses textColor as its background too.
        colorProfile = AlertColorProfileHelper.getAlertDetailsColorProfile(this.alert);

        alertTitleTextView.setTextColor(getColor(colorProfile.textColor));
        caseDetailLabel.setTextColor(getColor(colorProfile.textColor));
        caseDetailNumberTextView.setTextColor(getColor(colorProfile.textColor));
        caseDetailStatusTextView.setTextColor(getColor(colorProfile.textColor));
        alertDateTextView.setTextColor(getColor(colorProfile.textColor));
        alertTagsTextView.setTextColor(getColor(colorProfile.textColor));
        alertTypeTextView.setTextColor(getColor(colorProfile.textColor));
        alertImpactLevelTextView.setTextColor(getColor(colorProfile.impactColor));

        // One drawable instance becomes the background of both the card and the case details
        // block.
        Drawable backgroundImage = getDrawable(colorProfile.backgroundDrawable);
        candyCaneImageView.setImageResource(colorProfile.candyCaneImage);
        candyCaneImageView.setBackgroundColor(getColor(colorProfile.textColor));
        threatDetailCardView.setBackground(backgroundImage);
        caseDetailsView.setBackground(backgroundImage);
    }

    public DirectAlertDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Factory with no arguments; the alert travels through AppEntry's save state instead of
     * fragment arguments.
     */
    public static DirectAlertDetailsFragment newInstance() {
        return new DirectAlertDetailsFragment();
    }

    /**
     * Place a call to the support phone number, requesting the call permission if needed
     */
    public static void callSupport(DirectAlertDetailsFragment fragment) {
        // Does nothing if the fragment is detached or its activity is closing, so a tap that
        // arrives late is ignored.
        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            try {
                if (Telephony.isTelephonyEnabled(fragment.getContext())) {
                    // Without CALL_PHONE the permission is requested with code 0, and the call is
                    // placed later by onRequestPermissionsResult; with the permission the dial
                    // intent starts at once.
                    if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 0);
                    } else {
                        fragment.startActivity(Telephony.callIntentForPhoneNumber(AppEntry.getSupportPhoneNumber()));
                    }
                } else {
                    fragment.showCallErrorDialog();
                }
            } catch (Exception ex) {
                // Any exception while checking or launching, such as no activity handling the call
                // intent, ends in the same error dialog as a device without telephony.
                fragment.showCallErrorDialog();
            }
        }
    }

    /**
     * Entry point that takes the fragment as a parameter, like callSupport and submitDisposition.
     */
    public static void takeAction(DirectAlertDetailsFragment fragment) {
        fragment.openTakeActionScreen();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.layout_direct_alert_details, container, false);
        // Binding must come before any annotated field is touched. After binding, the alert is
        // read from AppEntry's save state; openTakeActionScreen writes to that same state, so the
        // alert is found again when Back returns here.
        ButterKnife.bind(this, view);

        // Restore alert from saved state
        this.alert = AppEntry.getAlertsSaveState();
        sourceImageView = view.findViewById(R.id.threat_detail_alert_source_image);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // An empty grantResults array, which the platform delivers when the request is
                // interrupted, counts as a denial and shows the error dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    try {
                        // Same attachment guard as callSupport, because the result can arrive
                        // after the screen has gone.
                        if (isAdded() && !getActivity().isFinishing()) {
                            startActivity(Telephony.callIntentForPhoneNumber(AppEntry.getSupportPhoneNumber()));

                        }
                    } catch (Exception ex) {
                        showCallErrorDialog();
                    }
                } else {
                    showCallErrorDialog();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recolors on every resume; on first display this repeats the work populateAlertDetails
        // already did from onViewCreated.
        applyColorProfile();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Each call is checked for null because a request may never have been made in this
        // session.
        if (alertCall != null) {
            alertCall.cancel();
        }
        if (dispositionCall != null) {
            dispositionCall.cancel();
        }
        if (ignoreAlertCall != null) {
            ignoreAlertCall.cancel();
        }
    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs once the view exists, because populateAlertDetails needs the bound views and the
        // alert loaded in onCreateView.
        populateAlertDetails();
    }
    /**
     * Returns without touching any view when there is no alert or its title is empty. Otherwise it
     * colors the card and fills each text section, showing or hiding the optional ones. It then
     * hides every action view, shows the ones chosen by type and disposition ordinal, and, if
     * still attached, gives each button a listener built with this fragment.
     */
    public final void populateAlertDetails() {
        if (alert != null && !TextUtils.isEmpty(alert.getTitle())) {
            applyColorProfile();
            // Grab any information that we have to display
            String alertImpactLevel;
            // Retrieve alert impact level from alert and assign to alertImpactLevel
            if (isAdded() && !getActivity().isFinishing()) {
                // The %s format just yields the impact title resolved against the activity's
                // resources; Locale.US keeps the formatting independent of the device locale.
                alertImpactLevel = String.format(Locale.US, "%s", alert.getTotalImpact().getTitle(getActivity().getResources()));
                alertImpactLevelTextView.setText(alertImpactLevel);

            }
            // Retrieve alert title from alert
            if (!TextUtils.isEmpty(alert.getTitle())) {
                if (isAdded() && !getActivity().isFinishing()) { // If the activity is not finishing, we can display your txt
                    alertTitleTextView.setText(alert.getTitle());
                }
            }

            // Retrive Alert Type from Alert and assign to alertTypeName
            String alertTypeName = alert.getType().name();
            if (!TextUtils.isEmpty(alertTypeName)) {
                // alertTypeTextView can be written up to three times, and the last non-empty
                // source wins: first the type name plus the alert_title string, then the alerts
                // filter child name, then the first part of the alert's name. For example, a type
                // constant named Credit with no filter name and no name shows as CREDIT followed
                // by the alert_title text.
                alertTypeTextView.setText(alertTypeName.toUpperCase() + " " + AppEntry.getContext().getString(R.string.alert_title));
            }

            if (!TextUtils.isEmpty(AppEntry.getAlertsFilterChildName())) {
                alertTypeTextView.setText(AppEntry.getAlertsFilterChildName());
            }

            if (alert.getName() != null) {
                if (!TextUtils.isEmpty(alert.getName().getFirst())) {
                    alertTypeTextView.setText(alert.getName().getFirst());
                }
            }

            Log.d(TAG, "Setting tags");
            // Tags come from the category, but a cyberbullying alert, judged by getAlertType,
            // shows the enum constant's name instead.
            String alertTags = alert.getCategory();
            if (alert.getAlertType() == AlertType.Cyberbullying) {
                alertTags = AlertType.Cyberbullying.name();
            }
            if (alertTags != null && !TextUtils.isEmpty(alertTags)) {
                alertTagsTextView.setVisibility(View.VISIBLE);
                // The entity text is replaced by its literal character before uppercasing, because
                // the tags view shows plain text and does not parse HTML.
                alertTags = alertTags.replace("&#174;", "®");
                alertTagsTextView.setText(alertTags.toUpperCase());
            } else {
                alertTagsTextView.setVisibility(View.GONE);
            }

            // Retrive Alert Date Created from Alert and assign to alertDate
            Date alertDate = alert.getCreatedAt();
            if (alertDate != null) {
                // The pattern gives the abbreviated month, the day without padding and the
                // four-digit year, uppercased for the label.
                alertDateTextView.setText(DateFormat.format("MMM d yyyy", alertDate).toString().toUpperCase());
            }

            // Populate the case details if the alert has a case number
            if (alert.getCaseNumber() != null && !alert.getCaseNumber().isEmpty()) {
                Log.d(TAG, "Removing case block");
                // The case block is shown here when a case number exists, but the action section
                // below hides caseDetailsView again. It reappears only for type ordinal 1 with
                // disposition ordinal 1 and a case number.
                caseDetailsView.setVisibility(View.VISIBLE);
                caseDetailNumberTextView.setVisibility(View.VISIBLE);
                caseDetailNumberTextView.setText(alert.getCaseNumber());
                if (alert.getCreatedAt() != null) {
                    // The status label becomes visible only if a creation date exists; its text is
                    // not set here.
                    caseDetailStatusTextView.setVisibility(View.VISIBLE);
                }
            } else {
                Log.d(TAG, "Removing case block");
                caseDetailsView.setVisibility(View.GONE);
            }

            // Retrieve "What was found" from alert
            if (alert.getWhatWasFound() != null && !alert.getWhatWasFound().isEmpty()) {
                // The alert's HTML is parsed with an image getter tied to the target view and a
                // custom tag handler, and the link movement method makes its anchors tappable.
                // When the text is missing or empty only the section title is hidden, so the body
                // view keeps whatever it already held.
                whatWasFoundTextView.setText(Html.fromHtml(alert.getWhatWasFound(), new HtmlHttpImageGetter(whatWasFoundTextView), new HtmlTagHandler()));
                whatWasFoundTextView.setMovementMethod(LinkMovementMethod.getInstance());
                whatWasFoundTitleTextView.setVisibility(View.VISIBLE);
            } else {
                whatWasFoundTitleTextView.setVisibility(View.GONE);
            }

            // Retrieve "What does this mean" from alert
            if (alert.getWhatDoesThisMean() != null && !alert.getWhatDoesThisMean().isEmpty()) {
                whatMeanTextView.setText(Html.fromHtml(alert.getWhatDoesThisMean(), new HtmlHttpImageGetter(whatMeanTextView), new HtmlTagHandler()));
                whatMeanTitleTextView.setVisibility(View.VISIBLE);
                whatMeanTextView.setMovementMethod(LinkMovementMethod.getInstance());

            } else {
                whatMeanTitleTextView.setVisibility(View.GONE);
            }

            // Retrieve "What do I do now" from alert
            if (alert.getWhatDoIDoNow() != null && !alert.getWhatDoIDoNow().isEmpty()) {
                // Unlike the two sections above, this one hides both the title and the text view
                // when the text is empty.
                whatDoIDoNowTextView.setText(Html.fromHtml(alert.getWhatDoIDoNow(), new HtmlHttpImageGetter(whatDoIDoNowTextView), new HtmlTagHandler()));
                whatDoIDoNowTextView.setVisibility(View.VISIBLE);
                whatDoIDoNowTitleTextView.setVisibility(View.VISIBLE);
                whatDoIDoNowTextView.setMovementMethod(LinkMovementMethod.getInstance());

            } else {
                whatDoIDoNowTitleTextView.setVisibility(View.GONE);
                whatDoIDoNowTextView.setVisibility(View.GONE);

            }

            // Only a null body triggers the fallback, which is the no-body string followed by a
            // link inside a font tag. The color in that tag is the packed ARGB int of graph_blue
            // written in decimal. An empty body is parsed and shows nothing.
            if (alert.getBody() == null) {
                String body = getString(R.string.no_alert_body);
                String colors = "<font color=" + getColor(R.color.graph_blue) + "> ";
                colors = colors + "<a href='https://app.service.example/'>https://app.service.example/</a> </font>";
                body = body + colors;
                alertBody.setText(Html.fromHtml(body));
            } else {
                alertBody.setText(Html.fromHtml(alert.getBody(), new HtmlHttpImageGetter(whatWasFoundTextView), new HtmlTagHandler()));
            }
            // Make HTML links clickable
            alertBody.setVisibility(View.VISIBLE);
            alertBody.setMovementMethod(LinkMovementMethod.getInstance());
            // Populate social media details for cyberbullying alerts

            if (alert.getAlertType() == AlertType.Cyberbullying) {
                // Each snippet field is written only when its value is present, so a missing value
                // leaves the layout's existing text or icon in place.
                cyberBullyingSnippetLayout.setVisibility(View.VISIBLE);
                // Retrieve social media icon
                if (alert.getNetwork() != null) {
                    socialNetworkIconImageView.setImageDrawable(alert.getNetwork().getIconImage());
                }
                // Populate post author name
                if (!TextUtils.isEmpty(alert.getAuthorName())) {
                    socialPostTitleTextView.setText(alert.getAuthorName());
                }
                // Populate post date
                if (alert.getCreatedAt() != null) {
                    // The post date uses a longer pattern than the header: a two-digit day,
                    // 12-hour time and an AM/PM marker.
                    socialPostDateTextView.setText(FormattingUtil.formatDate(alert.getCreatedAt(),
                            "MMM dd yyyy hh:mm a"));
                }
                // Populate post body
                if (!TextUtils.isEmpty(alert.getText())) {
                    socialPostBodyTextView.setText(alert.getText());
                }

            }

            // Retrieve alert source
            ThreatAlertSource sourceObj = alert.getSource();

            // Check if there is source information
            if (sourceObj != null && sourceObj.getTitle() != null && !sourceObj.getTitle().isEmpty()) {
                // Source details show only when the title is non-empty; the image, title and name
                // views are shown or hidden together.
                sourceImageView.setVisibility(View.VISIBLE);

                String sourceTxt = sourceObj.getTitle();

                // determine if the source has a url
                // does the url string represent a valid url?
                if (!TextUtils.isEmpty(sourceObj.getUrl())) {
                    // The raw URL goes through Common.sanitizeUrl and is used only if the result
                    // is non-empty; otherwise the title stays plain text.
                    String url = Common.sanitizeUrl(sourceObj.getUrl());
                    // append url to html string -- so that the text
                    // is clickable
                    if (!TextUtils.isEmpty(url)) {
                        // Wrapping the title in an anchor makes Html.fromHtml produce a link span,
                        // which LinkMovementMethod below makes tappable. The title is inserted as
                        // it is, so any markup inside it is parsed as well.
                        sourceTxt = "<a href=\"" + url + "\">" + sourceTxt + "</a>";
                    }
                }
                Spanned htmlTxt = Html.fromHtml(sourceTxt);
                sourceTitleTextView.setText(htmlTxt);
                sourceTitleTextView.setMovementMethod(LinkMovementMethod.getInstance());
                sourceTitleTextView.setVisibility(View.VISIBLE);

                // The display name is shown without an emptiness check, unlike the title.
                String sourceName = sourceObj.getDisplayName();

                sourceNameTextView.setText(sourceName);
                sourceNameTextView.setVisibility(View.VISIBLE);

            } else {
                // Hide the source information
                sourceImageView.setVisibility(View.GONE);
                sourceTitleTextView.setVisibility(View.GONE);
                sourceNameTextView.setVisibility(View.GONE);
            }

            alert.getActions();

            AlertType alertType = alert.getType();
            alert.getStatus();
            Disposition alertDisposition = alert.getDisposition();

            // Hide all action views before showing the ones that apply
            caseDetailsView.setVisibility(View.GONE);
            callSupportActionButton.setVisibility(View.GONE);
            directDetailAlertUndo.setVisibility(View.GONE);
            thisWasMeButton.setVisibility(View.GONE);
            whatCanIDoButton.setVisibility(View.GONE);
            takeActionButton.setVisibility(View.GONE);
            directDetailAlertNotRelevant.setVisibility(View.GONE);
            directDetailAlertBottomDetail.setVisibility(View.GONE);
            cyberBullyingActionButtonYes.setVisibility(View.GONE);
            cyberBullyingActionButtonNo.setVisibility(View.GONE);
            cyberBullyingActionNextSteps.setVisibility(View.GONE);

            // True for a non-null, non-empty action list. hasOpenAlertActions also requires at
            // least one action that is not completed, and the loop stops at the first one it
            // finds.
            boolean hasAlertActions = (alert.getActions() != null && alert.getActions().size() > 0) ? true : false;
            // Do we have any open actions?
            boolean hasOpenAlertActions = false;
            if (alert.getActions() != null && alert.getActions().size() > 0) {
                for (AlertAction action : alert.getActions()) {
                    if (!action.isCompleted()) {
                        hasOpenAlertActions = true;
                        break;
                    }
                }
            }

            // Show the action views by alert type and disposition, both matched by ordinal
            switch (alertType.ordinal()) {
                case 0:
                    directDetailAlertNotRelevant.setVisibility(View.VISIBLE);
                    // What can i do
                    whatCanIDoButton.setVisibility(View.VISIBLE);
                    if (hasAlertActions) {
                        if (hasOpenAlertActions) {
                            whatCanIDoButton.setVisibility(View.VISIBLE);
                        } else {
                            whatCanIDoButton.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case 1:
                    // The disposition must be non-null here. Ordinal 0 offers Undo, ordinal 1
                    // branches on the case number, ordinal 4 offers This was me and Take Action,
                    // and any other ordinal leaves everything hidden.
                    switch (alertDisposition.ordinal()) {
                        case 0:
                            // Undo
                            directDetailAlertUndo.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            boolean hasCaseNumber = false;
                            if (alert.getCaseNumber() != null && !alert.getCaseNumber().isEmpty()) {
                                hasCaseNumber = true;
                            }

                            // With a case number, the case block, Undo, Call Support and a bottom
                            // note appear. Without one, the screen offers the same choices as
                            // disposition ordinal 4.
                            if (hasCaseNumber) {
                                // You said fraud
                                caseDetailsView.setVisibility(View.VISIBLE);
                                directDetailAlertUndo.setVisibility(View.VISIBLE);
                                callSupportActionButton.setVisibility(View.VISIBLE);
                                directDetailAlertBottomDetail.setVisibility(View.VISIBLE);
                                setTextViewWithString(directDetailAlertBottomDetail, R.string.alert_bottom_you_said_wasnt_you);
                            } else {
                                // Was me / Take Action
                                thisWasMeButton.setVisibility(View.VISIBLE);
                                takeActionButton.setVisibility(View.VISIBLE);
                                directDetailAlertBottomDetail.setVisibility(View.VISIBLE);
                                setTextViewWithString(directDetailAlertBottomDetail, R.string.alert_bottom_do_you_rec);
                            }
                            break;
                        case 4:
                            // Was me Take Action
                            thisWasMeButton.setVisibility(View.VISIBLE);
                            takeActionButton.setVisibility(View.VISIBLE);
                            directDetailAlertBottomDetail.setVisibility(View.VISIBLE);
                            setTextViewWithString(directDetailAlertBottomDetail, R.string.alert_bottom_do_you_rec);
                            break;
                    }
                    break;
                case 2:
                    if (hasAlertActions) {
                        // What can i do
                        whatCanIDoButton.setVisibility(View.VISIBLE);
                        whatCanIDoButton.setBackground(getResources().getDrawable(R.drawable.shape_button_blue));
                    }
                    break;
                case 3:
                    // Type ordinal 3 uses the cyberbullying buttons. Disposition 2 leads to Next
                    // Steps, 3 to Undo and 4 to the Yes and No pair, each with its own bottom
                    // note; other dispositions show nothing.
                    switch (alertDisposition.ordinal()) {
                        case 2:
                            takeActionButton.setVisibility(View.GONE);
                            cyberBullyingActionNextSteps.setVisibility(View.VISIBLE);
                            cyberBullyingActionNextSteps.setBackground(getResources().getDrawable(R.drawable.shape_button_blue));
                            directDetailAlertBottomDetail.setVisibility(View.VISIBLE);
                            setTextViewWithString(directDetailAlertBottomDetail, R.string.cyber_bullying_alert_you_said_yes);
                            break;
                        case 3:
                            // You said no
                            directDetailAlertUndo.setVisibility(View.VISIBLE);
                            directDetailAlertBottomDetail.setVisibility(View.VISIBLE);
                            ExceptionChecker.setText(R.string.cyber_bullying_alert_you_said_no, directDetailAlertBottomDetail);
                            break;
                        case 4:
                            cyberBullyingActionButtonYes.setVisibility(View.VISIBLE);
                            cyberBullyingActionButtonNo.setVisibility(View.VISIBLE);
                            directDetailAlertBottomDetail.setVisibility(View.VISIBLE);
                            ExceptionChecker.setText(R.string.cyber_bullying_alert_action_title, directDetailAlertBottomDetail);
                            break;
                    }
                    break;
                case 4:
                case 5:
                    break;
                default:
                    // What can i do
                    whatCanIDoButton.setVisibility(View.VISIBLE);
                    break;
            }

            // Delegate user interaction handling with buttons to respective listeners
            if (isAdded() && !getActivity().isFinishing()) { // If the activity is not finishing, we can display you txt
                // This was me
                thisWasMeButton.setOnClickListener(new ThisWasMeClickListener(this));
                // Not Relevant
                directDetailAlertNotRelevant.setOnClickListener(new DirectAlertUndoClickListener(this));
                // UNDO
                directDetailAlertUndo.setOnClickListener(new UndoClickListener(this));
                // Call support
                callSupportActionButton.setOnClickListener(new CallSupportClickListener(this));
                // Take action
                takeActionButton.setOnClickListener(new TakeActionClickListener(this));
                // What can I do
                whatCanIDoButton.setOnClickListener(new WhatCanIDoClickListener(this));
                // Cyber Bully Yes
                cyberBullyingActionButtonYes.setOnClickListener(new CyberBullyingClickListener(this));
                // Cyber Bully No
                cyberBullyingActionButtonNo.setOnClickListener(new NotCyberBullyingClickListener(this));
                // Cyber Bully Next Steps
                cyberBullyingActionNextSteps.setOnClickListener(new DirectAlertDetailsClickListener(this));
            }


        }

    }


    /**
     * Open threat action screen providing next steps user can take in order to protect
     * themselves
     */
    public final void openTakeActionScreen() {
        // Needs an attached activity, because the transaction comes from its support fragment
        // manager and replaces whatever is in frame_layout.
        ThreatTakeActionFragment takeActionFragment = ThreatTakeActionFragment.newInstance();

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout, takeActionFragment);

        // The alert is saved to AppEntry before the commit, so it is in shared state when the new
        // fragment is created. The back stack entry, named after AlertsFragment, lets Back return
        // here, and onCreateView then reloads the alert from that state.
        AppEntry.setAlertsSaveState(this.alert);
        fragmentTransaction.addToBackStack(AlertsFragment.class.getSimpleName());
        fragmentTransaction.commit();
    }

    /**
     * Display an error dialog when we encounter a scenario where we are unable to place a phone call
     * to the support phone number
     */
    public final void showCallErrorDialog() {
        // Skipped when the fragment is detached or the activity is finishing, since building the
        // dialog needs a live activity context.
        if (isAdded() && !getActivity().isFinishing()) { // If the activity is not finishing, we can display you txt
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogTheme);

            String msgFormat = getResources().getString(R.string.call_support_phone_err_msg);

            String phoneNumber = AppEntry.getSupportPhoneNumber();

            // The support number fills the placeholder in the error string, so the message tells
            // the user which number to dial.
            String msg = String.format(msgFormat, phoneNumber);

            // The dialog is not cancelable, so only the OK button, which just dismisses it, closes
            // it.
            builder.setCancelable(false)
                    .setTitle(AppEntry.getContext().getString(R.string.call_support_phone_err_title))
                    .setMessage(msg)
                    .setPositiveButton(AppEntry.getContext().getString(R.string.call_support_phone_err_okay), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }
    }

    /**
     * Submit the given disposition for the alert
     *
     * @param fragment Fragment that shows the progress and keeps the call
     * @param alert    Alert object to be updated
     * @param disp     Disposition to set the alert to
     */
    public static void submitDisposition(final DirectAlertDetailsFragment fragment, Alert alert, Disposition disp) {

        // Progress is shown before the request, and this method never hides it; the fragment is
        // handed to DispositionCallback along with the call.
        fragment.showProgress();

        JsonObject jsonPayload = new JsonObject();
        // The payload is a one-field JSON object, for example {"disposition": value}, where value
        // is disp.getText().
        jsonPayload.addProperty("disposition", disp.getText());
        ApiClientInterface apiClientInterface = ApiClient.pdrClient().create(ApiClientInterface.class);

        // Cyberbullying alerts, judged by getType, go to a separate endpoint; both endpoints take
        // the alert id and the same payload.
        if (alert.getType() == AlertType.Cyberbullying) {
            fragment.dispositionCall = apiClientInterface.submitDispositionForCyberBullyingAlert(alert.getId(), jsonPayload);
        } else {
            fragment.dispositionCall = apiClientInterface.submitDispositionForAlert(alert.getId(), jsonPayload);
        }

        // Storing the call on the fragment before enqueueing lets onStop cancel it. A second
        // submission replaces the reference, so only the newest call would be cancelled.
        fragment.dispositionCall.enqueue(new DispositionCallback(fragment));
    }

    public final void showRetrySnackbar(String message) {
        try {
            // No snackbar is made when the fragment has no root view, and any exception while
            // building or showing it is logged instead of thrown.
            if (getView() != null) {
                Snackbar snackbar = Snackbar.make(getView(), message, Snackbar.LENGTH_SHORT)
                        .setAction(R.string.retry, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                snackbar.show();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
        }
    }
}
