/*
 * Connects WatchlistCategoryDetailsFragment's annotated view fields to the views in an inflated
 * layout, and later disconnects them. The constructor looks up each view by its id in source and
 * assigns it to the matching field on target. findRequiredViewAsType fails when an id is missing
 * or the view has a different type, and the quoted field text describes that field in the failure.
 * unbind nulls the same fields and clears target, so it works only once.
 */
package com.gallevex.identitydefense.viewcontrollers.questions;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class WatchlistCategoryDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind. A null value means the bindings were already cleared.
   */
  public WatchlistCategoryDetailsFragment target;

  @UiThread
  public WatchlistCategoryDetailsFragment_ViewBinding(WatchlistCategoryDetailsFragment target,
      View source) {
    this.target = target;

    // Each lookup depends on source being the layout_watchlist_category_details view that the
    // fragment inflated.
    target.unAnsweredQuestionsCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_wl_categories_unanswered_number, "field 'unAnsweredQuestionsCountTextView'", TextView.class);
    target.answeredQuestionsCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_wl_categories_answered_number, "field 'answeredQuestionsCountTextView'", TextView.class);
    target.unansweredQuestionsDescTextView = Utils.findRequiredViewAsType(source, R.id.tv_wl_categories_unanswered_desc, "field 'unansweredQuestionsDescTextView'", TextView.class);
    target.answeredQuestionsDescTextView = Utils.findRequiredViewAsType(source, R.id.tv_wl_categories_answered_desc, "field 'answeredQuestionsDescTextView'", TextView.class);
    target.unAnsweredQuestionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_unanswered_questions, "field 'unAnsweredQuestionsRecyclerView'", RecyclerView.class);
    target.answeredQuestionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_answered_questions, "field 'answeredQuestionsRecyclerView'", RecyclerView.class);
    target.unAnsweredBlock = Utils.findRequiredViewAsType(source, R.id.rl_wl_category_details_unanswered_block, "field 'unAnsweredBlock'", RelativeLayout.class);
    target.answeredBlock = Utils.findRequiredViewAsType(source, R.id.rl_wl_category_details_answered_block, "field 'answeredBlock'", RelativeLayout.class);
    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WatchlistCategoryDetailsFragment target = this.target;
    // A second unbind call finds target null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same set the constructor filled, so the fragment keeps no view
    // references after unbinding.
    target.unAnsweredQuestionsCountTextView = null;
    target.answeredQuestionsCountTextView = null;
    target.unansweredQuestionsDescTextView = null;
    target.answeredQuestionsDescTextView = null;
    target.unAnsweredQuestionsRecyclerView = null;
    target.answeredQuestionsRecyclerView = null;
    target.unAnsweredBlock = null;
    target.answeredBlock = null;
    target.titleBarText = null;
  }
}
