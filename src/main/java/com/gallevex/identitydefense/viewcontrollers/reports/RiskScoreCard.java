/*
 * A RelativeLayout that fills itself from the layout_score_cards layout as soon as it is
 * constructed. Each of the three constructors runs the superclass setup and then initViews. The
 * card's children therefore exist whether it is created in code or inflated from XML.
 */
package com.gallevex.identitydefense.viewcontrollers.reports;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevex.identitydefense.R;

/**
 * Score card view inflated from the layout_score_cards layout.
 */
public class RiskScoreCard extends RelativeLayout {

    public RiskScoreCard(Context context) {
        super(context);
        initViews();
    }

    public RiskScoreCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RiskScoreCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Declared final so a subclass cannot override a method the constructors call before the
     * subclass's own fields are initialised.
     */
    public final void initViews() {

        // Passing this as the root attaches the layout's children directly to the card, so
        // findViewById below searches inside it.
        RelativeLayout.inflate(getContext(), R.layout.layout_score_cards, this);

        TextView scoreCardTitleText = findViewById(R.id.tv_score_card_title_text);
        TextView scoreCardBodyText = findViewById(R.id.rl_score_body_text);
        TextView scoreText = findViewById(R.id.tv_score_text);
        TextView buttonDescriptionText = findViewById(R.id.tv_score_button_description_text);
        ImageView buttonImage = findViewById(R.id.iv_score_button_image);
    }
}
