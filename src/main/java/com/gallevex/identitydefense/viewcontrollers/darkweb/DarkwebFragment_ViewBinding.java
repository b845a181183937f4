/*
 * Connects a DarkwebFragment's four view fields to the views with matching ids inside a root view,
 * and clears them again on unbind. The constructor fails through Utils.findRequiredViewAsType when
 * a view is missing or has the wrong type. unbind can run only once, because the second call finds
 * target null and throws IllegalStateException.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class DarkwebFragment_ViewBinding implements Unbinder {
  public DarkwebFragment target;

  @UiThread
  public DarkwebFragment_ViewBinding(DarkwebFragment target, View source) {
    this.target = target;

    target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
    target.noteTextView = Utils.findRequiredViewAsType(source, R.id.darkweb_note_tv, "field 'noteTextView'", TextView.class);
    target.addButton = Utils.findRequiredViewAsType(source, R.id.title_bar_add_button, "field 'addButton'", ImageButton.class);
    target.darkwebRecylcerView = Utils.findRequiredViewAsType(source, R.id.darkweb_recycler_view, "field 'darkwebRecylcerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarkwebFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, which is what makes a repeated unbind
    // detectable.
    this.target = null;

    target.titleBarText = null;
    target.noteTextView = null;
    target.addButton = null;
    target.darkwebRecylcerView = null;
  }
}
