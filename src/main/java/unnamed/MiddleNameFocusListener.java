/*
 * Checks the personal details middle name when the field loses focus and shows the validator's
 * result on its TextInputLayout.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.PersonalDetailsInputValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;

public class MiddleNameFocusListener implements View.OnFocusChangeListener {
    public final PersonalDetailsFragment fragment;

    public MiddleNameFocusListener(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The middle name is optional; an empty field passes the check.
        if (!hasFocus) {
            // The text is passed untrimmed, as in the other personal details listeners; the form
            // listeners for children, invites and billing trim theirs.
            ValidationError middleNameError = PersonalDetailsInputValidator.isMiddleNameValid(fragment.middleNameEditText.getText().toString());
            Common.setError(fragment.middleNameTextInputLayout, middleNameError);
        }
    }
}
