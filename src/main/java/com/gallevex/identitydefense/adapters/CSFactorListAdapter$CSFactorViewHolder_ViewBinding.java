/*
 * Fills the five view fields of a CSFactorListAdapter.CSFactorViewHolder from ids in its row view
 * and clears them on unbind. The constructor runs on the UI thread and finds each view at once.
 * unbind works only once, because it nulls the stored target before the fields.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CSFactorListAdapter$CSFactorViewHolder_ViewBinding implements Unbinder {
  public CSFactorListAdapter.CSFactorViewHolder target;

  @UiThread
  public CSFactorListAdapter$CSFactorViewHolder_ViewBinding(
      CSFactorListAdapter.CSFactorViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.csFactorTitle = Utils.findRequiredViewAsType(source, R.id.cs_header, "field 'csFactorTitle'", TextView.class);
    target.csItemCell = Utils.findRequiredViewAsType(source, R.id.itemCell, "field 'csItemCell'", ConstraintLayout.class);
    target.csFactorDesp = Utils.findRequiredViewAsType(source, R.id.tv_cs_desp, "field 'csFactorDesp'", TextView.class);
    target.imgCSFactor = Utils.findRequiredViewAsType(source, R.id.img_csfactor, "field 'imgCSFactor'", ImageView.class);
    target.csFactorExpandView = Utils.findRequiredViewAsType(source, R.id.cs_expand_view, "field 'csFactorExpandView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CSFactorListAdapter.CSFactorViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.csFactorTitle = null;
    target.csItemCell = null;
    target.csFactorDesp = null;
    target.imgCSFactor = null;
    target.csFactorExpandView = null;
  }
}
