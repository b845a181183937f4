/*
 * Lays out one address entry of a credit report as a title text view above two
 * ThreeBureauTwoColumnTableView tables, one for the address and one for dates opened.
 * onFinishInflate binds them into public fields for the caller to fill, after the constructors
 * have inflated the list-item layout into this view.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevex.identitydefense.R;

public class CreditReportAddressCellView extends RelativeLayout {

    public TextView addressTitleMainTextView;
    public ThreeBureauTwoColumnTableView addressDateOpenedThreeBureauTableView, addressThreeBureauTableView;

    public CreditReportAddressCellView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CreditReportAddressCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CreditReportAddressCellView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.list_item_credit_report_address, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The title's RelativeLayout is read into a local; only the title text and the two tables
        // stay reachable through fields.
        RelativeLayout layoutAddressTitle = (RelativeLayout) findViewById(R.id.rl_address_title);
        addressTitleMainTextView = (TextView) findViewById(R.id.tv_address_title_main);


        addressDateOpenedThreeBureauTableView = (ThreeBureauTwoColumnTableView) findViewById(R.id.three_bureau_address_date_opened);
        addressThreeBureauTableView = (ThreeBureauTwoColumnTableView) findViewById(R.id.three_bureau_address);


    }
}
