/*
 * Turns a touch on the billing form's card expiration field into a month-and-year picker dialog;
 * the chosen value comes back through CardExpirationDateListener on the same fragment.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.gallevex.identitydefense.viewcontrollers.profile.BillingSubscriptionFragment;
import com.gallevex.identitydefense.viewcontrollers.profile.CardExpirationDateListener;
import com.gallevex.identitydefense.widgets.MonthYearDatePickerFragment;

public class ExpirationTouchListener implements View.OnTouchListener {
    /**
     * Supplies the expiration field's layout, today's date string, the activity and the fragment
     * manager.
     */
    public final BillingSubscriptionFragment fragment;

    public ExpirationTouchListener(BillingSubscriptionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A tap opens the month-and-year picker starting at today, the earliest expiration it allows;
     * CardExpirationDateListener writes the picked MM/yyyy into the field. Every touch is
     * consumed, so the keyboard never opens for this field.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only the lift of the finger opens the picker, so one tap shows one dialog; a detached
        // fragment or a finishing activity shows none.
        if (event.getAction() == MotionEvent.ACTION_UP && fragment.isAdded() && !fragment.getActivity().isFinishing()) {
            // The field's hint doubles as the picker's title; a missing hint passes null.
            CharSequence title = fragment.creditCardView.cardExpirationTextInputLayout.getHint();
            MonthYearDatePickerFragment picker = MonthYearDatePickerFragment.newInstance(
                    title == null ? null : title.toString(),
                    fragment.getCurrentDateString(),
                    new CardExpirationDateListener(fragment));
            picker.show(fragment.getActivity().getSupportFragmentManager(), MonthYearDatePickerFragment.TAG);
        }
        return true;
    }
}
