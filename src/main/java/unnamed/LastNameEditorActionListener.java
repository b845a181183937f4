/*
 * Handles the keyboard's Done key on the personal details last name field: the keyboard closes,
 * the last name is validated onto its TextInputLayout and the field loses focus.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.PersonalDetailsInputValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;

public class LastNameEditorActionListener implements TextView.OnEditorActionListener {
    public final PersonalDetailsFragment fragment;

    public LastNameEditorActionListener(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Done closes the keyboard and validates the last name; other actions keep their default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            PersonalDetailsFragment.dismissKeyboard(fragment);
            ValidationError lastNameError = PersonalDetailsInputValidator.isLastNameValid(fragment.lastNameEditText.getText().toString());
            Common.setError(fragment.lastNameTextInputLayout, lastNameError);
            // Runs after the error is set, so the field loses focus with the result already shown.
            fragment.lastNameEditText.clearFocus();
            // Returning true marks the action as handled, so the editor does not also run its own
            // Done behaviour.
            return true;
        }
        return false;
    }
}
