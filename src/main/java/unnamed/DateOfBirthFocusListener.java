/*
 * Checks a child's date of birth each time the field loses focus, and reports the result on its
 * text input layout.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.FamilyPlanValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.family.AddChildFamilyMemberFragment;

public class DateOfBirthFocusListener implements View.OnFocusChangeListener {
    public final AddChildFamilyMemberFragment fragment;

    public DateOfBirthFocusListener(AddChildFamilyMemberFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // The value comes from the edit text's tag, not its visible text, and is trimmed.
            // Whatever ValidationError FamilyPlanValidator returns goes to Common.setError for the
            // layout.
            ValidationError dateOfBirthError = FamilyPlanValidator.isDateOfBirthValid(fragment.dateOfBirthEditText.getTag().toString().trim());
            Common.setError(fragment.dateOfBirthTextInputLayout, dateOfBirthError);
        }
    }
}
