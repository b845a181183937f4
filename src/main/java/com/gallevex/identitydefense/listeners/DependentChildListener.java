/*
 * Callbacks for remove, alerts, open and dark-web actions on a dependent child, each passing that
 * Participant.
 */
package com.gallevex.identitydefense.listeners;

import com.gallevex.identitydefense.model.Participant;

public interface DependentChildListener {

    void onDependendtChildRemoveClicked(Participant child);

    void onDependentChildAlertsClicked(Participant child);

    void onDependentChildClicked(Participant child);

    void onDependentChildDarkwebClicked(Participant child);
}
