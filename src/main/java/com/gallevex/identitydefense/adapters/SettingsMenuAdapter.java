/*
 * Feeds a RecyclerView from a list of SettingsMenuItem, choosing a row layout and holder from each
 * item's type and passing row taps to one SettingsMenuClickListener. getItemViewType maps the item
 * type to 0, 1 or 2. onCreateViewHolder builds the matching holder, and onBindViewHolder
 * recomputes the same number to decide which views to fill. Replacing the list through
 * setSettingsMenuItems redraws every row. Taps on rows of type 0 and 1 call listener directly, so
 * it is expected to be set before such a row is tapped.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.settings.SettingsMenuItem;

import java.util.ArrayList;

import unnamed.ExceptionChecker;

public class SettingsMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Receives the item of a tapped row; only the type 0 and type 1 bind branches install a click
     * handler that uses it.
     */
    public SettingsMenuClickListener listener;
    /**
     * Starts empty, so getItemCount returns 0 until items are set.
     */
    public ArrayList<SettingsMenuItem> settingsMenuItems = new ArrayList<>();
	
	@Override
	public int getItemCount() {
		return settingsMenuItems.size();
	}
	
	public ArrayList<SettingsMenuItem> getSettingsMenuItems() {
		return settingsMenuItems;
	}
	
	public void setSettingsMenuItems(ArrayList<SettingsMenuItem> alertLadderItems) {
		// The given list itself is stored, not a copy, and notifyDataSetChanged makes the
		// RecyclerView rebind every visible row.
		this.settingsMenuItems = alertLadderItems;
		notifyDataSetChanged();
	}
	
	public SettingsMenuClickListener getListener() {
		return listener;
	}
	
	public void setListener(SettingsMenuClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public int getItemViewType(int position) {
		// INFORMATION gives 0, ACTION gives 1, NO_ACTION gives 2. Any other type falls to the last
		// return and is drawn like NO_ACTION. Example: an ACTION item at position 3 yields 1 and
		// gets the action row with its chevron.
		if (settingsMenuItems.get(position).getType() == SettingsMenuItem.Type.INFORMATION) {
			return 0;
		} else if(settingsMenuItems.get(position).getType() == SettingsMenuItem.Type.ACTION) {
			return 1;
		} else if(settingsMenuItems.get(position).getType() == SettingsMenuItem.Type.NO_ACTION) {
			return 2;
		}
		
		return 2;
	}

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	   
	    // Only one of the two holder variables is filled for a given view type. The final
	    // expression returns the action holder for 1 and the info holder for 0 or 2.
	    RecyclerView.ViewHolder settingsMenuActionViewHolder = null;
	    if (viewType == 1) {
		    View settingsMenuView = ExceptionChecker.inflate(parent, R.layout.list_item_settings_action_row, parent, false);
		    settingsMenuActionViewHolder = new SettingsMenuActionViewHolder(settingsMenuView);
	    }
	    
	    RecyclerView.ViewHolder settingsMenuInfoViewHolder = null;
	    if (viewType == 0) {
		    View settingsMenuView = ExceptionChecker.inflate(parent, R.layout.list_item_settings_info_row, parent, false);
		    settingsMenuInfoViewHolder = new SettingsMenuInfoViewHolder(settingsMenuView);
	    }
	    
	    // NO_ACTION rows reuse the info layout and holder; onBindViewHolder tells them apart by
	    // hiding the switch and showing the value text instead.
	    if (viewType == 2) {
		    View settingsMenuView = ExceptionChecker.inflate(parent, R.layout.list_item_settings_info_row, parent, false);
		    settingsMenuInfoViewHolder = new SettingsMenuInfoViewHolder(settingsMenuView);
	    }
	    
	    return (viewType == 1) ? settingsMenuActionViewHolder : settingsMenuInfoViewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
	    final SettingsMenuItem item = settingsMenuItems.get(i);
	    
	    // The type is recomputed from the item at i, so each cast matches the holder that
	    // onCreateViewHolder built for that same type.
	    if (getItemViewType(i) == 0) {
		    SettingsMenuInfoViewHolder settingsMenuInfoViewHolder = (SettingsMenuInfoViewHolder) holder;
		    settingsMenuInfoViewHolder.titleTextView.setText(item.getTitle());
		    // Both visibilities are set on every bind because a recycled info holder may arrive
		    // from a type 2 row with the opposite settings.
		    settingsMenuInfoViewHolder.switchCompat.setVisibility(View.VISIBLE);
		    settingsMenuInfoViewHolder.valueTextView.setVisibility(View.GONE);
		    // An icon id of 0 or less leaves the image view unchanged.
		    if (item.getIconDrawable() > 0) {
			    settingsMenuInfoViewHolder.iconImageView.setImageResource(item.getIconDrawable());
			} 
		    // A new handler is installed on each bind so that it captures this position's item
		    // rather than one from an earlier use of the holder.
		    settingsMenuInfoViewHolder.menuItem.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View view) {
				    Log.d("SettingsMenuAdapter", "Clicked");
				    listener.onClick(item);
			    }
		    });
	    }
	    if (getItemViewType(i) == 1) {
			SettingsMenuActionViewHolder settingsMenuActionViewHolder = (SettingsMenuActionViewHolder) holder;
			
		    if (item.getIconDrawable() > 0) {
			    settingsMenuActionViewHolder.iconImageView.setImageResource(item.getIconDrawable());
		    } 
			settingsMenuActionViewHolder.titleTextView.setText(item.getTitle());
		    // Only the row whose title equals the menu_plan_group_title string, ignoring case,
		    // shows the item's text. Every other action row hides infoTxt, so a recycled holder
		    // does not show text left over from that row.
		    if(item.getTitle().equalsIgnoreCase(AppEntry.getContext().getString(R.string.menu_plan_group_title))) {
			    settingsMenuActionViewHolder.infoTxt.setVisibility(View.VISIBLE);
			    settingsMenuActionViewHolder.infoTxt.setText(item.getText());
		    }else {
			    settingsMenuActionViewHolder.infoTxt.setVisibility(View.GONE);
		    }
		    settingsMenuActionViewHolder.chevronImageView.setVisibility(View.VISIBLE);
		    settingsMenuActionViewHolder.chevronImageView.setImageResource(R.drawable.shape_right_chevron_grey);
		    settingsMenuActionViewHolder.menuItem.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View view) {
				    Log.d("SettingsMenuAdapter", "Clicked");
				    
				    listener.onClick(item);
			    }
		    });
	    }
	    // Type 2 rows put the item's text in place of the switch, and this branch sets no click
	    // handler.
	    if (getItemViewType(i) == 2) {
		    SettingsMenuInfoViewHolder settingsMenuInfoViewHolder = (SettingsMenuInfoViewHolder) holder;
		    settingsMenuInfoViewHolder.titleTextView.setText(item.getTitle());
		    settingsMenuInfoViewHolder.valueTextView.setText(item.getText());
		    settingsMenuInfoViewHolder.valueTextView.setVisibility(View.VISIBLE);
		    settingsMenuInfoViewHolder.switchCompat.setVisibility(View.GONE);
		    if (item.getIconDrawable() > 0) {
			    settingsMenuInfoViewHolder.iconImageView.setImageResource(item.getIconDrawable());
		    }
	    }

    }


	/**
	 * ButterKnife.bind fills the annotated fields from itemView through the matching _ViewBinding
	 * class. The class is not static, so each holder also keeps a reference to the adapter.
	 */
	public class SettingsMenuInfoViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.settings_menu_item_info_outer_layout)
		public RelativeLayout menuItem;
		@BindView(R.id.settings_menu_item_info_title)
		public TextView titleTextView;
		@BindView(R.id.settings_menu_item_info_text)
		public TextView valueTextView;
		@BindView(R.id.settings_menu_item_info_image)
		public ImageView iconImageView;
		@BindView(R.id.settings_menu_item_switch)
		public SwitchCompat switchCompat;

		public SettingsMenuInfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
	
	public class SettingsMenuActionViewHolder extends RecyclerView.ViewHolder {

		@BindView(R.id.settings_menu_item_action_outer_layout)
		public RelativeLayout menuItem;
		@BindView(R.id.settings_menu_item_info_text)
		public TextView infoTxt;
		@BindView(R.id.settings_menu_item_action_chevron)
		public ImageView chevronImageView;
		@BindView(R.id.settings_menu_item_action_title)
		public TextView titleTextView;
		@BindView(R.id.settings_menu_item_action_image)
		public ImageView iconImageView;

		public SettingsMenuActionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

	/**
	 * Called with the SettingsMenuItem of the tapped row; it is registered through setListener.
	 */
	public interface SettingsMenuClickListener {
		void onClick(SettingsMenuItem item);
	}
}
