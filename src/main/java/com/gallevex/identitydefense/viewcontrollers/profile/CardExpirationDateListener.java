/*
 * Writes the expiry chosen in the date picker into the credit card form of the billing fragment,
 * then moves input focus on. Cancelling only logs.
 */
package com.gallevex.identitydefense.viewcontrollers.profile;

import android.os.Parcel;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.widgets.AppDateDialogListener;

/**
 * Date-picker callback for the card expiration field.
 */
public class CardExpirationDateListener
        implements AppDateDialogListener {
    public final BillingSubscriptionFragment fragment;

    public CardExpirationDateListener(BillingSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelPressed() {
        Log.d(BillingSubscriptionFragment.TAG, "Date picker cancelled ");
    }

    @Override
    public void onDateSelected(final String date) {
        Log.d(BillingSubscriptionFragment.TAG, "Date received = " + date);
        this.fragment.creditCardView.cardExpirationTextInputEditText.setText(date);
        // Focus moves on to CVV, the next field after expiration.
        this.fragment.creditCardView.cardCVVTextInputEditText.requestFocus();
    }

    @Override
    public int describeContents() {
        // No special objects are described, and no state is written when this listener is
        // parceled.
        return 0;
    }

    /**
     * Writes nothing, so no state survives parceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
