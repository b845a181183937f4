/*
 * Focus handler for the birth-date field of the personal details form; it validates the stored
 * date when focus leaves the field.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.PersonalDetailsInputValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;

public class BirthDateFocusListener implements View.OnFocusChangeListener {
    public final PersonalDetailsFragment fragment;

    public BirthDateFocusListener(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The tag holds the raw yyyy-MM-dd date (the text may be formatted or masked), so the tag
        // is validated, as on save.
        if (!hasFocus && fragment.birthDateEditText.getTag() != null) {
            ValidationError birthDateError = PersonalDetailsInputValidator.isDateOfBirthValid(fragment.birthDateEditText.getTag().toString());
            Common.setError(fragment.birthDateTextInputLayout, birthDateError);
        }
    }
}
