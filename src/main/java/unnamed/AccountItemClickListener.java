/*
 * Handles a tap on an entry in the credit report accounts list. It logs the chosen item, and when
 * the item carries a tradeline segment it builds an account details fragment for that segment. It
 * then puts that fragment into R.id.frame_layout of the host activity through a fragment
 * transaction, whose commit is handed to ExceptionChecker.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.listeners.GenericItemListener;
import com.gallevex.identitydefense.model.CreditReportTradelineSegment;
import com.gallevex.identitydefense.model.GenericItem;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportAccountDetailsFragment;
import com.gallevex.identitydefense.viewcontrollers.creditreport.CreditReportAccountsTopLevelFragment;

public class AccountItemClickListener implements GenericItemListener {
    public final CreditReportAccountsTopLevelFragment fragment;

    public AccountItemClickListener(CreditReportAccountsTopLevelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(GenericItem genericItem) {
        Log.d(BaseFragment.TAG,
                "Selected Account with name =" + genericItem.getItemName());
        // Stays null when the item has no payload, so the second check below skips the transaction
        // and the tap only logs.
        CreditReportAccountDetailsFragment detailsFragment = null;
        // -this is the actual child object, we can get all child properties
        if (genericItem.getItem() != null) {
            // The cast requires every item in this list to wrap a CreditReportTradelineSegment;
            // any other payload type throws ClassCastException here.
            CreditReportTradelineSegment accountData =
                    (CreditReportTradelineSegment) genericItem.getItem();
            Log.d(BaseFragment.TAG, " found tradeline object = " + accountData.getCreditorName());
            // pass the tradeline account object to details fragment.
            detailsFragment = CreditReportAccountDetailsFragment.newInstance(accountData);
        }
        if (detailsFragment != null) {
            // The transaction runs on the activity's fragment manager, not the child manager, so
            // the details screen fills the activity's frame_layout container in place of what is
            // there now.
            FragmentTransaction ft = this.fragment.getActivity().getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame_layout, detailsFragment);
            ExceptionChecker.commitTransaction(CreditReportAccountsTopLevelFragment.class,ft);
        }
    }
}
