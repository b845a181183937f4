/*
 * Click handler that ignores which view was clicked and hands its DirectAlertDetailsFragment to
 * the fragment's static takeAction.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.viewcontrollers.feed.DirectAlertDetailsFragment;

public class DirectAlertDetailsClickListener implements View.OnClickListener {

    public final DirectAlertDetailsFragment fragment;

    public DirectAlertDetailsClickListener(DirectAlertDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DirectAlertDetailsFragment.takeAction(fragment);
    }
}
