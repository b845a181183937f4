/*
 * Lists monitored dark-web items in a RecyclerView, one row per item. getItemViewType sorts each
 * item into one of two row kinds by its type string: the name, address, phone, SSN and birthday
 * kinds get the icon layout, and every other kind gets an empty, hidden row. onCreateViewHolder
 * builds the holder for that kind. onBindViewHolder then fills the icon row's title, type label
 * and icon, and, for phones only, a bottom line showing the phone type. setMonitoredItemList
 * replaces the backing list and redraws every row.
 */
package com.gallevex.identitydefense.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.model.MonitoredItem;
import com.gallevex.identitydefense.util.DarkWebMonitoredItemType;
import com.gallevex.identitydefense.util.FormattingUtil;
import com.gallevex.identitydefense.validator.InputValidatorBase;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExceptionChecker;

public class ActivitiesMonitoredItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Read by position in getItemCount, getItemViewType and onBindViewHolder. It is replaced
   * wholesale by setMonitoredItemList and starts out empty, so there are no rows until that is
   * called.
   */
  public List<MonitoredItem> monitoredItems = new ArrayList<>();

  public static int MONITORED_ITEM_WITH_ICON_TYPE = 1;
  /**
   * Has no initializer, so it holds the Java default of 0. It is compared with view types in
   * onBindViewHolder and onCreateViewHolder.
   */
  public static int MONITORED_ITEM_UNKNOWN;

  public ActivitiesMonitoredItemsAdapter(Context context) {
  }

  @Override
  public int getItemCount() {
    return monitoredItems.size();
  }

  /**
   * Converts the item's type string to the enum once for each comparison. Any of the five listed
   * kinds returns 1, and anything else returns 0, which is the unknown row.
   */
  @Override
  public int getItemViewType(int position) {
    // Only these item types are shown with an icon
    if (DarkWebMonitoredItemType.getMonitoredItemTypeEnum(
        monitoredItems.get(position).getItemType())
        .equals(DarkWebMonitoredItemType.SSN_ITEM_TYPE)
        || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(
        monitoredItems.get(position).getItemType())
        .equals(DarkWebMonitoredItemType.ADDRESS_ITEM_TYPE)
        || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(
        monitoredItems.get(position).getItemType())
        .equals(DarkWebMonitoredItemType.BIRTHDAY_ITEM_TYPE)
        || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(
        monitoredItems.get(position).getItemType())
        .equals(DarkWebMonitoredItemType.NAME_ITEM_TYPE)
        || DarkWebMonitoredItemType.getMonitoredItemTypeEnum(
        monitoredItems.get(position).getItemType())
        .equals(DarkWebMonitoredItemType.PHONE_ITEM_TYPE)) {
      return MONITORED_ITEM_WITH_ICON_TYPE;
    } else {
      return MONITORED_ITEM_UNKNOWN;
    }
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    MonitoredItem monitoredItem = monitoredItems.get(position);
    // Recomputes the row kind from the item. The unknown kind returns here, so the cast below only
    // meets holders that onCreateViewHolder built for the icon type.
    int type = getItemViewType(position);
    if (type == MONITORED_ITEM_UNKNOWN) {
      return;
    }

    final MonitoredItemWithIconViewHolder onMonitoredViewHolder =
        (MonitoredItemWithIconViewHolder) holder;

    // Holders are reused across rows, so the middle row, bottom text and lock icon are reset to
    // hidden first. Without this, a row that earlier showed a phone would keep its visible bottom
    // text after being rebound to another kind of item.
    onMonitoredViewHolder.darkwebMiddleLinearLayout.setVisibility(View.GONE);
    onMonitoredViewHolder.darkwebSubBottomText.setVisibility(View.INVISIBLE);
    onMonitoredViewHolder.darkwebLockIcon.setVisibility(View.GONE);

    String itemType = monitoredItem.getItemType();
    DarkWebMonitoredItemType darkWebMonitoredItemType =
        DarkWebMonitoredItemType.getMonitoredItemTypeEnum(itemType);
    // The type label comes from the enum's title for every kind. The title text and icon are then
    // chosen per kind below.
    onMonitoredViewHolder.typeTextView.setText(darkWebMonitoredItemType.getItemTitle());

    switch (darkWebMonitoredItemType) {
      case NAME_ITEM_TYPE:
        onMonitoredViewHolder.titleTextView.setText(
            FormattingUtil.formatName(monitoredItem.getName()));
        onMonitoredViewHolder.iconImageView.setImageResource(R.drawable.ic_person);
        break;
      case ADDRESS_ITEM_TYPE:
        onMonitoredViewHolder.titleTextView.setText(
            FormattingUtil.formatAddress(monitoredItem.getAddress()));
        onMonitoredViewHolder.iconImageView.setImageResource(R.drawable.ic_person);
        break;
      case PHONE_ITEM_TYPE:
        // If formatting the phone number throws, the raw number is shown instead. It is shown only
        // when the phone exists and its number is not empty.
        try {
          onMonitoredViewHolder.titleTextView.setText(
              FormattingUtil.formatPhoneNumber(monitoredItem.getPhone().getNumber()));
        } catch (Exception e){
          if (monitoredItem.getPhone() != null && !TextUtils.isEmpty(monitoredItem.getPhone().getNumber())) {
            onMonitoredViewHolder.titleTextView.setText(monitoredItem.getPhone().getNumber());
          }
        }
        onMonitoredViewHolder.iconImageView.setImageResource(R.drawable.ic_person);
        onMonitoredViewHolder.typeTextView.setText(darkWebMonitoredItemType.getItemTitle());
        onMonitoredViewHolder.darkwebLockIcon.setVisibility(View.GONE);
        // The bottom line is empty when the phone or its type is null. Otherwise it shows the type
        // with every "unknown" substring removed, passed through capitalizeFirstLetter, and the
        // line is made visible.
        onMonitoredViewHolder.darkwebSubBottomText.setText(
            monitoredItem.getPhone() == null || monitoredItem.getPhone().getType() == null ? ""
                : InputValidatorBase.capitalizeFirstLetter(monitoredItem.getPhone().getType().replace("unknown", "")));
        onMonitoredViewHolder.darkwebSubBottomText.setVisibility(View.VISIBLE);
        break;
      case SSN_ITEM_TYPE:
        onMonitoredViewHolder.titleTextView.setText(
            FormattingUtil.formatSsn(monitoredItem.getSsn().getLastFour()));
        onMonitoredViewHolder.iconImageView.setImageResource(R.drawable.ic_ssn_acct);
        break;
      case BIRTHDAY_ITEM_TYPE:
        String birthDate =
            FormattingUtil.formatBirthDay(monitoredItem.getBirthDate(), "yyyy-MM-dd");
        // The birthday is first formatted using the "yyyy-MM-dd" pattern. It is masked afterwards
        // only when the app features enable masked birthdates.
        if (AppEntry.getAppFeatures().hasMaskedBirthdate()) {
          birthDate = FormattingUtil.maskBirthdateString(birthDate);
        }
        onMonitoredViewHolder.titleTextView.setText(birthDate);
        onMonitoredViewHolder.iconImageView.setImageResource(R.drawable.ic_person);
        break;
      default:
        Log.e("ActivitiesMonitoredItemsAdapter", "Could not match monitored item with"
            + " type in adapter for dw item icon type, not showing item");
        // The row is hidden for any kind with no branch above.
        holder.itemView.setVisibility(View.GONE);
        break;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    // Rows of the unknown kind inflate the no-icon layout and are given zero width, zero height
    // and GONE visibility. This way they take up no space in the list.
    if (viewType == MONITORED_ITEM_UNKNOWN) {
      View unknownItemView =
          ExceptionChecker.inflate(parent, R.layout.list_item_dw_monitored_item_no_icon, parent, false);
      viewHolder = new MonitoredItemUnknownViewHolder(unknownItemView);
      unknownItemView.setVisibility(View.GONE);
      unknownItemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
    } else if (viewType == MONITORED_ITEM_WITH_ICON_TYPE) {
      View itemView = ExceptionChecker.inflate(parent, R.layout.list_item_dw_monitored_item_with_icon, parent, false);
      // The chevron in the icon layout is hidden once, when the holder is created, and is never
      // shown again during binding.
      ImageView itemViewChevron = itemView.findViewById(R.id.iv_score_button_chevron);
      itemViewChevron.setVisibility(View.GONE);
      viewHolder = new MonitoredItemWithIconViewHolder(itemView);
    }
    return viewHolder;
  }

  /**
   * Stores the given list itself as the backing list. notifyDataSetChanged then makes the
   * RecyclerView re-read the count and rebind every row.
   */
  public void setMonitoredItemList(List<MonitoredItem> monitoredItems) {
    this .monitoredItems = monitoredItems;
    notifyDataSetChanged();
  }

  /**
   * Fields are filled by ButterKnife.bind in the constructor, using the ids in the annotations.
   * All of them are used through the cast in onBindViewHolder.
   */
  public class MonitoredItemWithIconViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_darkweb_item_text) public TextView titleTextView;
    @BindView(R.id.iv_darkweb_lock) public ImageView darkwebLockIcon;
    @BindView(R.id.iv_add_monitored_item_image) public ImageView iconImageView;
    @BindView(R.id.tv_darkweb_item_type) public TextView typeTextView;
    @BindView(R.id.tv_darkweb_item_since_date) public TextView sinceDateTextView;
    @BindView(R.id.ll_darkweb_top_row) public LinearLayout darkwebTopLinearLayout;
    @BindView(R.id.tv_darkweb_item_sub_text) public TextView darkwebSubText;
    @BindView(R.id.tv_darkweb_item_sub_bottom_text) public TextView darkwebSubBottomText;
    @BindView(R.id.ll_darkweb_middle_row) public LinearLayout darkwebMiddleLinearLayout;
    @BindView(R.id.ll_darkweb_bottom_row) public RelativeLayout darkwebBottomLinearLayout;

    public MonitoredItemWithIconViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Holds the hidden, zero-size row and binds no views.
   */
  public class MonitoredItemUnknownViewHolder extends RecyclerView.ViewHolder {
    public MonitoredItemUnknownViewHolder(View itemView) {
      super(itemView);
    }
  }
}
