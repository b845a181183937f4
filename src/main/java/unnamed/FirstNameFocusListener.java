/*
 * One focus handler serves three forms. Each public constructor takes the first name edit text and
 * its layout from its fragment and passes them to the private constructor. The handler then holds
 * only those two views and never the fragment.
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
 * Validates the first name of the child, adult-invite and billing forms when the field loses
 * focus, and shows the result on the field's TextInputLayout.
 */
public class FirstNameFocusListener implements View.OnFocusChangeListener {
    /**
     * Copied out of the fragment at construction, so the fragment's views have to be bound before
     * this listener is made.
     */
    public final EditText firstNameEditText;
    public final TextInputLayout firstNameTextInputLayout;

    public FirstNameFocusListener(AddChildFamilyMemberFragment fragment) {
        this(fragment.firstNameEditText, fragment.firstNameTextInputLayout);
    }

    public FirstNameFocusListener(InviteAdultFamilyMemberFragment fragment) {
        this(fragment.firstNameEditText, fragment.firstNameTextInputLayout);
    }

    public FirstNameFocusListener(BillingSubscriptionFragment fragment) {
        this(fragment.firstNameEditText, fragment.firstNameTextInputLayout);
    }

    private FirstNameFocusListener(EditText firstNameEditText, TextInputLayout firstNameTextInputLayout) {
        this.firstNameEditText = firstNameEditText;
        this.firstNameTextInputLayout = firstNameTextInputLayout;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            // The text is trimmed before the check, so "  Ann " is judged as "Ann" and a field of
            // only spaces is judged as empty.
            ValidationError firstNameError = PersonalDetailsInputValidator.isFirstNameValid(firstNameEditText.getText().toString().trim());
            Common.setError(firstNameTextInputLayout, firstNameError);
        }
    }
}
