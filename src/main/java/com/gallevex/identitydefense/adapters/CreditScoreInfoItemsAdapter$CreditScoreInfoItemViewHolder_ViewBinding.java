/*
 * Binds a CreditScoreInfoItemViewHolder's title and body TextViews from the info card and clears
 * them on unbind. The holder's ButterKnife.bind call finds this class by name and runs it on the
 * UI thread.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CreditScoreInfoItemsAdapter$CreditScoreInfoItemViewHolder_ViewBinding implements Unbinder {
  public CreditScoreInfoItemsAdapter.CreditScoreInfoItemViewHolder target;

  @UiThread
  public CreditScoreInfoItemsAdapter$CreditScoreInfoItemViewHolder_ViewBinding(
      CreditScoreInfoItemsAdapter.CreditScoreInfoItemViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.tv_info_card_title_text, "field 'titleTextView'", TextView.class);
    // Throws when the body view is absent or not a TextView, naming the field in the message.
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.tv_info_body_text, "field 'bodyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditScoreInfoItemsAdapter.CreditScoreInfoItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws rather than repeating.
    this.target = null;

    target.titleTextView = null;
    target.bodyTextView = null;
  }
}
