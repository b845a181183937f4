/*
 * Maps a tapped category row to its credit report screen by comparing the item's id with three id
 * constants on the categories fragment. It builds that screen through its newInstance factory and
 * swaps it into the activity's frame layout.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.listeners.GenericItemListener;
import com.gallevex.identitydefense.model.GenericItem;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportAddressFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportIdentityVerificationInformationFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportPersonalInformationCategoriesFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportPersonalInformationFragment;

/**
 * Opens the personal-information section of the credit report whose row was tapped, in
 * R.id.frame_layout of the hosting activity.
 */
public class PersonalInformationCategoryClickListener implements GenericItemListener {
    public final CreditReportPersonalInformationCategoriesFragment fragment;

    public PersonalInformationCategoryClickListener(CreditReportPersonalInformationCategoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(GenericItem item) {
        Log.d(CreditReportPersonalInformationCategoriesFragment.TAG, "Selected category = " + item.getItemName()
                + " with id = " + item.getItemId());
        // Stays null for any id that matches none of the three constants, and then the click does
        // nothing.
        BaseFragment newFragment = null;
        // Ids are compared in a fixed order and the first match wins, so if two constants shared a
        // value the identity verification screen would be chosen.
        if (item.getItemId() == CreditReportPersonalInformationCategoriesFragment.IDENTITY_VERIFICATION_INFORMATION_ID) {
            newFragment = CreditReportIdentityVerificationInformationFragment.newInstance();
        } else if (item.getItemId() == CreditReportPersonalInformationCategoriesFragment.PERSONAL_INFORMATION_ID) {
            newFragment = CreditReportPersonalInformationFragment.newInstance();
        } else if (item.getItemId() == CreditReportPersonalInformationCategoriesFragment.ADDRESS_INFORMATION_ID) {
            newFragment = CreditReportAddressFragment.newInstance();
        }

        if (newFragment != null) {
            // replace removes whatever fragment is in R.id.frame_layout, and with no
            // addToBackStack the back key does not bring the category list back through this
            // transaction.
            FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, newFragment);
            // The categories fragment's class goes to ExceptionChecker along with the transaction,
            // which commits it.
            ExceptionChecker.commitTransaction(CreditReportPersonalInformationCategoriesFragment.class, fragmentTransaction);
        }
    }
}
