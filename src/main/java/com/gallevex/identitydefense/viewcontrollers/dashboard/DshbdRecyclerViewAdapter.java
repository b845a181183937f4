/*
 * Supplies dashboard cards to a RecyclerView from a list of DshbdDataModel entries, each card with
 * a fixed height and its title. When a card attaches to the window, the adapter places that
 * entry's Fragment into a FrameLayout inside the card through the activity's FragmentManager, so
 * the context passed in must be a FragmentActivity. Clicks on a card hand its model to the
 * ItemListener, if one was set.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gallevex.identitydefense.R;

import java.util.ArrayList;

public class DshbdRecyclerViewAdapter extends RecyclerView.Adapter<DshbdRecyclerViewAdapter.ViewHolder>
{
    public ArrayList<DshbdDataModel> items;
    public ItemListener itemListener;
    /**
     * Height in pixels forced onto every card view.
     */
    public float itemHeight;

    public DshbdRecyclerViewAdapter(Context context, ArrayList<DshbdDataModel> items, ItemListener itemListener, float itemHeight)
    {
        this.context = context;
        this.items = items;
        this.itemListener = itemListener;
        this.itemHeight = itemHeight;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.dshbdcard_view, parent, false);
        return new ViewHolder(view, itemHeight);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i)
    {
        viewHolder.setItem(i);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements
                    View.OnClickListener
    {
        public TextView titleView;
        public DshbdDataModel item;

        public ViewGroup contentLayout;
        private FrameLayout fragmentContainer;
        public ViewHolder(View itemView, float itemHeight)
        {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.title_text);
            this.contentLayout = itemView.findViewById(R.id.card_content);
            // The fixed height is truncated to whole pixels.
            itemView.getLayoutParams().height = (int)itemHeight;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view)
        {
            if (itemListener != null)
            {
                itemListener.onItemClick(item);
            }
        }

        public void setItem(int itemIdx)
        {
            // item.title is a string resource id, resolved each time the holder is bound.
            item = items.get(itemIdx);
            String title = context.getResources().getString(item.title);
            titleView.setText(title);
        }
    }

    public Context context;
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        if(holder.item != null) {
            // The cast throws ClassCastException unless the adapter was built with a
            // FragmentActivity context.
            FragmentManager fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();

            // A holder reuses its container after the first attach, so each card gets at most one
            // FrameLayout.
            FrameLayout frameLayout = holder.fragmentContainer != null ? holder.fragmentContainer : new FrameLayout(context);
            // The id is adapter position plus one, so position 0 gets id 1. It is reassigned on
            // every attach because a recycled holder can sit at a new position.
            frameLayout.setId(holder.getPosition()+1);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0,0);
            params.width = FrameLayout.LayoutParams.MATCH_PARENT;
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;

            frameLayout.setLayoutParams(params);
            // Only a container with no parent is added, which avoids the exception addView throws
            // for a view that already has one.
            if (frameLayout.getParent() == null) {
                holder.contentLayout.addView(frameLayout);
                holder.fragmentContainer = frameLayout;
            }
            // Committed immediately so the container is found while attached. Allowing state
            // loss avoids an exception after the activity has saved its state.
            fragmentManager.beginTransaction().replace(frameLayout.getId(), holder.item.fragment).commitNowAllowingStateLoss();
        }
    }

    // receives clicks on dashboard items
    public interface ItemListener
    {
        void onItemClick(DshbdDataModel item);
    }
}
