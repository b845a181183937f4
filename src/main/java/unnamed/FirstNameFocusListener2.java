/*
 * Checks the personal details screen's first name when the field loses focus and shows the result
 * on its TextInputLayout.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.PersonalDetailsInputValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;

public class FirstNameFocusListener2 implements View.OnFocusChangeListener {
    public final PersonalDetailsFragment fragment;

    public FirstNameFocusListener2(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Validates when focus leaves the field, with the same check the save button runs.
        if (!hasFocus) {
            // Unlike the form listener for children, invites and billing, this one sends the text
            // to the validator untrimmed, so leading or trailing spaces are part of what is
            // judged.
            ValidationError firstNameError = PersonalDetailsInputValidator.isFirstNameValid(fragment.firstNameEditText.getText().toString());
            Common.setError(fragment.firstNameTextInputLayout, firstNameError);
        }
    }
}
