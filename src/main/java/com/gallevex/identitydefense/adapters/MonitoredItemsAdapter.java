/*
 * Shows monitored items as a list of rows, each with an email address and a delete button.
 * setMonitoredItemList swaps in the list and redraws every row. onCreateViewHolder builds a row
 * holder bound to its views, and onBindViewHolder fills it. Delete taps go, with the item and the
 * position it had when bound, to the listener given at construction.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.MonitoredItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class MonitoredItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<MonitoredItem> items = new ArrayList<>();
    /**
     * Receives every delete tap. It must not be null once rows are bound, because the click
     * handler calls it directly.
     */
    public MonitoredItemOnDeleteClickListener deleteClickListener;

    public MonitoredItemsAdapter(Context context, MonitoredItemOnDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final MonitoredItem item = this.items.get(position);

        // Every row is a MonitoredItemViewHolder, because onCreateViewHolder builds no other type.
        MonitoredItemViewHolder monitoredItemViewHolder = (MonitoredItemViewHolder) holder;

        monitoredItemViewHolder.title.setText(item.getEmailAddress());

        // A new listener is set on each bind, so a recycled row reports the item it now shows
        // rather than the earlier one.
        monitoredItemViewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteClickListener.onDeleteClick(item, position);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = ExceptionChecker.inflate(parent, R.layout.list_item_dw_monitored_item_editable, parent, false);
        return new MonitoredItemViewHolder(v);
    }

    public void setMonitoredItemList(List<MonitoredItem> items) {
        // Keeps the caller's list itself, not a copy. Passing null would make getItemCount fail.
        this.items = items;
        notifyDataSetChanged();
    }

    public class MonitoredItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.monitored_title)
        public TextView title;

        @BindView(R.id.delete_btn)
        public ImageButton deleteBtn;

        public MonitoredItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
