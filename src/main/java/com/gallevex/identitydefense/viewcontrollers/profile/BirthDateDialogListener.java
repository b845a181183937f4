/*
 * Copies the birth date chosen in the personal details form's picker into the fragment. It writes
 * straight into the fragment's public fields: the display text and raw tag of the birth date
 * field, then focus on the phone field. Cancelling changes nothing.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.os.Parcel;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.util.FormattingUtil;
import com.gallevex.identitydefense.widgets.AppDateDialogListener;

/**
 * Receives the birth date chosen in the date picker for the form. writeToParcel writes nothing.
 */
public class BirthDateDialogListener implements AppDateDialogListener {
    /**
     * The form whose fields receive the chosen date.
     */
    public final PersonalDetailsFragment fragment;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public BirthDateDialogListener(PersonalDetailsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the formatted date, stores the raw picker value in the tag that validation and
     * buildProfile read, then moves focus to the phone field. A null date leaves the field
     * unchanged.
     */
    @Override
    public void onDateSelected(String date) {
        // Only null is rejected here, so an empty string would still be formatted and stored.
        if (date != null) {
            Log.d(PersonalDetailsFragment.TAG, "Date received = " + date);
            this.fragment.birthDateEditText.setText(FormattingUtil.formatBirthDay(date, "yyyy-MM-dd"));
            this.fragment.birthDateEditText.setTag(date);
            this.fragment.phoneNumberEditText.requestFocus();
        }
    }

    @Override
    public void onCancelPressed() {
        // Cancelling only logs, so any date chosen earlier is kept.
        Log.d(PersonalDetailsFragment.TAG, "Date picker cancelled ");
    }
}
