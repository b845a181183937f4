/*
 * Editor action listener on the SSN field of the add-child form. On Done it hides the keyboard
 * through the fragment, validates the field and shows the result on its TextInputLayout.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.FamilyPlanValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.family.AddChildFamilyMemberFragment;

public class SsnEditorActionListener implements TextView.OnEditorActionListener {
    public final AddChildFamilyMemberFragment fragment;

    public SsnEditorActionListener(AddChildFamilyMemberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The SSN is the last field of the child form: Done closes the keyboard and validates the
        // trimmed digits. Other actions keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            AddChildFamilyMemberFragment.hideKeyboardOf(fragment);
            // Only the trimmed copy is validated; spaces around the digits do not count against
            // it, and the field's own text is not changed.
            ValidationError ssnError = FamilyPlanValidator.isSocialValid(fragment.ssnEditText.getText().toString().trim());
            Common.setError(fragment.ssnTextInputLayout, ssnError);
            fragment.ssnEditText.clearFocus();
            // Returning true marks Done as consumed, so the keyboard's own Done handling does not
            // also run.
            return true;
        }
        return false;
    }
}
