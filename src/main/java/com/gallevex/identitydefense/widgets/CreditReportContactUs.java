/*
 * Shows the report-a-problem contact section inflated from its layout and exposes a single view,
 * the text view for the personal information verification pin value, which onFinishInflate binds
 * so a caller can set the pin text.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevex.identitydefense.R;

public class CreditReportContactUs extends RelativeLayout {


    public TextView verificationPinValueTextView;
    public CreditReportContactUs(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CreditReportContactUs(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CreditReportContactUs(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_report_a_problem_contact_us, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Stays null until the framework calls onFinishInflate after inflating this view from XML,
        // so set its text only after that.
        verificationPinValueTextView = (TextView) findViewById(R.id.tv_personal_information_verification_pin_value);
    }
}
