/*
 * Holds one dashboard card: an int tag, a string resource id that the adapter resolves into the
 * title, and the Fragment shown inside the card.
 */
package com.gallevex.identitydefense.viewcontrollers.dashboard;

import androidx.fragment.app.Fragment;

public class DshbdDataModel {
    public int tag;
    public int title;
    public Fragment fragment;

    public DshbdDataModel(int tag, int title, Fragment fragment) {
        this.tag = tag;
        this.fragment = fragment;
        this.title = title;
    }
}
