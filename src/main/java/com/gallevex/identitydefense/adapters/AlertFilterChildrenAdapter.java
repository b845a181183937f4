/*
 * Lists participants by first name, each with a count of their unresolved alerts. setChildren
 * replaces the list and redraws every row. Binding reads one participant per row and fills the
 * views that the generated binding found.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.Participant;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class AlertFilterChildrenAdapter extends RecyclerView.Adapter<AlertFilterChildrenAdapter.ChildrenViewHolder>
{
    /**
     * Starts empty. setChildren stores the caller's list object itself, which may be null.
     */
    public List<Participant> participants = new ArrayList<>();

    /**
     * Neither argument is used; all data arrives through setChildren.
     */
    public AlertFilterChildrenAdapter(Context context, boolean shouldAddFakeRelative)
    {
    }

    @Override
    public int getItemCount()
    {
        // Returns 0 for a null list instead of failing.
        return participants != null ? participants.size() : 0;
    }

    public void setChildren(List<Participant> children)
    {
        participants = children;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ChildrenViewHolder holder, final int position)
    {
        Participant participant = participants.get(position);

        String firstName = participant.getName().getFirst();

        holder.nameTextView.setText(firstName);
        // The participant's id is kept as the name view's tag, so code handling that view can tell
        // which participant it shows.
        holder.nameTextView.setTag(participant.getId());

        if (participant.getUnresolvedAlertsCount() > 0)
        {
            // Example: a count of 3 shows "3 " followed by the plural label the resources give for
            // a quantity of 3; a count of 1 picks the singular form where one is defined.
            holder.activeChildAlerts.setText(Integer.toString(participant.getUnresolvedAlertsCount()) + " " +
                    AppEntry.getContext().getResources().getQuantityString(R.plurals.dashboard_tile_alerts_desc_label, participant.getUnresolvedAlertsCount()));
            holder.activeChildAlerts.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE keeps the view's space in the layout, unlike GONE, so the row does not
            // shift when the count is hidden.
            holder.activeChildAlerts.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public ChildrenViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View rowView = ExceptionChecker.inflate(parent, R.layout.list_item_children_alerts, parent, false);

        return new ChildrenViewHolder(rowView);
    }

    public class ChildrenViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.children_layout)
        public RelativeLayout mainLayout;
        @BindView(R.id.child_name_cb)
        public TextView nameTextView;
        @BindView(R.id.child_alerts_tv)
        public TextView activeChildAlerts;

        public ChildrenViewHolder(View view)
        {
            super(view);

            // ButterKnife.bind runs the generated binding, which throws if any of the three ids is
            // missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
