/*
 * Connects the views of an alert details layout to the matching fields of
 * DirectAlertDetailsFragment, and later clears those fields again. The constructor looks up each
 * view by resource id under the given root view, casts it to the field's type and assigns it.
 * unbind then nulls the same fields and the stored fragment reference. The two calls must happen
 * in that order and only once each. A second unbind finds the reference already null and throws.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

/**
 * Each view the constructor assigns is set back to null in unbind, so a field added to one method
 * must be added to the other.
 */
public class DirectAlertDetailsFragment_ViewBinding implements Unbinder {

    /**
     * Points at the bound fragment until unbind runs. Being null afterwards is what marks the
     * bindings as cleared.
     */
    public DirectAlertDetailsFragment fragment;

    /**
     * Each lookup throws IllegalStateException if the id is missing from the layout or the view
     * has another class. The quoted "field '...'" text names the field in that message. Lookups
     * run top to bottom, so a failure stops binding partway and leaves the earlier fields
     * assigned.
     */
    @UiThread
    public DirectAlertDetailsFragment_ViewBinding(DirectAlertDetailsFragment fragment, View source) {
        this.fragment = fragment;
        // The title bar is bound as a RelativeLayout, so the view with this id in the layout must
        // be that class or a subclass.
        fragment.titleBar = Utils.findRequiredViewAsType(source, R.id.threat_detail_title_bar, "field 'titleBar'", RelativeLayout.class);
        fragment.directDetailAlertBottomDetail = Utils.findRequiredViewAsType(source, R.id.direct_detail_alert_bottom_detail, "field 'directDetailAlertBottomDetail'", TextView.class);
        fragment.directDetailAlertUndo = Utils.findRequiredViewAsType(source, R.id.direct_detail_alert_undo, "field 'directDetailAlertUndo'", Button.class);
        fragment.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
        fragment.threatDetailCardView = Utils.findRequiredViewAsType(source, R.id.threat_detail_card_inner, "field 'threatDetailCardView'", RelativeLayout.class);
        fragment.candyCaneImageView = Utils.findRequiredViewAsType(source, R.id.threat_detail_candy_cane, "field 'candyCaneImageView'", ImageView.class);
        fragment.alertImpactLevelTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_impact_level, "field 'alertImpactLevelTextView'", TextView.class);
        fragment.alertTitleTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_title, "field 'alertTitleTextView'", TextView.class);
        fragment.alertTypeTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_type, "field 'alertTypeTextView'", TextView.class);
        fragment.alertTagsTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_tags, "field 'alertTagsTextView'", TextView.class);
        fragment.alertDateTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_date, "field 'alertDateTextView'", TextView.class);
        fragment.whatWasFoundTitleTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_what_was_found_title, "field 'whatWasFoundTitleTextView'", TextView.class);
        fragment.whatWasFoundTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_body, "field 'whatWasFoundTextView'", TextView.class);
        fragment.whatMeanTitleTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_what_mean_title, "field 'whatMeanTitleTextView'", TextView.class);
        fragment.whatMeanTextView = Utils.findRequiredViewAsType(source, R.id.threat_deatail_whats_mean, "field 'whatMeanTextView'", TextView.class);
        fragment.whatDoIDoNowTitleTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_what_do_i_do_title, "field 'whatDoIDoNowTitleTextView'", TextView.class);
        fragment.whatDoIDoNowTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_what_do_i_do, "field 'whatDoIDoNowTextView'", TextView.class);
        // The case details group and its label, number and status views are all required, so they
        // must exist in the layout even when an alert has no case.
        fragment.caseDetailsView = Utils.findRequiredViewAsType(source, R.id.alert_case_details, "field 'caseDetailsView'", RelativeLayout.class);
        fragment.caseDetailLabel = Utils.findRequiredViewAsType(source, R.id.tv_alert_case_label, "field 'caseDetailLabel'", TextView.class);
        fragment.caseDetailNumberTextView = Utils.findRequiredViewAsType(source, R.id.direct_detail_alert_support_case_number, "field 'caseDetailNumberTextView'", TextView.class);
        fragment.caseDetailStatusTextView = Utils.findRequiredViewAsType(source, R.id.direct_detail_alert_case_status, "field 'caseDetailStatusTextView'", TextView.class);
        // The action area and its buttons are bound together. The fragment sees them only as these
        // fields, and any listener wiring happens there.
        fragment.takeActionView = Utils.findRequiredViewAsType(source, R.id.direct_alert_take_action_layout, "field 'takeActionView'", LinearLayout.class);
        fragment.thisWasMeButton = Utils.findRequiredViewAsType(source, R.id.direct_detail_alert_this_was_me, "field 'thisWasMeButton'", Button.class);
        fragment.takeActionButton = Utils.findRequiredViewAsType(source, R.id.direct_detail_alert_take_action, "field 'takeActionButton'", Button.class);
        fragment.directDetailAlertNotRelevant = Utils.findRequiredViewAsType(source, R.id.direct_detail_alert_not_relevant, "field 'directDetailAlertNotRelevant'", Button.class);
        fragment.callSupportActionButton = Utils.findRequiredViewAsType(source, R.id.direct_detail_alert_call_support, "field 'callSupportActionButton'", Button.class);
        fragment.whatCanIDoButton = Utils.findRequiredViewAsType(source, R.id.direct_detail_alert_what_can_i_do, "field 'whatCanIDoButton'", Button.class);
        fragment.sourceTitleTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_source_title, "field 'sourceTitleTextView'", TextView.class);
        fragment.sourceNameTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_alert_source_name, "field 'sourceNameTextView'", TextView.class);

        // The social snippet views are also required lookups, so the layout must contain them for
        // every alert type, not only for social posts.
        fragment.cyberBullyingSnippetLayout = Utils.findRequiredViewAsType(source, R.id.cyber_bullying_snippet, "field 'cyberBullyingSnippetLayout'", RelativeLayout.class);
        fragment.cyberBullyingTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_social_snippet_title, "field 'cyberBullyingTitleLayout'", RelativeLayout.class);
        fragment.socialNetworkIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_social_icon_image, "field 'socialNetworkIconImageView'", ImageView.class);
        fragment.socialPostTitleTextView = Utils.findRequiredViewAsType(source, R.id.tv_social_post_author, "field 'socialPostTitleTextView'", TextView.class);
        fragment.socialPostDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_social_post_date, "field 'socialPostDateTextView'", TextView.class);
        fragment.socialPostBodyHolder = Utils.findRequiredViewAsType(source, R.id.rl_social_post_holder, "field 'socialPostBodyHolder'", RelativeLayout.class);
        fragment.socialPostBodyTextView = Utils.findRequiredViewAsType(source, R.id.tv_social_post_content, "field 'socialPostBodyTextView'", TextView.class);
        fragment.cyberBullyingActionButtonNo = Utils.findRequiredViewAsType(source, R.id.direct_detail_alert_cyber_bullying_no, "field 'cyberBullyingActionButtonNo'", Button.class);
        fragment.cyberBullyingActionButtonYes = Utils.findRequiredViewAsType(source, R.id.direct_detail_alert_cyber_bullying_yes, "field 'cyberBullyingActionButtonYes'", Button.class);
        fragment.cyberBullyingActionNextSteps = Utils.findRequiredViewAsType(source, R.id.direct_detail_alert_cyber_bullying_next_steps, "field 'cyberBullyingActionNextSteps'", Button.class);
        // Last lookup. Once the constructor returns, every listed field of the fragment refers to
        // a view inside source.
        fragment.alertBody = Utils.findRequiredViewAsType(source, R.id.alert_body, "field 'alertBody'", TextView.class);

    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the reference into a local so the fields can still be cleared after the stored
        // reference is nulled below.
        DirectAlertDetailsFragment fragment = this.fragment;
        // Guards against a repeated unbind. The second call sees the null left by the first one
        // and fails fast.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the stored reference before the fields, so a failure partway through still leaves
        // this binding marked as cleared.
        this.fragment = null;
        // Nulling each field drops the fragment's hold on views of the bound layout, so they can
        // be garbage collected once that layout is gone.
        fragment.titleBar = null;
        fragment.directDetailAlertBottomDetail = null;
        fragment.directDetailAlertUndo = null;
        fragment.titleBarText = null;
        fragment.threatDetailCardView = null;
        fragment.candyCaneImageView = null;
        fragment.alertImpactLevelTextView = null;
        fragment.alertTitleTextView = null;
        fragment.alertTypeTextView = null;
        fragment.alertTagsTextView = null;
        fragment.alertDateTextView = null;
        fragment.whatWasFoundTitleTextView = null;
        fragment.whatWasFoundTextView = null;
        fragment.whatMeanTitleTextView = null;
        fragment.whatMeanTextView = null;
        fragment.whatDoIDoNowTitleTextView = null;
        fragment.whatDoIDoNowTextView = null;
        fragment.caseDetailsView = null;
        fragment.caseDetailLabel = null;
        fragment.caseDetailNumberTextView = null;
        fragment.caseDetailStatusTextView = null;
        fragment.takeActionView = null;
        fragment.thisWasMeButton = null;
        fragment.takeActionButton = null;
        fragment.directDetailAlertNotRelevant = null;
        fragment.callSupportActionButton = null;
        fragment.whatCanIDoButton = null;
        fragment.sourceTitleTextView = null;
        fragment.sourceNameTextView = null;
        // Clears the social snippet views in the same order they were bound.
        fragment.cyberBullyingSnippetLayout = null;
        fragment.cyberBullyingTitleLayout = null;
        fragment.socialNetworkIconImageView = null;
        fragment.socialPostTitleTextView = null;
        fragment.socialPostDateTextView = null;
        fragment.socialPostBodyHolder = null;
        fragment.socialPostBodyTextView = null;
        fragment.cyberBullyingActionButtonNo = null;
        fragment.cyberBullyingActionButtonYes = null;
        fragment.cyberBullyingActionNextSteps = null;
        // After this line the fragment holds no references to any view the constructor assigned.
        fragment.alertBody = null;
    }
}
