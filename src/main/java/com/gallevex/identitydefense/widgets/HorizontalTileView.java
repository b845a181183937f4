/*
 * A tile container that inflates nothing itself, so its icon, title and chevron children must be
 * declared inside it in the XML that creates it. onFinishInflate binds those children to the three
 * public fields for callers to fill in.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevex.identitydefense.R;

public class HorizontalTileView extends RelativeLayout {

    public ImageView tileIconImageView;

    public TextView tileTitleTextView;

    public ImageView tileChevronIconImageView;

    public HorizontalTileView(Context context) {
        super(context);
    }

    public HorizontalTileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalTileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HorizontalTileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // findViewById returns null for an id that is missing from the declared children, leaving
        // that field null.
        tileIconImageView = findViewById(R.id.iv_tile_icon);
        tileTitleTextView = findViewById(R.id.tv_tile_text);
        tileChevronIconImageView = findViewById(R.id.iv_tile_chevron_icon);
    }
}
