/*
 * Attaches the six view fields of CyberBullyingEvidenceAdapter.EvidenceWithSocialIconViewHolder to
 * the views inside one row and releases them again. The constructor fills every field from source
 * by resource id. unbind may run only once, and it nulls the same six fields so the holder no
 * longer points at the row's views.
 */
package com.gallevex.identitydefense.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class CyberBullyingEvidenceAdapter$EvidenceWithSocialIconViewHolder_ViewBinding implements Unbinder {
  public CyberBullyingEvidenceAdapter.EvidenceWithSocialIconViewHolder target;

  @UiThread
  public CyberBullyingEvidenceAdapter$EvidenceWithSocialIconViewHolder_ViewBinding(
      CyberBullyingEvidenceAdapter.EvidenceWithSocialIconViewHolder target, View source) {
    this.target = target;

    target.socialIconImageView = Utils.findRequiredViewAsType(source, R.id.iv_social_icon_image, "field 'socialIconImageView'", ImageView.class);
    // This titleLayout is looked up under rl_social_snippet_title as a RelativeLayout. The other
    // holder uses ll_social_snippet_title as a LinearLayout, so the two row layouts must keep
    // these different ids and view types.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.rl_social_snippet_title, "field 'titleLayout'", RelativeLayout.class);
    target.socialPostAuthorTextView = Utils.findRequiredViewAsType(source, R.id.tv_social_post_author, "field 'socialPostAuthorTextView'", TextView.class);
    target.socialPostDateTextView = Utils.findRequiredViewAsType(source, R.id.tv_social_post_date, "field 'socialPostDateTextView'", TextView.class);
    target.socialPostHolderLayout = Utils.findRequiredViewAsType(source, R.id.rl_social_post_holder, "field 'socialPostHolderLayout'", RelativeLayout.class);
    target.socialPostContentTextView = Utils.findRequiredViewAsType(source, R.id.tv_social_post_content, "field 'socialPostContentTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CyberBullyingEvidenceAdapter.EvidenceWithSocialIconViewHolder target = this.target;
    // A null target means unbind already ran. Throwing here stops a second release from going
    // unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialIconImageView = null;
    target.titleLayout = null;
    target.socialPostAuthorTextView = null;
    target.socialPostDateTextView = null;
    target.socialPostHolderLayout = null;
    target.socialPostContentTextView = null;
  }
}
