/*
 * A composite list-row view that acts as a tappable call-to-action. Each constructor inflates the
 * call-to-action layout into this RelativeLayout. onFinishInflate then looks up the tile layout,
 * title text and chevron icon. Click listeners are attached to the inner tile layout rather than
 * to this outer view.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevex.identitydefense.R;

/**
 * Class responsible for managing a special button to display as
 * a list item, but is used as a button to call to action.
 *
 */
public class CallToActionButton extends RelativeLayout {

    public TextView buttonTitleTextView;
    public RelativeLayout mainLayout;
    public ImageView rightArrowChevronImageView;

    public CallToActionButton(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CallToActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CallToActionButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public CallToActionButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }

    /**
     * Passing this as the parent attaches the layout's children directly under this view.
     */
    public final void inflateLayout(Context context) {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_call_to_action_box, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mainLayout = (RelativeLayout) findViewById(R.id.rl_tile_layout);
        buttonTitleTextView = (TextView) findViewById(R.id.tv_cta_desc);
        rightArrowChevronImageView = (ImageView) findViewById(R.id.iv_chevron_icon);
    }

    @Override
    public void setOnClickListener(View.OnClickListener clickListener) {
        mainLayout.setOnClickListener(clickListener);
    }
}
