/*
 * Shows item types a user can add as RecyclerView rows, each with an icon, a title and a
 * "held/max" count, and builds the limit and tooltip texts handed over when a row is tapped.
 * setMonitoredItemTitleList supplies the rows and setCurrentMonitoredItemList supplies the items
 * already held, which are counted per type; each setter triggers a full rebind. getItemViewType
 * picks an icon row for known types and a zero-size hidden row for all others, and both
 * onCreateViewHolder and onBindViewHolder depend on that choice. Texts come from string resources
 * looked up by a composed name, with a region suffix for Canadian users and a plural fallback when
 * a limit is reached.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.util.DarkWebMonitoredItemType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ExceptionChecker;
import unnamed.ItemClickHandler;

public class AddMonitoredItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Rows to show, one per offered item type. It starts empty so the item count is 0 until a list
     * is set, and it is kept by reference.
     */
    public List<MonitoredItem> monitoredItems;
    /**
     * Items the user already holds. It stays null until setCurrentMonitoredItemList is called, and
     * binding any known row reads it, so it must be set before such rows bind.
     */
    public List<MonitoredItem> currentItems;
    public Context context;
    /**
     * Written by both setters below and read back through getMonitoredItemsClickListener.
     */
    public AddMonitoredItemsClickListener clickListener;
    /**
     * Types whose resource names get the "_canadian" suffix for Canadian users. Arrays.asList
     * gives a fixed-size list, so add or remove calls on it throw.
     */
    public static List<DarkWebMonitoredItemType> canadianItemTypes = Arrays.asList(
            DarkWebMonitoredItemType.CREDIT_CARD_ITEM_TYPE,
            DarkWebMonitoredItemType.DRIVER_LICENSE_ITEM_TYPE,
            DarkWebMonitoredItemType.HEALTH_INFO_ITEM_TYPE,
            DarkWebMonitoredItemType.ADDRESS_ITEM_TYPE,
            DarkWebMonitoredItemType.PASSPORT_ITEM_TYPE,
            DarkWebMonitoredItemType.SIN_ITEM_TYPE,
            DarkWebMonitoredItemType.LOYALTY_CARD_ITEM_TYPE);


    public AddMonitoredItemsAdapter(Context context) {
        super();
        this.context = context;
        this.monitoredItems = new ArrayList<>();
    }


    @Override
    public int getItemCount() {
        return this.monitoredItems.size();
    }

    /**
     * Returns MONITORED_ITEM_WITH_ICON_TYPE when the row's type enum equals any listed constant,
     * otherwise MONITORED_ITEM_UNKNOWN. onBindViewHolder recomputes this for each position to
     * decide whether the holder may be cast to the icon holder, so this result must stay in step
     * with onCreateViewHolder's choice.
     */
    @Override
    public int getItemViewType(int position) {
        int ret;
        // Only these types get the icon row; every other type becomes a hidden zero-size row.
        // BIRTHDAY_ITEM_TYPE is listed here but has no case in the switch in onBindViewHolder.
        if (DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.SIN_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.SSN_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.CREDIT_CARD_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.ADDRESS_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.BIRTHDAY_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.EMAIL_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.NAME_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.PHONE_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.FINANCIAL_ACCOUNT_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.HEALTH_INFO_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.PASSPORT_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.DRIVER_LICENSE_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.LOYALTY_CARD_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItems.get(position).getItemType()).equals(DarkWebMonitoredItemType.NATIONAL_PROVIDER_IDENTIFIER)) {
            ret = DarkwebMonitoredItemsAdapter.MONITORED_ITEM_WITH_ICON_TYPE;
        } else {
            // unknown item types are hidden
            ret = DarkwebMonitoredItemsAdapter.MONITORED_ITEM_UNKNOWN;
        }

        return ret;
    }

    public List<MonitoredItem> getMonitoredItemTitleList() {
        return monitoredItems;
    }

    public AddMonitoredItemsClickListener getMonitoredItemsClickListener() {
        return this.clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MonitoredItem monitoredItem = monitoredItems.get(position);

        int itemViewType = getItemViewType(position);

        // Unknown rows get a holder that is not an icon holder, so the cast in the else branch
        // must not run for them.
        if (itemViewType == DarkwebMonitoredItemsAdapter.MONITORED_ITEM_UNKNOWN) {
            // add nothing for now
        } else {

            // setup add item button
            AddMonitoredItemWithIconNewViewHolder vh = (AddMonitoredItemWithIconNewViewHolder) holder;
            // This enum drives the held count, the resource names and the icon switch below.
            DarkWebMonitoredItemType monitoredItemTypeEnum = DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItem.getItemType());
            // Stays false when the check is skipped, so a credit card row for a non-Canadian user
            // never reports its limit, even at or above the max count.
            boolean maxReached = false;

            // skip check if type is credit card and not canadian user
            if (monitoredItemTypeEnum != DarkWebMonitoredItemType.CREDIT_CARD_ITEM_TYPE || AppEntry.getAppFeatures().isCanadianUser()) {
                // Counts held items whose type string equals this type's internal name. For
                // example, with a max count of 2, two held items give currCount 2 and maxReached
                // true, while one gives false.
                int currCount = 0;
                for (int i = 0; i < currentItems.size(); i++) {
                    if (monitoredItemTypeEnum.getItemTypeInternal().equals(currentItems.get(i).getItemType())) {
                        currCount++;
                    }
                }
                if (currCount >= monitoredItemTypeEnum.getItemMaxCount()) {
                    maxReached = true;
                } else {
                    maxReached = false;
                }
            }

            // limit reached dialog text
            String limitText = "";

            // item type for resource string is the item type internal with spaces replaced with underscores
            limitText = lookupStringResource(context,
                    String.format("megamenu_%s_%s%s",
                            monitoredItemTypeEnum.getItemTypeInternal().replace(" ", "_"),
                            maxReached ? "maxreached" : "undermax", getRegionSuffix(monitoredItemTypeEnum)));

            // Both resource names follow megamenu_<type>_..., with spaces in the internal type
            // turned into underscores. For example, an internal type "ab cd" that is at its max,
            // for a Canadian user and in canadianItemTypes, gives
            // megamenu_ab_cd_maxreached_canadian and megamenu_ab_cd_tooltip_canadian. A name with
            // no resource yields null.
            String tooltipText = "";

            // item type for resource string is the item type internal with spaces replaced with underscores
            tooltipText = lookupStringResource(context,
                    String.format("megamenu_%s_tooltip%s",
                            monitoredItemTypeEnum.getItemTypeInternal().replace(" ", "_"), getRegionSuffix(monitoredItemTypeEnum)));
            // limit reached: if no custom text generated fall back to defaults
            if (maxReached) {

                // The count is grayed only on rows whose limit is reached.
                vh.count.setTextColor(ContextCompat.getColor(context, R.color.secondary_gray));
                // Only a missing maxreached resource gets a fallback. Under the max, a missing
                // undermax resource leaves limitText null when it is passed to the click handler.
                if (limitText == null) {
                    DarkWebMonitoredItemType itemType = DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItem.getItemType());
                    List<String> numstringList = Arrays.asList(context.getResources()
                            .getStringArray(R.array.dw_num_words));
                    // The quantity string is chosen by the max count and formatted with that count
                    // and the item title. Every occurrence of the count's digits is then replaced
                    // by entry max-1 of dw_num_words, so a max of 3 uses the third entry. A max
                    // count of 0 would ask for index -1 and throw.
                    limitText = context.getResources().getQuantityString(
                            R.plurals.darkweb_add_item_limit_reached,
                            itemType.getItemMaxCount(), itemType.getItemMaxCount(), itemType.getItemTitle())
                            // replace number with its word
                            .replace(
                                    String.valueOf(
                                            itemType.getItemMaxCount()),
                                    numstringList.get(itemType.getItemMaxCount() - 1));
                    // fix plural for addresses
                    limitText = limitText.replace("Addresss", "Addresses");
                }
            }

            // Final copies so they can be passed to the handler. They are fixed at bind time, so a
            // change to currentItems shows only after a rebind.
            final String finalLimitText = limitText;
            final String finalTooltipText = tooltipText;
            final boolean finalMaxReached = maxReached;
            // A new handler on each bind replaces the one a recycled holder carried from its
            // previous row.
            vh.itemView.setOnClickListener(new ItemClickHandler(
                    this, monitoredItem, finalMaxReached, finalLimitText, finalTooltipText));

            // Needed because a recycled holder may have been set GONE by the default branch for an
            // earlier row.
            vh.itemView.setVisibility(View.VISIBLE);
            // Each case sets the title from the item and picks an icon. LOYALTY_CARD shares the
            // bank icon with FINANCIAL_ACCOUNT, and SIN shares the SSN icon.
            switch (monitoredItemTypeEnum) {
                case NATIONAL_PROVIDER_IDENTIFIER:
                    vh.title.setText(monitoredItem.getTitle());
                    vh.icon.setImageResource(R.drawable.ic_wl_npi);
                    break;
                case NAME_ITEM_TYPE:
                    vh.title.setText(monitoredItem.getTitle());
                    vh.icon.setImageResource(R.drawable.ic_wl_user);
                    break;
                case EMAIL_ITEM_TYPE:
                    vh.title.setText(monitoredItem.getTitle());
                    vh.icon.setImageResource(R.drawable.ic_wl_mail);
                    break;
                case PHONE_ITEM_TYPE:
                    vh.title.setText(monitoredItem.getTitle());
                    vh.icon.setImageResource(R.drawable.ic_wl_phone);
                    break;
                case ADDRESS_ITEM_TYPE:
                    vh.title.setText(monitoredItem.getTitle());
                    vh.icon.setImageResource(R.drawable.ic_wl_address);
                    break;
                case CREDIT_CARD_ITEM_TYPE:
                    vh.title.setText(monitoredItem.getTitle());
                    vh.icon.setImageResource(R.drawable.ic_wl_credit_card);
                    break;
                case FINANCIAL_ACCOUNT_ITEM_TYPE:
                    vh.title.setText(monitoredItem.getTitle());
                    vh.icon.setImageResource(R.drawable.ic_wl_bank);
                    break;
                case HEALTH_INFO_ITEM_TYPE:
                    vh.title.setText(monitoredItem.getTitle());
                    vh.icon.setImageResource(R.drawable.ic_wl_insurance);
                    break;
                case PASSPORT_ITEM_TYPE:
                    vh.title.setText(monitoredItem.getTitle());
                    vh.icon.setImageResource(R.drawable.ic_wl_passport);
                    break;
                case DRIVER_LICENSE_ITEM_TYPE:
                    vh.title.setText(monitoredItem.getTitle());
                    vh.icon.setImageResource(R.drawable.ic_wl_id);
                    break;
                case LOYALTY_CARD_ITEM_TYPE:
                    vh.title.setText(monitoredItem.getTitle());
                    vh.icon.setImageResource(R.drawable.ic_wl_bank);
                    break;
                case SSN_ITEM_TYPE:
                    vh.title.setText(monitoredItem.getTitle());
                    vh.icon.setImageResource(R.drawable.ic_wl_ssn);
                    break;
                case SIN_ITEM_TYPE:
                    vh.title.setText(monitoredItem.getTitle());
                    vh.icon.setImageResource(R.drawable.ic_wl_ssn);
                    break;
                // BIRTHDAY_ITEM_TYPE reaches this branch and is hidden, after the click listener
                // is already set.
                default:
                    Log.e("AddMonitoredItemsAdapter", "Could not match add monitored item with type in adapter, not showing item");
                    vh.itemView.setVisibility(View.GONE);
                    break;
            }

            // Same count as above, but done for every known row, including credit cards for
            // non-Canadian users, so the label is always filled. For example, 1 held item with a
            // max of 3 reads "1/3".
            int numItems = 0;
            int maxItems = monitoredItemTypeEnum.getItemMaxCount();
            for (int i = 0; i < currentItems.size(); i++) {
                if (monitoredItemTypeEnum.getItemTypeInternal().equals(currentItems.get(i).getItemType())) {
                    numItems++;
                }
            }

            vh.count.setText(numItems + "/" + maxItems);

        }
    }

    /**
     * Creates an empty holder for MONITORED_ITEM_UNKNOWN and the icon holder for every other view
     * type.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder rv;
        View v;


        if (viewType == DarkwebMonitoredItemsAdapter.MONITORED_ITEM_UNKNOWN) {
            // add empty row if type unknown
            v = ExceptionChecker.inflate(parent, R.layout.list_item_dw_monitored_item_no_icon, parent, false);
            rv = new AddMonitoredItemUnknownViewHolder(v);

            // set view to not show
            v.setVisibility(View.GONE);
            // Zero-by-zero layout params make the hidden row take no space in the list, in
            // addition to being GONE.
            ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(0, 0);
            v.setLayoutParams(params);
        } else {
            v = ExceptionChecker.inflate(parent, R.layout.list_item_dw_add_monitored_item_with_icon_new, parent, false);
            rv = new AddMonitoredItemWithIconNewViewHolder(v);
        }
        return rv;
    }

    /**
     * Writes the same field as setMonitoredItemsClickListener; whichever setter runs last wins.
     */
    public void setAddMonitoredItemsClickListener(AddMonitoredItemsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Kept by reference, not copied. notifyDataSetChanged rebinds every row, so counts and limit
     * flags are recomputed.
     */
    public void setCurrentMonitoredItemList(List<MonitoredItem> currentItems) {
        this.currentItems = currentItems;
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows; getItemCount follows the new list's size after the rebind.
     */
    public void setMonitoredItemTitleList(List<MonitoredItem> monitoredItemTitleList) {
        this.monitoredItems = monitoredItemTitleList;
        notifyDataSetChanged();
    }

    public void setMonitoredItemsClickListener(AddMonitoredItemsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // resource name suffix for region specific item types of canadian users
    public static String getRegionSuffix(DarkWebMonitoredItemType monitoredItemTypeEnum) {
        // Returns "_canadian" only when the type is in canadianItemTypes and the user is Canadian.
        // For example, SSN_ITEM_TYPE gives "" for every user.
        return canadianItemTypes.contains(monitoredItemTypeEnum)
                && AppEntry.getAppFeatures().isCanadianUser() ? "_canadian" : "";
    }

    // returns the string resource with the given name, or null if there is none
    public static String lookupStringResource(Context context, String strName) {
        String string = null;
        // getIdentifier returns 0 when no string resource has that name in the app package, so a
        // missing name yields null instead of an error.
        int id = context.getResources()
                .getIdentifier(strName, "string", context.getPackageName());

        if (id != 0) {
            string = context.getString(id);
        }
        return string;
    }

    /**
     * Holder for hidden rows; it binds no views because nothing is shown.
     */
    public class AddMonitoredItemUnknownViewHolder extends RecyclerView.ViewHolder {
        public AddMonitoredItemUnknownViewHolder(View itemView) {
            super(itemView);
        }
    }


    /**
     * ButterKnife.bind fills the three annotated fields from itemView using the ids given in the
     * annotations.
     */
    public class AddMonitoredItemWithIconViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_add_monitored_item_text)
        public TextView addMonitoredItemText;
        @BindView(R.id.iv_add_monitored_item_image)
        public ImageView addMonitoredItemImage;
        @BindView(R.id.rl_add_monitored_item_row)
        public RelativeLayout addMonitoredItemContentLayout;

        public AddMonitoredItemWithIconViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Row holder for known types. ButterKnife.bind fills icon, title and count, and fails at
     * construction if the inflated row lacks any of them.
     */
    public class AddMonitoredItemWithIconNewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wl_add_item_icon)
        public ImageView icon;
        @BindView(R.id.wl_add_item_title)
        public TextView title;

        @BindView(R.id.wl_add_item_count)
        public TextView count;

        public AddMonitoredItemWithIconNewViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the tapped item, its limit flag and the two resolved texts. Either text may be null
     * when no resource matched and no fallback applied.
     */
    public interface AddMonitoredItemsClickListener {
        void OnClick(MonitoredItem item, boolean maxReached, String limitText, String tooltipText);
    }
}
