/*
 * Connects the category holder's single text view to its row layout and later releases it; the
 * constructor stores the found view in the holder, and unbind clears it.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CreditReportAvailableAdapter$CreditReportCategoryViewHolder_ViewBinding implements Unbinder {
    public CreditReportAvailableAdapter.CreditReportCategoryViewHolder target;

    @UiThread
    public CreditReportAvailableAdapter$CreditReportCategoryViewHolder_ViewBinding(CreditReportAvailableAdapter.CreditReportCategoryViewHolder target, View source) {
        this.target = target;

        // The quoted field name is the description ButterKnife puts in its error when the id is
        // missing or the view is not a TextView.
        target.categoryNameTextView = Utils.findRequiredViewAsType(source, R.id.credit_report_category_tv, "field 'categoryNameTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditReportAvailableAdapter.CreditReportCategoryViewHolder target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.categoryNameTextView = null;
    }
}
