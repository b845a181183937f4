/*
 * Checks the last name field of the personal details form when the field loses focus. The
 * validator's result is shown on the text input layout around the field.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.PersonalDetailsInputValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;

public class LastNameFocusListener2 implements View.OnFocusChangeListener {
    public final PersonalDetailsFragment fragment;

    public LastNameFocusListener2(PersonalDetailsFragment personalDetailsFragment) {
        this.fragment = personalDetailsFragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Gaining focus does nothing, so an error shown earlier stays visible until the field is
        // left again and revalidated.
        if (!hasFocus) {
            // Reads the field's text at blur time, so the check always sees the latest edit.
            ValidationError lastNameError = PersonalDetailsInputValidator.isLastNameValid(this.fragment.lastNameEditText.getText().toString());
            Common.setError(this.fragment.lastNameTextInputLayout, lastNameError);
        }
    }
}
