/*
 * Validates the invite email when the keyboard's Done action is pressed: it hides the keyboard,
 * checks the trimmed address, shows any error on the email layout and clears the field's focus.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.FamilyPlanValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.family.InviteAdultFamilyMemberFragment;

public class InviteEmailEditorActionListener implements TextView.OnEditorActionListener {

    public final InviteAdultFamilyMemberFragment fragment;

    public InviteEmailEditorActionListener(
            InviteAdultFamilyMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            InviteAdultFamilyMemberFragment.hideKeyboardOf(fragment);
            ValidationError emailValidationError = FamilyPlanValidator.isEmailValid(fragment.emailAddressEditText.getText().toString().trim());
            // The boolean from setError is not used; only the field's error display changes.
            Common.setError(fragment.emailAddressTextInputLayout, emailValidationError);
            fragment.emailAddressEditText.clearFocus();
        }
        // Every editor action is reported as handled, including actions other than Done, which
        // this listener otherwise ignores.
        return true;
    }

}
