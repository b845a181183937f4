/*
 * Binds the four view fields of DarkWebDetailsFragment for ButterKnife. The constructor looks up
 * each view by id in the source view and casts it to the field's type, failing when a view is
 * missing. unbind clears the same fields and the stored target.
 */
package com.gallevex.identitydefense.viewcontrollers.darkweb;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallevex.identitydefense.R;

public class DarkWebDetailsFragment_ViewBinding implements Unbinder {
	public DarkWebDetailsFragment target;

	@UiThread
	public DarkWebDetailsFragment_ViewBinding(DarkWebDetailsFragment target, View source) {
		this.target = target;

		target.titleBarText = Utils.findRequiredViewAsType(source, R.id.tv_title_bar_text, "field 'titleBarText'", TextView.class);
		target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_darkweb_item_description, "field 'descriptionTextView'", TextView.class);
		target.removeButton = Utils.findRequiredViewAsType(source, R.id.dw_remove_item_button, "field 'removeButton'", Button.class);
		target.darkwebBottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_darkweb_bottom_row, "field 'darkwebBottomLinearLayout'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DarkWebDetailsFragment target = this.target;
		// A second unbind finds the target already null and throws, so each binding can be
		// released only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.titleBarText = null;
		target.descriptionTextView = null;
		target.removeButton = null;
		target.darkwebBottomLinearLayout = null;
	}
}
