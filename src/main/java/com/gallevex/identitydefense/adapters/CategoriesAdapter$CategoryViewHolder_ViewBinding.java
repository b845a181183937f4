/*
 * Connects a CategoriesAdapter.CategoryViewHolder to the icon, notification icon and title views
 * of its row, and later disconnects them. The constructor looks up each view by id in source and
 * assigns it to the holder's public field, failing with a message naming the field if one is
 * absent. unbind clears those fields and the stored target, and may run once.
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

public class CategoriesAdapter$CategoryViewHolder_ViewBinding implements Unbinder {
  public CategoriesAdapter.CategoryViewHolder target;

  @UiThread
  public CategoriesAdapter$CategoryViewHolder_ViewBinding(CategoriesAdapter.CategoryViewHolder target, View source) {
    this.target = target;

    target.categoryIconView = Utils.findRequiredViewAsType(source, R.id.category_icon, "field 'categoryIconView'", ImageView.class);
    target.notificationIconView = Utils.findRequiredViewAsType(source, R.id.category_notif_icon, "field 'notificationIconView'", ImageView.class);
    target.categoryTitleView = Utils.findRequiredViewAsType(source, R.id.category_main_title, "field 'categoryTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoriesAdapter.CategoryViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released at most
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryIconView = null;
    target.notificationIconView = null;
    target.categoryTitleView = null;
  }
}
