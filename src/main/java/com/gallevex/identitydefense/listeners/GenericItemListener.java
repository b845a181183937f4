/*
 * Callback receiving the GenericItem that was clicked.
 */
package com.gallevex.identitydefense.listeners;

import com.gallevex.identitydefense.model.GenericItem;

public interface GenericItemListener {

    void onItemClicked(GenericItem genericItem);
}
