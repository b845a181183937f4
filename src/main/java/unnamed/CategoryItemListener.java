/*
 * Turns a click on a credit report category into navigation. The item's id decides which credit
 * report screen to create, and that screen replaces the content of R.id.frame_layout in the
 * hosting activity. The transaction is committed through ExceptionChecker.commitTransaction, with
 * CreditReportCategoriesTopLevelFragment.class as its first argument.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.listeners.GenericItemListener;
import com.gallevex.identitydefense.model.GenericItem;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportAccountsTopLevelFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportCategoriesTopLevelFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportCollectionAccountsFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportConsumerStatementsFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportInquiriesFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportPersonalInformationCategoriesFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportPublicRecordsFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportReportProblemFragment;

public class CategoryItemListener implements GenericItemListener {

    public final CreditReportCategoriesTopLevelFragment fragment;

    public CategoryItemListener(CreditReportCategoriesTopLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(GenericItem item) {
        // Stays null for any id outside the handled set, which leaves the current screen in place
        // and skips the transaction.
        BaseFragment newFragment = null;
        Log.d(CreditReportCategoriesTopLevelFragment.TAG, "Selected Fragment with name =" + item.getItemName()
                + " with id = " + item.getItemId());
        // Ids are hundreds from 100 to 700; for example, 300 opens the inquiries screen and 700
        // the report-problem screen. Each branch builds a fresh instance, so repeated clicks
        // create new fragments.
        if (item.getItemId() == 100) {
            newFragment = CreditReportPersonalInformationCategoriesFragment.newInstance();
        } else if (item.getItemId() == 200) {
            newFragment = CreditReportAccountsTopLevelFragment.newInstance();
        } else if (item.getItemId() == 300) {
            newFragment = CreditReportInquiriesFragment.newInstance();
        } else if (item.getItemId() == 700) {
            newFragment = CreditReportReportProblemFragment.newInstance();
        } else if (item.getItemId() == 400) {
            newFragment = CreditReportPublicRecordsFragment.newInstance();
        } else if (item.getItemId() == 500) {
            newFragment = CreditReportCollectionAccountsFragment.newInstance();
        } else if (item.getItemId() == 600) {
            newFragment = CreditReportConsumerStatementsFragment.newInstance();
        }

        if (newFragment != null) {
            // Uses the activity's support fragment manager rather than this fragment's child
            // manager, so the replacement happens at activity level in frame_layout.
            FragmentTransaction fragmentTransaction = fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, newFragment);
            ExceptionChecker.commitTransaction(CreditReportCategoriesTopLevelFragment.class, fragmentTransaction);
        }
    }
}
