/*
 * Fills the ten view fields of the icon row holder by looking up each one in the inflated row by
 * resource id, and clears them all again on unbind. ButterKnife runs this binding when the
 * holder's constructor calls ButterKnife.bind. The constructor must come first, and unbind may run
 * only once, since a second call finds no target and throws.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class ActivitiesMonitoredItemsAdapter$MonitoredItemWithIconViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields were filled. It is set to null on unbind, which is how a repeated
   * unbind is detected.
   */
  public ActivitiesMonitoredItemsAdapter.MonitoredItemWithIconViewHolder target;

  @UiThread
  public ActivitiesMonitoredItemsAdapter$MonitoredItemWithIconViewHolder_ViewBinding(ActivitiesMonitoredItemsAdapter.MonitoredItemWithIconViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class.
    // The quoted field text names the field in the error raised when the view is missing.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_darkweb_item_text, "field 'titleTextView'", TextView.class);
    target.darkwebLockIcon = Utils.findRequiredViewAsType(source, R.id.iv_darkweb_lock, "field 'darkwebLockIcon'", ImageView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iv_add_monitored_item_image, "field 'iconImageView'", ImageView.class);
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.tv_darkweb_item_type, "field 'typeTextView'", TextView.class);
    target.sinceDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_darkweb_item_since_date, "field 'sinceDateTextView'", TextView.class);
    target.darkwebTopLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_darkweb_top_row, "field 'darkwebTopLinearLayout'", LinearLayout.class);
    target.darkwebSubText = Utils.findRequiredViewAsType(source, R.id.tv_darkweb_item_sub_text, "field 'darkwebSubText'", TextView.class);
    target.darkwebSubBottomText = Utils.findRequiredViewAsType(source, R.id.tv_darkweb_item_sub_bottom_text, "field 'darkwebSubBottomText'", TextView.class);
    target.darkwebMiddleLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_darkweb_middle_row, "field 'darkwebMiddleLinearLayout'", LinearLayout.class);
    // The bottom row is cast to RelativeLayout even though its field name says LinearLayout, so
    // the layout must declare that id as a RelativeLayout.
    target.darkwebBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_darkweb_bottom_row, "field 'darkwebBottomLinearLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivitiesMonitoredItemsAdapter.MonitoredItemWithIconViewHolder target = this.target;
    // The target is read into a local and the field is nulled before the views are cleared, so a
    // second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.darkwebLockIcon = null;
    target.iconImageView = null;
    target.typeTextView = null;
    target.sinceDateTextView = null;
    target.darkwebTopLinearLayout = null;
    target.darkwebSubText = null;
    target.darkwebSubBottomText = null;
    target.darkwebMiddleLinearLayout = null;
    target.darkwebBottomLinearLayout = null;
  }
}
