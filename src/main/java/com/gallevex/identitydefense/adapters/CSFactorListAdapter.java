/*
 * Shows a list of CSFactorModel entries as expandable rows. Each row shows a name and a
 * description, and tapping it flips that model's expanded flag and redraws the list. The expanded
 * state is kept on the model objects, so it survives view recycling. setCreditReportData keeps the
 * caller's list by reference, so the flag changes also show in that list. Expanded rows show the
 * description panel, a minus icon and a green title; collapsed rows hide the panel and show a plus
 * icon and a black title.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.listeners.AvailableReportsItemListener;
import com.gallevex.identitydefense.model.CSFactorModel;

import java.util.ArrayList;

import unnamed.ExceptionChecker;

public class CSFactorListAdapter extends RecyclerView.Adapter<CSFactorListAdapter.CSFactorViewHolder> {
    public AvailableReportsItemListener itemClickListener;
    public Context context;
    public ArrayList<CSFactorModel> creditReportCategories;

    public CSFactorListAdapter(Context context) {
        this.context = context;
        creditReportCategories = new ArrayList<>();
    }

    public ArrayList<CSFactorModel> getCreditReportCategories() {
        return creditReportCategories;
    }

    public AvailableReportsItemListener getItemClickListener() {
        return itemClickListener;
    }

    @Override
    public int getItemCount() {
        // setCreditReportData can store null, which is then treated as an empty list.
        if (creditReportCategories != null) {
            return creditReportCategories.size();
        }
        return 0;
    }

    public void setCreditReportData(ArrayList<CSFactorModel> creditReportCategories) {
        this.creditReportCategories = creditReportCategories;
        notifyDataSetChanged();
    }

    public void setItemClickListener(AvailableReportsItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(final CSFactorViewHolder holder, final int position) {
        // Only called for positions below getItemCount, so the list is non-null and holds this
        // index.
        final CSFactorModel creditReport = creditReportCategories.get(position);

        holder.csFactorTitle.setText(creditReport.getCsFactorName());
        holder.csFactorDesp.setText(creditReport.getCsFactorDesp());
        holder.csItemCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag on the model rather than the view, and redraws every row so the
                // new state is shown.
                creditReport.setCsFactorExpanded(!creditReport.getCsFactorExpanded());
                notifyDataSetChanged();
            }
        });

        // Both branches set the panel, the icon and the title colour, so a recycled holder never
        // keeps another row's expanded look.
        if (creditReport.getCsFactorExpanded()) {
            holder.csFactorExpandView.setVisibility(View.VISIBLE);
            holder.imgCSFactor.setImageResource(R.drawable.ic_minus_green);
            holder.csFactorTitle.setTextColor(context.getResources().getColor(R.color.signin_green));
        } else {
            holder.csFactorExpandView.setVisibility(View.GONE);
            holder.imgCSFactor.setImageResource(R.drawable.ic_plus);
            holder.csFactorTitle.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public CSFactorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the view type.
        View view = ExceptionChecker.inflate(parent, R.layout.layout_cs_detailview, parent, false);
        return new CSFactorViewHolder(view);
    }

    public class CSFactorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cs_header)
        public TextView csFactorTitle;

        @BindView(R.id.itemCell)
        public ConstraintLayout csItemCell;

        @BindView(R.id.tv_cs_desp)
        public TextView csFactorDesp;

        @BindView(R.id.img_csfactor)
        public ImageView imgCSFactor;

        @BindView(R.id.cs_expand_view)
        public RelativeLayout csFactorExpandView;

        public CSFactorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
