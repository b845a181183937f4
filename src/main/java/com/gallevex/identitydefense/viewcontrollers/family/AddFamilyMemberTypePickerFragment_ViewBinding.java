/*
 * Assigns the picker fragment's title bar, heading text and list views from the layout by id, and
 * clears those three fields again on unbind.
 */
package com.gallevex.identitydefense.viewcontrollers.family;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class AddFamilyMemberTypePickerFragment_ViewBinding implements Unbinder {
  public AddFamilyMemberTypePickerFragment target;

  @UiThread
  public AddFamilyMemberTypePickerFragment_ViewBinding(AddFamilyMemberTypePickerFragment target,
      View source) {
    this.target = target;

    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'titleBarLayout'", RelativeLayout.class);
    target.titleBarHeadingTextView = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarHeadingTextView'", TextView.class);
    target.memberTypesRecyclerView = Utils.findRequiredViewAsType(source, R.id.family_member_types_rv, "field 'memberTypesRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFamilyMemberTypePickerFragment target = this.target;
    // Clearing target first means a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the fragment holds no references to the old layout's views.
    target.titleBarLayout = null;
    target.titleBarHeadingTextView = null;
    target.memberTypesRecyclerView = null;
  }
}
