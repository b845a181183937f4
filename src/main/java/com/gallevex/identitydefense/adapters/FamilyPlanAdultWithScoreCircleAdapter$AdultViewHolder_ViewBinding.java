/*
 * Connects each view field of the adult list-row holder to its view in the row layout, and clears
 * those fields again. The constructor looks up each id in the source view and casts the result to
 * the field's type. Utils.findRequiredViewAsType throws if an id is missing or has another type,
 * and its message names the quoted field. unbind works once per instance: it drops the holder
 * reference before anything else, so a second call finds null and throws IllegalStateException.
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
import com.gallevex.identitydefense.widgets.CircleProgressView;

public class FamilyPlanAdultWithScoreCircleAdapter$AdultViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It stays non-null from construction until unbind, and unbind uses it
   * to detect a repeated call.
   */
  public FamilyPlanAdultWithScoreCircleAdapter.AdultViewHolder target;

  @UiThread
  public FamilyPlanAdultWithScoreCircleAdapter$AdultViewHolder_ViewBinding(
      FamilyPlanAdultWithScoreCircleAdapter.AdultViewHolder target, View source) {
    this.target = target;

    // Each lookup is independent. If one throws, the constructor stops and leaves the holder
    // partly filled, with the fields after it still unset.
    target.initialsIconImageView = Utils.findRequiredViewAsType(source, R.id.adult_initials_icon_iv, "field 'initialsIconImageView'", ImageView.class);
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.adult_email_tv, "field 'emailTextView'", TextView.class);
    target.nameRelationshipTextView = Utils.findRequiredViewAsType(source, R.id.adult_name_relationship_tv, "field 'nameRelationshipTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.adult_member_status_tv, "field 'statusTextView'", TextView.class);
    target.activityTextView = Utils.findRequiredViewAsType(source, R.id.adult_activity_tv, "field 'activityTextView'", TextView.class);
    target.activityCircleProgressView = Utils.findRequiredViewAsType(source, R.id.adult_activity_circle_progress_view, "field 'activityCircleProgressView'", CircleProgressView.class);
    target.darkwebTextView = Utils.findRequiredViewAsType(source, R.id.adult_darkweb_tv, "field 'darkwebTextView'", TextView.class);
    target.darkwebCircleProgressView = Utils.findRequiredViewAsType(source, R.id.adult_darkweb_circle_progress_view, "field 'darkwebCircleProgressView'", CircleProgressView.class);
    target.threatTextView = Utils.findRequiredViewAsType(source, R.id.adult_threat_tv, "field 'threatTextView'", TextView.class);
    target.threatCircleProgressView = Utils.findRequiredViewAsType(source, R.id.adult_threat_circle_progress_view, "field 'threatCircleProgressView'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyPlanAdultWithScoreCircleAdapter.AdultViewHolder target = this.target;
    // Copying to a local and nulling the field before clearing the views means a second unbind
    // fails fast instead of clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the holder stop referencing the row's views once the binding
    // is released.
    target.initialsIconImageView = null;
    target.emailTextView = null;
    target.nameRelationshipTextView = null;
    target.statusTextView = null;
    target.activityTextView = null;
    target.activityCircleProgressView = null;
    target.darkwebTextView = null;
    target.darkwebCircleProgressView = null;
    target.threatTextView = null;
    target.threatCircleProgressView = null;
  }
}
