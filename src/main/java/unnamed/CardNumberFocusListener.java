/*
 * Focus handler for the card number field of the add-card form: gaining focus does nothing, and
 * losing it runs the fragment's static validateCardNumber with the stored fragment.
 */
package unnamed;

import android.view.View;

import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkWebAddCreditCardFragment;

public class CardNumberFocusListener implements View.OnFocusChangeListener {
    public final DarkWebAddCreditCardFragment fragment;

    public CardNumberFocusListener(DarkWebAddCreditCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The card number is checked when focus leaves the field, with the save button's check.
        if (!hasFocus) {
            DarkWebAddCreditCardFragment.validateCardNumber(fragment);
        }
    }
}
