/*
 * Callbacks: a fingerprint click carrying a User, or a switch to password.
 */
package com.gallevex.identitydefense.listeners;

import com.gallevex.identitydefense.model.User;

public interface OnFingerPrintClickListener {

    void onClick(User username);

    void onUsePasswordClick();
}
