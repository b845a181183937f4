/*
 * Binds the factor card's title layout and three TextViews for a CreditScoreFactorsViewHolder, and
 * clears them on unbind. ButterKnife.bind in the holder reaches this class by name.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CreditScoreFactorsAdapter$CreditScoreFactorsViewHolder_ViewBinding implements Unbinder {
  public CreditScoreFactorsAdapter.CreditScoreFactorsViewHolder target;

  @UiThread
  public CreditScoreFactorsAdapter$CreditScoreFactorsViewHolder_ViewBinding(
      CreditScoreFactorsAdapter.CreditScoreFactorsViewHolder target, View source) {
    this.target = target;

    // The title area is looked up as a RelativeLayout so the adapter can swap its background per
    // factor; a view of another type here throws.
    target.titleRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_score_factor_title, "field 'titleRelativeLayout'", RelativeLayout.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_score_factor_title_text, "field 'titleTextView'", TextView.class);
    target.explainationTextView = Utils.findRequiredViewAsType(source, R.id.tv_score_factor_body_text, "field 'explainationTextView'", TextView.class);
    target.tipTextView = Utils.findRequiredViewAsType(source, R.id.tv_score_factor_tip_text, "field 'tipTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditScoreFactorsAdapter.CreditScoreFactorsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeat unbind throws from the guard above.
    this.target = null;

    target.titleRelativeLayout = null;
    target.titleTextView = null;
    target.explainationTextView = null;
    target.tipTextView = null;
  }
}
