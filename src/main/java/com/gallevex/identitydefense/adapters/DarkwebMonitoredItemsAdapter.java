/*
 * Shows monitored items in a RecyclerView, one row per MonitoredItem. getItemViewType passes each
 * item's type through DarkWebMonitoredItemType and returns 1 for fourteen recognised types and 0
 * for anything else. onCreateViewHolder inflates an icon row for 1 and a hidden, zero-sized row
 * for 0. onBindViewHolder fills only type-1 rows, choosing an icon and a formatted or masked value
 * for each type. Callers provide data through setMonitoredItemList, which replaces the list and
 * refreshes every row, and through a click listener that receives the tapped item.
 */
package com.gallevex.identitydefense.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.util.CreditCardUtil;
import com.gallevex.identitydefense.util.DarkWebMonitoredItemType;
import com.gallevex.identitydefense.util.FormattingUtil;

import java.util.ArrayList;
import java.util.List;

public class DarkwebMonitoredItemsAdapter
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The view type returned for recognised item types, which onCreateViewHolder turns into a
     * MonitoredItemWithIconNewViewHolder.
     */
    public static int MONITORED_ITEM_WITH_ICON_TYPE = 1;
    /**
     * The view type for unrecognised items, which get an empty hidden row and are skipped during
     * binding.
     */
    public static int MONITORED_ITEM_UNKNOWN = 0;
    /**
     * Starts as an empty list, so the adapter shows zero rows until setMonitoredItemList is
     * called.
     */
    public List<MonitoredItem> monitoredItemList = new ArrayList<>();
    /**
     * Receives the tapped item. It is called without a null check, so it must be set before any
     * row is clicked.
     */
    public MonitoredItemsClickListener monitoredItemsClickListener;

    public DarkwebMonitoredItemsAdapter(Context context) {
    }

    /**
     * Callback handed the MonitoredItem at the clicked row's position.
     */
    public interface MonitoredItemsClickListener {
        void OnClick(MonitoredItem monitoredItem);
    }

    @Override
    public int getItemCount() {
        return monitoredItemList.size();
    }

    /**
     * Converts the item's raw type to the enum again for each comparison and returns 1 on the
     * first match among fourteen constants. For example, an item whose type maps to
     * PHONE_ITEM_TYPE yields 1, and a type outside the fourteen yields 0.
     */
    @Override
    public int getItemViewType(int position) {
        if (DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                .equals(DarkWebMonitoredItemType.SIN_ITEM_TYPE)
                || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                .equals(DarkWebMonitoredItemType.SSN_ITEM_TYPE)
                || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                .equals(DarkWebMonitoredItemType.CREDIT_CARD_ITEM_TYPE)
                || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                .equals(DarkWebMonitoredItemType.ADDRESS_ITEM_TYPE)
                || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                .equals(DarkWebMonitoredItemType.BIRTHDAY_ITEM_TYPE)
                || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                .equals(DarkWebMonitoredItemType.EMAIL_ITEM_TYPE) ||
                DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                        .equals(DarkWebMonitoredItemType.NAME_ITEM_TYPE)
                || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                .equals(DarkWebMonitoredItemType.PHONE_ITEM_TYPE)
                || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                .equals(DarkWebMonitoredItemType.FINANCIAL_ACCOUNT_ITEM_TYPE)
                || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                .equals(DarkWebMonitoredItemType.HEALTH_INFO_ITEM_TYPE)
                || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                .equals(DarkWebMonitoredItemType.PASSPORT_ITEM_TYPE)
                || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                .equals(DarkWebMonitoredItemType.DRIVER_LICENSE_ITEM_TYPE)
                || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                .equals(DarkWebMonitoredItemType.LOYALTY_CARD_ITEM_TYPE)
                || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(monitoredItemList.get(position).getItemType())
                .equals(DarkWebMonitoredItemType.NATIONAL_PROVIDER_IDENTIFIER)) {
            return MONITORED_ITEM_WITH_ICON_TYPE;
        }
        return MONITORED_ITEM_UNKNOWN;
    }

    /**
     * Returns the adapter's own list, not a copy. Changes to it show up only after a notify call.
     */
    public List<MonitoredItem> getMonitoredItemList() {
        return this.monitoredItemList;
    }

    public MonitoredItemsClickListener getMonitoredItemsClickListener() {
        return this.monitoredItemsClickListener;
    }

    /**
     * Bails out for type 0 rows, which carry no bound views. Otherwise it casts the holder to the
     * new icon holder, which onCreateViewHolder always creates for type 1, so the two methods must
     * stay in step.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final MonitoredItem listItem = this.monitoredItemList.get(position);
        if (getItemViewType(position) == MONITORED_ITEM_UNKNOWN) {
            return;
        }
        MonitoredItemWithIconNewViewHolder itemViewHolder = (MonitoredItemWithIconNewViewHolder) holder;

        // The title comes from the enum and is set before the switch, so every type-1 row gets a
        // title even if a case below sets nothing else.
        DarkWebMonitoredItemType monitoredItemTypeEnum = DarkWebMonitoredItemType.getMonitoredItemTypeEnum(listItem.getItemType());

        itemViewHolder.titleTextView.setText(monitoredItemTypeEnum.getItemTitle());
        switch (monitoredItemTypeEnum) {
            case ADDRESS_ITEM_TYPE:
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_address);
                itemViewHolder.valueTextView.setText(FormattingUtil.formatAddress(listItem.getAddress()));
                break;
            case BIRTHDAY_ITEM_TYPE:
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_birthday);
                // The birth date is first formatted with the yyyy-MM-dd pattern, and that string
                // is then passed through maskBirthdateString before it is shown.
                String bDayString = FormattingUtil.formatBirthDay(listItem.getBirthDate(), "yyyy-MM-dd");
                bDayString = FormattingUtil.maskBirthdateString(bDayString);
                itemViewHolder.valueTextView.setText(bDayString);
                break;
            case NAME_ITEM_TYPE:
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_user);
                itemViewHolder.valueTextView.setText(FormattingUtil.formatName(listItem.getName()));
                break;
            case PHONE_ITEM_TYPE:
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_phone);
                itemViewHolder.valueTextView.setText(FormattingUtil.formatPhoneNumber(listItem.getPhone().getNumber()));
                // Phone and email rows hide the lock icon. The other cases leave lockIcon
                // untouched.
                itemViewHolder.lockIcon.setVisibility(View.GONE);
                break;
            case EMAIL_ITEM_TYPE:
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_mail);
                itemViewHolder.valueTextView.setText(listItem.getEmailAddress().toString());
                itemViewHolder.lockIcon.setVisibility(View.GONE);
                break;
            case CREDIT_CARD_ITEM_TYPE:
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_credit_card);
                itemViewHolder.valueTextView.setText(CreditCardUtil.getNumberFormat(listItem.getCreditCard()));
                break;
            case SSN_ITEM_TYPE:
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_ssn);
                // Only the last four digits reach the formatter, so the full SSN is never put into
                // the row.
                itemViewHolder.valueTextView.setText(FormattingUtil.formatSsn(listItem.getSsn().getLastFour()));
                break;
            case SIN_ITEM_TYPE:
                // SIN rows reuse the SSN icon and show only the single trailing digit from
                // getLastOne.
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_ssn);
                itemViewHolder.valueTextView.setText(FormattingUtil.formatSin(listItem.getSin().getLastOne()));
                break;
            case FINANCIAL_ACCOUNT_ITEM_TYPE:
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_bank);
                // The value is a dot string for a count of 6, a space, then the account's last
                // four. Health info below uses a count of 8, and the other id types use 6.
                itemViewHolder.valueTextView.setText(FormattingUtil.getDotStringFromCount(6) + " " + listItem.getFinancialAccount().getLastFour());
                break;
            case HEALTH_INFO_ITEM_TYPE:
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_insurance);
                itemViewHolder.valueTextView.setText(FormattingUtil.getDotStringFromCount(8) + " " + listItem.getHealthInfo().getLastFour());
                break;
            case PASSPORT_ITEM_TYPE:
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_passport);
                itemViewHolder.valueTextView.setText(FormattingUtil.getDotStringFromCount(6) + " " + listItem.getPassport().getLastFour());
                break;

            case DRIVER_LICENSE_ITEM_TYPE:
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_id);
                itemViewHolder.valueTextView.setText(FormattingUtil.getDotStringFromCount(6) + " " + listItem.getDriverLicense().getLastFour());
                break;

            case LOYALTY_CARD_ITEM_TYPE:
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_loyalty_card);
                itemViewHolder.valueTextView.setText(FormattingUtil.getDotStringFromCount(6) + " " + listItem.getLoyaltyCard().getLastFour());
                break;

            case NATIONAL_PROVIDER_IDENTIFIER:
                itemViewHolder.icon.setImageResource(R.drawable.ic_wl_npi);
                itemViewHolder.valueTextView.setText(FormattingUtil.getDotStringFromCount(6) + " " + listItem.getNpi().getLastFour());
                break;
        }

        // The click handler looks up the item by the position captured at bind time.
        // setMonitoredItemList triggers a full rebind, so a new list gets fresh positions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DarkwebMonitoredItemsAdapter.this.monitoredItemsClickListener.OnClick(DarkwebMonitoredItemsAdapter.this.monitoredItemList.get(position));
            }
        });
    }

    /**
     * View type 0 gets a placeholder row and type 1 the icon row. Any other value returns null, so
     * getItemViewType must only produce 0 or 1.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == MONITORED_ITEM_UNKNOWN) {
            // Unknown item types get a hidden, zero-sized row
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dw_monitored_item_no_icon, parent, false);
            MonitoredItemUnknownViewHolder monitoredItemViewHolder = new MonitoredItemUnknownViewHolder(v);
            // The placeholder row is both set to GONE and given zero width and height, so it takes
            // no space in the list.
            v.setVisibility(View.GONE);
            v.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            return monitoredItemViewHolder;
        } else if (viewType == MONITORED_ITEM_WITH_ICON_TYPE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_dw_monitored_item_with_icon_new, parent, false);
            return new MonitoredItemWithIconNewViewHolder(v);
        } else {
            return null;
        }
    }

    /**
     * Stores the caller's list by reference, not a copy, then redraws every row with
     * notifyDataSetChanged.
     */
    public void setMonitoredItemList(List<MonitoredItem> monitoredItemList) {
        this.monitoredItemList = monitoredItemList;
        notifyDataSetChanged();
    }

    public void setMonitoredItemsClickListener(MonitoredItemsClickListener monitoredItemsClickListener) {
        this.monitoredItemsClickListener = monitoredItemsClickListener;
    }

    /**
     * Holder for the older ten-view row layout. ButterKnife.bind fills its fields through the
     * matching ViewBinding class.
     */
    public class MonitoredItemWithIconViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_darkweb_item_text)
        public TextView titleTextView;
        @BindView(R.id.iv_darkweb_lock)
        public ImageView darkwebLockIcon;
        @BindView(R.id.iv_add_monitored_item_image)
        public ImageView iconImageView;
        @BindView(R.id.tv_darkweb_item_type)
        public TextView typeTextView;
        @BindView(R.id.tv_darkweb_item_since_date)
        public TextView sinceDateTextView;
        @BindView(R.id.ll_darkweb_top_row)
        public LinearLayout darkwebTopLinearLayout;
        @BindView(R.id.tv_darkweb_item_sub_text)
        public TextView darkwebSubText;
        @BindView(R.id.tv_darkweb_item_sub_bottom_text)
        public TextView darkwebSubBottomText;
        @BindView(R.id.ll_darkweb_middle_row)
        public LinearLayout darkwebMiddleLinearLayout;
        @BindView(R.id.ll_darkweb_bottom_row)
        public RelativeLayout darkwebBottomLinearLayout;

        public MonitoredItemWithIconViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the hidden placeholder row. It binds no views, which is why onBindViewHolder
     * returns before casting for type 0.
     */
    public class MonitoredItemUnknownViewHolder extends RecyclerView.ViewHolder {
        public MonitoredItemUnknownViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for type-1 rows. Its four fields are filled by ButterKnife.bind in the constructor,
     * and onBindViewHolder writes to all of them.
     */
    public class MonitoredItemWithIconNewViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.wl_item_icon)
        public ImageView icon;

        @BindView(R.id.wl_item_title)
        public TextView titleTextView;

        @BindView(R.id.wl_item_value)
        public TextView valueTextView;

        @BindView(R.id.wl_item_lock)
        public ImageView lockIcon;

        public MonitoredItemWithIconNewViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
