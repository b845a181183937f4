/*
 * Gives collection accounts a RecyclerView by wrapping the shared creditor layout. The
 * constructors inflate that layout into this view, and onFinishInflate binds the list and switches
 * off its nested scrolling.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.R;

public class CreditReportCollectionAccountsView extends RelativeLayout {

    public RecyclerView creditorRecyclerView;

    public CreditReportCollectionAccountsView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CreditReportCollectionAccountsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CreditReportCollectionAccountsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        inflater.inflate(R.layout.layout_creditor, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        creditorRecyclerView = (RecyclerView) findViewById(R.id.rv_creditor);
        // With nested scrolling off, the list takes no part in nested scrolling with an enclosing
        // scrolling parent, so inside such a parent the page scrolls as one piece.
        creditorRecyclerView.setNestedScrollingEnabled(false);
    }
}
