/*
 * Pairs a Participant with its DependentAlertsSummary in one Serializable object; the constructor
 * and setters store the given references as they are, and neither is checked for null.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;

public class AdultParticipant implements Serializable {
    public Participant participant;
    public DependentAlertsSummary dependentAlertsSummary;

    /**
     * Both arguments are kept by reference, so later changes to those objects show through this
     * one.
     */
    public AdultParticipant(Participant participant, DependentAlertsSummary dependentAlertsSummary) {
        this.participant = participant;
        this.dependentAlertsSummary = dependentAlertsSummary;
    }

    public DependentAlertsSummary getDependentAlertsSummary() {
        return dependentAlertsSummary;
    }

    public Participant getParticipant() {
        return participant;
    }

    public void setDependentAlertsSummary(DependentAlertsSummary dependentAlertsSummary) {
        this.dependentAlertsSummary = dependentAlertsSummary;
    }

    public void setParticipant(Participant participant) {
        this.participant = participant;
    }
}
