/*
 * Closes the family plan screen after its not-found alert by sending a back press to the hosting
 * activity.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallevex.identitydefense.viewcontrollers.family.FamilyPlanFragment;

/**
 * OK on the "family plan not found" alert: there is nothing to show on the family plan screen, so
 * the user goes back to the screen that opened it.
 */
public class FamilyPlanNotFoundListener implements DialogInterface.OnClickListener {
    public final FamilyPlanFragment fragment;

    public FamilyPlanNotFoundListener(FamilyPlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The alert closes in every case; the back press only runs while the fragment is attached
        // and its activity is still running.
        dialog.dismiss();
        if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            fragment.getActivity().onBackPressed();
        }
    }
}
