/*
 * A LinearLayout that inflates its own child layout; each of the three constructors passes its
 * arguments to the matching LinearLayout constructor and then runs initView, so the content exists
 * however the view is created, from code or from XML.
 */
package com.gallevex.identitydefense.viewcontrollers.alerts;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallevex.identitydefense.R;

public class AlertFilterPill extends LinearLayout {

    public TextView body;

    public AlertFilterPill(Context context) {
        super(context);
        initView();
    }

    public AlertFilterPill(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AlertFilterPill(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.layout_alert_filter_top_floater, this);
        // Looked up only after inflation, so body stays null until initView has run.
        body = findViewById(R.id.alert_filter_top_floater_filter_type_sub_textview);
    }
}
