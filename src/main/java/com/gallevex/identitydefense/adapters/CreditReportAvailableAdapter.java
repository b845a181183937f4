/*
 * Shows available report items as rows, each with one name label, and passes taps on a row to a
 * listener. Callers supply the list through setCreditReportCategories and the listener through
 * setItemClickListener. RecyclerView then asks getItemCount for the row count, onCreateViewHolder
 * for new rows and onBindViewHolder to fill them. Each holder gets its text view through
 * ButterKnife when it is built, and the click handler set during binding captures that row's item.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.listeners.AvailableReportsItemListener;
import com.gallevex.identitydefense.model.AvailableReportItem;

import java.util.ArrayList;

import unnamed.ExceptionChecker;

public class CreditReportAvailableAdapter extends RecyclerView.Adapter<CreditReportAvailableAdapter.CreditReportCategoryViewHolder>{
    public ArrayList<AvailableReportItem> categories = new ArrayList<>();
    public AvailableReportsItemListener itemClickListener;

    public ArrayList<AvailableReportItem> getCreditReportCategories() {
        return categories;
    }

    public AvailableReportsItemListener getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, for example after setCreditReportCategories(null), so
        // no row is bound from it.
        return categories != null ? categories.size() : 0;
    }

    public void setCreditReportCategories(ArrayList<AvailableReportItem> categories) {
        // The caller's list is kept by reference, not copied, so later edits to it show only after
        // another notify call.
        this.categories = categories;
        notifyDataSetChanged();
    }

    public void setItemClickListener(AvailableReportsItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(CreditReportCategoryViewHolder holder, int position) {
        AvailableReportItem item = categories.get(position);
        holder.categoryNameTextView.setText(categories.get(position).getItemName());
        // The handler is replaced on every bind and captures item rather than position, so a
        // recycled row reports the item it was last bound to.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickListener.onItemClicked(item);
            }
        });
    }

    @Override
    public CreditReportCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is built from list_item_credit_report_categories, which must hold
        // credit_report_category_tv for the holder's binding to succeed.
        View view = ExceptionChecker.inflate(parent, R.layout.list_item_credit_report_categories, parent, false);
        return new CreditReportCategoryViewHolder(view);
    }

    public class CreditReportCategoryViewHolder extends RecyclerView.ViewHolder {
        public CreditReportCategoryViewHolder(View itemView) {
            super(itemView);
            // Binding runs in the constructor, so categoryNameTextView is set before any
            // onBindViewHolder reads it.
            ButterKnife.bind(this, itemView);
        }
        @BindView(R.id.credit_report_category_tv)
        public TextView categoryNameTextView;
    }
}
