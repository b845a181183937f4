/*
 * One focus handler serves three forms. Each public constructor takes the last name edit text and
 * its layout from its fragment and hands them to the private constructor. The handler then holds
 * only those two views and no fragment.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.PersonalDetailsInputValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.family.AddChildFamilyMemberFragment;
import com.gallevex.identitydefense.viewcontrollers.family.InviteAdultFamilyMemberFragment;
import com.gallevex.identitydefense.viewcontrollers.profile.BillingSubscriptionFragment;

/**
 * Validates the last name of the child, adult-invite and billing forms when the field loses
 * focus, and shows the result on the field's TextInputLayout.
 */
public class LastNameFocusListener implements View.OnFocusChangeListener {
    /**
     * Copied out of the fragment at construction, so the fragment's views have to be bound before
     * this listener is made.
     */
    public final EditText lastNameEditText;
    public final TextInputLayout lastNameTextInputLayout;

    public LastNameFocusListener(AddChildFamilyMemberFragment fragment) {
        this(fragment.lastNameEditText, fragment.lastNameTextInputLayout);
    }

    public LastNameFocusListener(InviteAdultFamilyMemberFragment fragment) {
        this(fragment.lastNameEditText, fragment.lastNameTextInputLayout);
    }

    public LastNameFocusListener(BillingSubscriptionFragment fragment) {
        this(fragment.lastNameEditText, fragment.lastNameTextInputLayout);
    }

    private LastNameFocusListener(EditText lastNameEditText, TextInputLayout lastNameTextInputLayout) {
        this.lastNameEditText = lastNameEditText;
        this.lastNameTextInputLayout = lastNameTextInputLayout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // Trimmed before the check, so " Lee " is judged as "Lee" and a field of only spaces
            // as empty; the personal details screen's last name checks pass the text untrimmed.
            ValidationError lastNameError = PersonalDetailsInputValidator.isLastNameValid(lastNameEditText.getText().toString().trim());
            Common.setError(lastNameTextInputLayout, lastNameError);
        }
    }
}
