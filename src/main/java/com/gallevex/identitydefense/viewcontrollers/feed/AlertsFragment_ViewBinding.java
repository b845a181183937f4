/*
 * Binds the six view fields of an AlertsFragment to views found under a root view, and clears them
 * again. The constructor looks up each view by id and casts it. unbind may be called only once
 * afterwards, once those views are no longer needed.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class AlertsFragment_ViewBinding implements Unbinder {

    /**
     * Set only between construction and unbind; a null value marks the bindings as cleared.
     */
    public AlertsFragment target;

    @UiThread
    public AlertsFragment_ViewBinding(AlertsFragment target, View source) {
        this.target = target;

        // ButterKnife's required-view helpers throw if the id is absent from source or the view
        // has the wrong class, and the description string names the field in that error.
        target.alertsRecyclerView = Utils.findRequiredViewAsType(source, R.id.alert_recyclerView, "field 'alertsRecyclerView'", RecyclerView.class);
        // containerView is assigned as a plain View, so no class check is made for it.
        target.containerView = Utils.findRequiredView(source, R.id.alerts_container_view, "field 'containerView'");
        target.callToActionLayout = Utils.findRequiredViewAsType(source, R.id.alerts_verify_card, "field 'callToActionLayout'", CardView.class);
        target.eidButton = Utils.findRequiredViewAsType(source, R.id.txt_verify_identity, "field 'eidButton'", TextView.class);
        target.alertsEmptyContainer = Utils.findRequiredViewAsType(source, R.id.alerts_empty_container, "field 'alertsEmptyContainer'", RelativeLayout.class);
        target.alertsEmptyTextMessage = Utils.findRequiredViewAsType(source, R.id.alerts_empty_text_message, "field 'alertsEmptyTextMessage'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AlertsFragment target = this.target;
        // A second call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard above trips on any later call.
        this.target = null;

        target.alertsRecyclerView = null;
        target.containerView = null;
        target.callToActionLayout = null;
        target.eidButton = null;
        target.alertsEmptyContainer = null;
        target.alertsEmptyTextMessage = null;

    }
}
