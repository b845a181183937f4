/*
 * Click listener on the alert details screen that passes its fragment to
 * DirectAlertDetailsFragment.takeAction; the clicked view is not read.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.viewcontrollers.feed.DirectAlertDetailsFragment;

public class WhatCanIDoClickListener implements View.OnClickListener {
    public final DirectAlertDetailsFragment fragment;

    public WhatCanIDoClickListener(DirectAlertDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Opens the alert's action steps (ThreatTakeActionFragment).
        DirectAlertDetailsFragment.takeAction(fragment);
    }
}
