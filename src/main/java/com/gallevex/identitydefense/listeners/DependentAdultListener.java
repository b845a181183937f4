/*
 * Callbacks for the remove, alerts, open and dark-web actions on a dependent adult, each passing
 * that Participant.
 */
package com.gallevex.identitydefense.listeners;

import com.gallevex.identitydefense.model.Participant;

public interface DependentAdultListener {

    void onDependendtAdultRemoveClicked(Participant participant);

    void onDependentAdultAlertsClicked(Participant participant);

    void onDependentAdultClicked(Participant participant);

    void onDependentAdultDarkwebClicked(Participant participant);
}
