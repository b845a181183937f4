/*
 * Binds a DataAdapter.DataHolder's name text, sub text and remove image by id, throwing if any
 * view is missing or of the wrong type. unbind releases the target and nulls the three fields, and
 * it can run only once; a repeated call throws IllegalStateException.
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

public class DataAdapter$DataHolder_ViewBinding implements Unbinder {
  public DataAdapter.DataHolder target;

  @UiThread
  public DataAdapter$DataHolder_ViewBinding(DataAdapter.DataHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.data_item_name, "field 'titleTextView'", TextView.class);
    target.titleSubTextView = Utils.findRequiredViewAsType(source, R.id.data_sub_item_name, "field 'titleSubTextView'", TextView.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.data_item_remove_img, "field 'iconImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.titleSubTextView = null;
    target.iconImageView = null;
  }
}
