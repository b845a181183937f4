/*
 * Handles a tap on the add-email control. It trims the text in the fragment's email field and runs
 * it through the account validator. When no error comes back, it shows a saving progress message
 * and passes the same trimmed text to the fragment's submitEmail. Invalid input does nothing here.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.validator.AccountDetailsValidator;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkWebAddEmailFragment;

/**
 * Validates the entered email address and submits it when it is valid.
 */
public class AddEmailClickListener implements View.OnClickListener {

    public final DarkWebAddEmailFragment fragment;

    public AddEmailClickListener(DarkWebAddEmailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // The validator returns a result object, and the address counts as valid only when that
        // result is not an error; surrounding whitespace is stripped first.
        boolean isEmailValid =
                !AccountDetailsValidator.isEmailValid(fragment.emailText.getText().toString().trim()).isError();

        String tag = DarkWebAddEmailFragment.TAG;
        String message = "Email valid=" + isEmailValid;

        if (isEmailValid) {
            // The progress message is only shown while the fragment is attached and its activity
            // is not finishing, but submission goes ahead either way.
            if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                fragment.showProgressWithTitle(
                        AppEntry.getContext().getString(R.string.generic_saving_msg));
            }

            submitEmail();

        }
    }

    private void submitEmail() {
        // The field is read and trimmed again, which yields the same text that was just validated.
        fragment.submitEmail(fragment.emailText.getText().toString().trim());
    }
}
