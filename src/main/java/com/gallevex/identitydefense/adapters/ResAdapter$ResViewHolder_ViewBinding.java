/*
 * Binds the settings row holder's title text and icon views by id from the inflated layout, and
 * nulls both on unbind. Unbinding twice throws, since the target is cleared first.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class ResAdapter$ResViewHolder_ViewBinding implements Unbinder {
  public ResAdapter.ResViewHolder target;

  @UiThread
  public ResAdapter$ResViewHolder_ViewBinding(ResAdapter.ResViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleTextView'", TextView.class);
    // Both ids must exist in the layout with matching view types, or binding fails before the
    // holder is used.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'iconImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResAdapter.ResViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.iconImageView = null;
  }
}
