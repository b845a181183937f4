/*
 * Connects the fields of CyberBullyingEvidenceAdapter.EvidenceViewHolder to the views of one row
 * layout and later detaches them. The constructor finds each view in source by its resource id and
 * stores it in the holder. unbind reverses this once, and a second call throws.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CyberBullyingEvidenceAdapter$EvidenceViewHolder_ViewBinding implements Unbinder {
  public CyberBullyingEvidenceAdapter.EvidenceViewHolder target;

  @UiThread
  public CyberBullyingEvidenceAdapter$EvidenceViewHolder_ViewBinding(CyberBullyingEvidenceAdapter.EvidenceViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class,
    // and the quoted text names the field in that error. A layout change that drops or retypes one
    // of these ids therefore fails here, when the row is bound.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.ll_social_snippet_title, "field 'titleLayout'", LinearLayout.class);
    target.socialPostAuthorTextView = Utils.findRequiredViewAsType(source, R.id.tv_social_post_author, "field 'socialPostAuthorTextView'", TextView.class);
    target.socialPostDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_social_post_date, "field 'socialPostDateTextView'", TextView.class);
    target.socialPostHolderLayout = Utils.findRequiredViewAsType(source, R.id.rl_social_post_holder, "field 'socialPostHolderLayout'", RelativeLayout.class);
    target.socialPostContentTextView = Utils.findRequiredViewAsType(source, R.id.tv_social_post_content, "field 'socialPostContentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CyberBullyingEvidenceAdapter.EvidenceViewHolder target = this.target;
    // Setting this.target to null before the fields are cleared means unbind can run only once. A
    // repeat call finds null here and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.socialPostAuthorTextView = null;
    target.socialPostDateTextView = null;
    target.socialPostHolderLayout = null;
    target.socialPostContentTextView = null;
  }
}
