/*
 * Dialog button handler that only dismisses the dialog, whichever button was pressed; the fragment
 * passed to the constructor is not kept.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.family.InviteAdultFamilyMemberFragment;

//Dismisses the dialog for this fragment
public class InviteAdultDismissListener implements DialogInterface.OnClickListener {

    public InviteAdultDismissListener(InviteAdultFamilyMemberFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int buttonId) {
        dialog.dismiss();
    }
}
