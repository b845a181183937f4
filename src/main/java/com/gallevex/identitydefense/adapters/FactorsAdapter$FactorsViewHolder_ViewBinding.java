/*
 * Wires a FactorsViewHolder's sign image and factor text to the views with matching ids inside the
 * row, and nulls them again on unbind. Each lookup fails with an exception if the view is missing
 * or of another type.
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

public class FactorsAdapter$FactorsViewHolder_ViewBinding implements Unbinder {
  public FactorsAdapter.FactorsViewHolder target;

  @UiThread
  public FactorsAdapter$FactorsViewHolder_ViewBinding(FactorsAdapter.FactorsViewHolder target,
      View source) {
    this.target = target;

    target.factorSign = Utils.findRequiredViewAsType(source, R.id.factor_sign, "field 'factorSign'", ImageView.class);
    target.factorText = Utils.findRequiredViewAsType(source, R.id.factor_text, "field 'factorText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactorsAdapter.FactorsViewHolder target = this.target;
    // A second unbind throws, because the first clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.factorSign = null;
    target.factorText = null;
  }
}
