/*
 * A tile-shaped button whose content comes from an XML layout inflated into itself, with its
 * children looked up once inflation of this view finishes. Click listeners set on the tile are
 * handed to the inner layout rather than kept on the outer view.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevex.identitydefense.R;

public class HorizontalTileButton extends RelativeLayout {

    public RelativeLayout mainLayout;

    public TextView viewThreeBureauCreditReport;

    public ImageView iconImageView;

    public ImageView rightArrowChevronImageView;

    public HorizontalTileButton(Context context) {
        super(context);
        initLayout(context);
    }

    public HorizontalTileButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public HorizontalTileButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    public HorizontalTileButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initLayout(context);
    }

    public final void initLayout(Context context) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children directly to this view. The ids
        // looked up in onFinishInflate must exist in that layout, or the fields stay null.
        mInflater.inflate(R.layout.layout_horizontal_tile_button, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        mainLayout = findViewById(R.id.rl_tile_layout);
        iconImageView = findViewById(R.id.iv_icon_image);
        viewThreeBureauCreditReport = findViewById(R.id.tv_button_text);
        rightArrowChevronImageView = findViewById(R.id.iv_right_arrow_chevron_image);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Needs mainLayout to have been set by onFinishInflate first. Called earlier, the listener
        // is passed to a null field and a NullPointerException is thrown.
        mainLayout.setOnClickListener(l);
    }

}
