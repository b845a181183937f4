/*
 * Connects ThreatTakeActionFragment's eight annotated view fields to views in its inflated layout,
 * and clears them again on unbind. Each lookup is required and throws if the id is missing or has
 * the wrong class. unbind must follow the constructor exactly once, since a second call finds the
 * fragment reference null and throws.
 */
package com.gallevex.identitydefense.viewcontrollers.feed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class ThreatTakeActionFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until unbind, where null then marks the bindings as cleared.
     */
    public ThreatTakeActionFragment fragment;

    /**
     * Must run on the UI thread with the inflated root as source. Each field is assigned in turn,
     * and a failed lookup stops the rest.
     */
    @UiThread
    public ThreatTakeActionFragment_ViewBinding(ThreatTakeActionFragment fragment, View source) {
        this.fragment = fragment;
        fragment.titleText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleText'", TextView.class);
        fragment.cyberBullyingPostsTitleTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_cyberbullying_alert_posts_title, "field 'cyberBullyingPostsTitleTextView'", TextView.class);
        fragment.cyberBullyingPostsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_cyber_bullying_posts, "field 'cyberBullyingPostsRecyclerView'", RecyclerView.class);
        fragment.adviceContainerLayout = Utils.findRequiredViewAsType(source, R.id.rl_cyber_bullying_advice_container, "field 'adviceContainerLayout'", RelativeLayout.class);
        fragment.cyberBullyingAdviceTitleTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_cyberbullying_alert_advice_title, "field 'cyberBullyingAdviceTitleTextView'", TextView.class);
        fragment.cyberBullyingAdviceBodyTextView = Utils.findRequiredViewAsType(source, R.id.threat_detail_cyberbullying_alert_advice_body, "field 'cyberBullyingAdviceBodyTextView'", TextView.class);
        fragment.actionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.action_recyclerView, "field 'actionsRecyclerView'", RecyclerView.class);
        // content is bound as a plain View, so only the id's presence is checked, not its class.
        fragment.content = Utils.findRequiredView(source, R.id.threat_action_content, "field 'content'");
    }

    /**
     * Overriding subclasses must call this so the fields below are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        ThreatTakeActionFragment fragment = this.fragment;
        // Rejects a second unbind, because the first one has already nulled the stored fragment.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        fragment.titleText = null;
        fragment.cyberBullyingPostsTitleTextView = null;
        fragment.cyberBullyingPostsRecyclerView = null;
        fragment.adviceContainerLayout = null;
        fragment.cyberBullyingAdviceTitleTextView = null;
        fragment.cyberBullyingAdviceBodyTextView = null;
        fragment.actionsRecyclerView = null;
        // After this line the fragment keeps no references to views from its layout.
        fragment.content = null;
    }
}
