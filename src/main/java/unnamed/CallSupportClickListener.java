/*
 * Click handler that calls the fragment's static callSupport with the fragment it was built with;
 * the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.viewcontrollers.feed.DirectAlertDetailsFragment;

public class CallSupportClickListener implements View.OnClickListener {
    public final DirectAlertDetailsFragment fragment;

    public CallSupportClickListener(DirectAlertDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Calls the support number, asking for the call permission first when needed.
        DirectAlertDetailsFragment.callSupport(fragment);
    }
}
