/*
 * Click listener for the remove button on the dark web details screen; it only opens the
 * confirmation dialog through DarkWebDetailsFragment.showRemoveDialog with its fragment.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkWebDetailsFragment;

public class RemoveButtonClickListener implements View.OnClickListener {
    public final DarkWebDetailsFragment fragment;

    public RemoveButtonClickListener(DarkWebDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The item is removed only after the user confirms in the dialog.
        DarkWebDetailsFragment.showRemoveDialog(fragment);
    }
}
