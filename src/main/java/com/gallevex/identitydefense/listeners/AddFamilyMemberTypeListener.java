/*
 * Callback fired when a family-member type is clicked, passing its ParticipantType.
 */
package com.gallevex.identitydefense.listeners;

import com.gallevex.identitydefense.model.ParticipantType;

public interface AddFamilyMemberTypeListener {

    void familyMemberTypeClicked(ParticipantType participantType);
}
