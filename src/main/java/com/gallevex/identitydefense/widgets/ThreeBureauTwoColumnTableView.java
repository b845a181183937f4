package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gallevex.identitydefense.R;

/**
 * Lays out a table cell with a heading value and a title/value pair for each of three credit
 * bureaus. The constructors inflate the three-bureau layout into this view, and onFinishInflate
 * binds the seven public text fields so callers can set the heading and each bureau's title and
 * value.
 */
public class ThreeBureauTwoColumnTableView extends RelativeLayout {
    /**
     * Heading value shown above the three bureau pairs.
     */
    public TextView headingCellValueTextView;
    public TextView equifaxTitleTextView;
    /**
     * Each bureau has a title field and a value field, bound from its own cell in the layout.
     */
    public TextView equifaxValueTextView;
    public TextView experianTitleTextView;
    public TextView experianValueTextView;
    public TextView transunionTitleTextView;
    public TextView transunionValueTextView;

    public ThreeBureauTwoColumnTableView(Context context) {
        super(context);
        initView(context);
    }

    public ThreeBureauTwoColumnTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThreeBureauTwoColumnTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Called from every constructor, so the cell's children exist before onFinishInflate looks
     * them up.
     */
    public final void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.list_item_credit_report_three_bureau_cell, this);
    }

    @Override
    public void onFinishInflate() {
        // Super runs first, then the heading and each bureau cell's fields are bound in layout
        // order.
        super.onFinishInflate();

        LinearLayout headingLayout = this.findViewById(R.id.ll_heading);
        this.findViewById(R.id.view_heading_empty);
        // The heading row's value text; its title side has no field here.
        this.headingCellValueTextView = this.findViewById(R.id.tv_heading_value);

        LinearLayout equifaxCellLayout = this.findViewById(R.id.ll_equifax_cell);
        this.equifaxTitleTextView = this.findViewById(R.id.tv_equifax_title);
        this.equifaxValueTextView = this.findViewById(R.id.tv_equifax_value);

        LinearLayout experianCellLayout = this.findViewById(R.id.ll_experian_cell);
        this.experianTitleTextView = this.findViewById(R.id.tv_experian_title);
        this.experianValueTextView = this.findViewById(R.id.tv_experian_value);

        LinearLayout transunionCellLayout = this.findViewById(R.id.ll_transunion_cell);
        this.transunionTitleTextView = this.findViewById(R.id.tv_transunion_title);
        this.transunionValueTextView = this.findViewById(R.id.tv_transunion_value);
    }

}
