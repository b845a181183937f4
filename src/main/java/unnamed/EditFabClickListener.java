/*
 * Forwards a tap on the floating edit button to the fragment's editBtn through performClick, so
 * both buttons run the same click handler.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.viewcontrollers.profile.AccountDetailsFragment;

public class EditFabClickListener implements View.OnClickListener {
    public final AccountDetailsFragment fragment;

    public EditFabClickListener(AccountDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The floating edit button does what the title-bar edit button does: show the edit form
        // and, after a fingerprint sign-in, ask for the fingerprint before the fields unlock.
        fragment.editBtn.performClick();
    }
}
