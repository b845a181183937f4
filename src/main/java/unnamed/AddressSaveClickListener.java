/*
 * Click handler for the save button of the add-address form: it validates through AddressView,
 * then shows saving progress and hands the address to the fragment.
 */
package unnamed;

import android.view.View;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkWebAddAddressFragment;
import com.gallevex.identitydefense.widgets.AddressView;

public class AddressSaveClickListener implements View.OnClickListener {
    public final DarkWebAddAddressFragment fragment;

    public AddressSaveClickListener(DarkWebAddAddressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // AddressView validates every field and shows each error itself; nothing is sent until
        // the whole address passes.
        boolean valid = AddressView.validate();
        Log.d(DarkWebAddAddressFragment.TAG, "Address valid=" + valid);
        if (valid) {
            // Progress is shown only while the fragment is attached and its activity is alive; the
            // save call below runs either way once the address is valid.
            if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                fragment.showProgressWithTitle(AppEntry.getContext().getString(R.string.generic_saving_msg));
            }
            fragment.addMonitoredAddress(AddressView.getAddress());
        }
    }
}
