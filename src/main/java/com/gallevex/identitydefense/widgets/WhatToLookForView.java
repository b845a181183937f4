/*
 * Shows a help section with an icon, a title, body text, extra text and a verification PIN label
 * and value. Each constructor inflates the section layout into this view, and onFinishInflate
 * binds the six public fields so callers can set the texts and the PIN value.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevex.identitydefense.R;

public class WhatToLookForView extends RelativeLayout {
    public TextView whatToLookForTitleTextView;
    public ImageView magnifyIconImageView;
    public TextView whatToLookForBodyTextView;
    public TextView whatToLookForMoreTextView;
    public TextView verificationPinLabelTextView;
    public TextView verificationPinValueTextView;

    public WhatToLookForView(Context context) {
        super(context);
        initView(context);
    }

    public WhatToLookForView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WhatToLookForView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflating with this as root places the section's views directly inside this layout.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_what_to_look_for_section, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        magnifyIconImageView = this.findViewById(R.id.iv_magnify_icon);
        whatToLookForTitleTextView = this.findViewById(R.id.tv_personal_information_what_to_look_for);
        whatToLookForBodyTextView = this.findViewById(R.id.tv_personal_information_what_to_look_for_text);
        whatToLookForMoreTextView = this.findViewById(R.id.tv_personal_information_what_to_look_for_text_more);
        // Label and value for the verification PIN, bound as a separate pair from the help text.
        verificationPinLabelTextView = this.findViewById(R.id.tv_personal_information_verification_pin);
        verificationPinValueTextView = this.findViewById(R.id.tv_personal_information_verification_pin_value);
    }
}
