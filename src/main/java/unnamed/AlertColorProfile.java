/*
 * Mutable holder of int resource ids with no logic. The defaults come in pairs: both backgrounds
 * share one drawable, header and body text share one colour, and impact and severity share
 * another.
 */
package unnamed;

import com.gallevex.identitydefense.R;

/**
 * Resource ids (drawables and colours) for drawing one alert card or alert detail screen, filled
 * by AlertColorProfileHelper. Fields the helper's builders leave unset keep the neutral gray look
 * of its unknown/archived profile, so every id is a real resource.
 */
public class AlertColorProfile {
    public int backgroundDrawable = R.drawable.shape_bottom_rounded_white;
    public int bottomBackgroundDrawable = R.drawable.shape_bottom_rounded_white;
    public int candyCaneImage = R.drawable.horizontal_gray_cane;
    public int cardColorDrawable = R.drawable.shape_gray_bottom_rounded;
    public int headerTextColor = R.color.text_header;
    public int impactColor = R.color.card_severity_dark_gray;
    public int severityTextColor = R.color.card_severity_dark_gray;
    public int textColor = R.color.text_header;
}
