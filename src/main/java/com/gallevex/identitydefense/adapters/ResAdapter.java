/*
 * Displays settings menu items as rows with a title and an icon. A tap on a row's title is
 * reported to an ItemClickListener as the title text. Items arrive through setSettingsMenuItems,
 * which redraws the list, and onBindViewHolder fills each ResViewHolder that onCreateViewHolder
 * creates.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuItem;

import java.util.ArrayList;

import unnamed.ExceptionChecker;

public class ResAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<SettingsMenuItem> settingsMenuItems = new ArrayList<>();
    public ItemClickListener itemClickListener;

    @Override
    public int getItemCount() {
        return settingsMenuItems.size();
    }

    /**
     * Returns the same list the adapter reads, not a copy; changes made through it show only after
     * a notify call.
     */
    public ArrayList<SettingsMenuItem> getSettingsMenuItems() {
        return settingsMenuItems;
    }

    public void setSettingsMenuItems(ArrayList<SettingsMenuItem> settingsMenuItems) {
        this.settingsMenuItems = settingsMenuItems;
        notifyDataSetChanged();
    }

    public ItemClickListener getListener() {
        return itemClickListener;
    }

    public void setListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SettingsMenuItem item = settingsMenuItems.get(position);
        // The cast holds because onCreateViewHolder only creates ResViewHolder instances.
        ResViewHolder viewHolder = (ResViewHolder) holder;
        viewHolder.titleTextView.setText(item.getTitle());
        // getIconDrawable must return a drawable resource id, since the value is passed to
        // setImageResource.
        viewHolder.iconImageView.setImageResource(item.getIconDrawable());
        // Only the title view gets a click handler here, not the icon or the rest of the row.
        viewHolder.titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener receives the displayed title string, so callers tell items apart by
                // their visible text. The listener must be set before the first tap.
                itemClickListener.onClick(viewHolder.titleTextView.getText().toString());
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = ExceptionChecker.inflate(parent, R.layout.list_item_res, parent, false);
        return new ResViewHolder(item);
    }

    public class ResViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_title)
        public TextView titleTextView;

        @BindView(R.id.item_img)
        public ImageView iconImageView;

        public ResViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickListener {
        void onClick(String selectedItem);
    }

}
