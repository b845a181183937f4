/*
 * Checks the invite form's email field each time the field loses focus. It validates the trimmed
 * text and passes the validator's result to a shared helper, which applies it to the field's input
 * layout.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.FamilyPlanValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.family.InviteAdultFamilyMemberFragment;

public class EmailFocusListener implements View.OnFocusChangeListener {

	public final InviteAdultFamilyMemberFragment fragment;

	public EmailFocusListener(InviteAdultFamilyMemberFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(android.view.View v, boolean hasFocus) {
		// Gaining focus does nothing, so any error set earlier stays shown while the user edits,
		// until the field loses focus again.
		if (!hasFocus) {
			// code to execute when EditText loses focus
			ValidationError error = FamilyPlanValidator.isEmailValid(fragment.emailAddressEditText.getText().toString().trim());
			Common.setError(fragment.emailAddressTextInputLayout, error);
		}
	}
}
