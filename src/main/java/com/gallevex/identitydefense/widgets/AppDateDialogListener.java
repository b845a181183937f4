/*
 * Parcelable callback through which a date dialog reports a date or a cancel.
 */
package com.gallevex.identitydefense.widgets;

import android.os.Parcelable;

public interface AppDateDialogListener extends Parcelable {
    void onDateSelected(String date);
    void onCancelPressed();
}
