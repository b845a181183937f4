/*
 * Connects the date picker to the add-child form. The picker calls either onDateSelected or
 * onCancelPressed, and only onDateSelected writes into the form. It writes straight into the
 * fragment's public view fields, so those views must still exist when the picker reports back.
 */
package com.gallevex.identitydefense.viewcontrollers.family;

import android.os.Parcel;
import android.text.TextUtils;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.core.BaseFragment;
import com.gallevex.identitydefense.util.DateUtil;
import com.gallevex.identitydefense.util.FormattingUtil;
import com.gallevex.identitydefense.widgets.AppDateDialogListener;

/**
 * Listener for date selected for DOB
 */

public class ChildBirthDateListener implements AppDateDialogListener {

    /**
     * The form this listener writes into, fixed when the listener is created.
     */
    public final AddChildFamilyMemberFragment fragment;

    public ChildBirthDateListener(AddChildFamilyMemberFragment fragment) {
       this.fragment = fragment;
    }

    @Override
    public void onCancelPressed() {
        // Cancelling only logs, so a date chosen earlier stays in the field and its tag.
        Log.d(BaseFragment.TAG, "Date picker cancelled ");
    }

    /**
     * A null or empty date leaves the previous text and tag unchanged.
     */
    @Override
    public void onDateSelected(String date) {
        if (!TextUtils.isEmpty(date)) {
            Log.d(BaseFragment.TAG, "Date received = " + date);

            DateUtil.getDateFromString(date, "yyyy-MM-dd");
            DateUtil.getTodaysDate();
            // The text is formatted for display, and the tag holds the raw yyyy-MM-dd value that
            // createInviteeChild sends. Focus then moves on to the SSN field.
            this.fragment.dateOfBirthEditText.setText(FormattingUtil.formatBirthDay(date, "yyyy-MM-dd"));
            this.fragment.dateOfBirthEditText.setTag(date);
            this.fragment.ssnEditText.requestFocus();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, so the fragment reference is kept only in memory.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
