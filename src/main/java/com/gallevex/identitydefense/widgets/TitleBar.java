/*
 * Provides a reusable title bar with title text, a save button and an info button. Each
 * constructor inflates the title-bar layout into this view, and onFinishInflate binds the three
 * public fields so screens can set the title and attach click listeners.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevex.identitydefense.R;

public class TitleBar extends RelativeLayout {
    public TextView titleTextView;
    public Button titleBarSaveButton;
    public ImageButton infoImageButton;

    public TitleBar(Context context) {
        super(context);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Used by all three constructors, so the bar's content is the same however the view is
     * created.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.layout_title_bar, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleTextView = this.findViewById(R.id.tv_title_bar_text);
        titleBarSaveButton = this.findViewById(R.id.title_bar_save_button);
        infoImageButton = this.findViewById(R.id.title_bar_info_button);
    }
}
