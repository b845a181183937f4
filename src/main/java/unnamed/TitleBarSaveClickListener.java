/*
 * Click listener for the save action in the title bar of the personal details form.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.viewcontrollers.profile.PersonalDetailsFragment;

public class TitleBarSaveClickListener implements View.OnClickListener {
    public final PersonalDetailsFragment fragment;

    public TitleBarSaveClickListener(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * performClick runs whatever listener saveButn has; if it has none, nothing happens and it
     * returns false.
     */
    @Override
    public void onClick(View view) {
        // The title-bar save does what the form's save button does: validate, then send the
        // profile.
        fragment.saveButn.performClick();
    }
}
