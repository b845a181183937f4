/*
 * Checks the personal details phone number when the field loses focus and shows the result on its
 * TextInputLayout.
 */
package unnamed;

import android.telephony.PhoneNumberUtils;
import android.view.View;

import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.validator.PersonalDetailsInputValidator;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;

public class PhoneNumberFocusListener implements View.OnFocusChangeListener {
    public final PersonalDetailsFragment fragment;

    public PhoneNumberFocusListener(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The formatter adds separators while typing; they are stripped before the digits are
        // checked, as on save.
        if (!hasFocus) {
            // stripSeparators keeps the dialable characters, digits and + * # among them, so
            // "(555) 123-4567" reaches the validator as "5551234567".
            String strippedPhone = PhoneNumberUtils.stripSeparators(fragment.phoneNumberEditText.getText().toString());
            ValidationError phoneError = PersonalDetailsInputValidator.isPhoneValid(strippedPhone);
            Common.setError(fragment.phoneNumberTextInputLayout, phoneError);
        }
    }
}
