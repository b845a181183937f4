/*
 * Positive button of the loved-ones removal dialog; position is the index of the member to remove,
 * given at construction.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.managers.SharedPreferencesManager;
import com.gallevex.identitydefense.model.Child;
import com.gallevex.identitydefense.viewcontrollers.profile.ProtectLovedOnesFragment;

import java.util.ArrayList;

/**
 * "yes" in the remove-member dialog: the tapped member is taken out of the list stored on the
 * device, and the list on screen shows what is stored.
 */
public class RemoveConfirmListener implements DialogInterface.OnClickListener {
    public final ProtectLovedOnesFragment fragment;
    public final int position;

    public RemoveConfirmListener(ProtectLovedOnesFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ArrayList<Child> children = fragment.getChildren();
        // The bounds check keeps a stale position from throwing: with 3 children, position 3 or -1
        // removes nothing, and a null list skips the save as well.
        if (children != null && position >= 0 && position < children.size()) {
            children.remove(position);
            // The shortened list is stored first, and the adapter is then given that same list
            // object.
            SharedPreferencesManager.getInstance().saveArrayList(children);
            fragment.adapter.setSettingsMenuItems(children);
        }
    }
}
