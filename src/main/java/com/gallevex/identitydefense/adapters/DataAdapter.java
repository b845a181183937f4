/*
 * Lists Child entries in a RecyclerView, showing each one's first name and relationship in a
 * single row layout. Only the row's remove image responds to taps: it reports the row view and
 * position to an ItemClickListener. setSettingsMenuItems swaps in a new list and redraws every
 * row.
 */
package com.gallevex.identitydefense.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.Child;

import java.util.ArrayList;

public class DataAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public ItemClickListener listener;
    /**
     * Starts empty, so no rows show until setSettingsMenuItems provides data.
     */
    public ArrayList<Child> settingsMenuItems = new ArrayList<>();

    @Override
    public int getItemCount()
    {
        return settingsMenuItems.size();
    }

    public ItemClickListener getListener()
    {
        return listener;
    }

    public ArrayList<Child> getSettingsMenuItems()
    {
        return settingsMenuItems;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position)
    {
        final Child listItem = settingsMenuItems.get(position);
        final DataHolder dataHolder = (DataHolder) holder;
        dataHolder.titleTextView.setText(listItem.getfName());
        dataHolder.titleSubTextView.setText(listItem.getRelationShip());
        // The listener sits on the remove image, not on the whole row, so taps elsewhere in the
        // row do nothing.
        dataHolder.iconImageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Passes the row's root view and the position captured at bind time. The listener
                // is called without a null check, so setListener must be called before any tap.
                DataAdapter.this.listener.onClick(dataHolder.itemView, position);
            }
        });
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_items_data, parent, false);

        return new DataHolder(v);
    }

    public void setListener(ItemClickListener listener)
    {
        this.listener = listener;
    }

    public void setSettingsMenuItems(ArrayList<Child> menuItemList)
    {
        // Keeps the caller's ArrayList itself, not a copy, and then rebinds every row.
        this.settingsMenuItems = menuItemList;
        notifyDataSetChanged();
    }

    public interface ItemClickListener
    {
        void onClick(View view, int position);
    }

    public class DataHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.data_item_name)
        public TextView titleTextView;
        @BindView(R.id.data_sub_item_name)
        public TextView titleSubTextView;
        @BindView(R.id.data_item_remove_img)
        public ImageView iconImageView;

        public DataHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
