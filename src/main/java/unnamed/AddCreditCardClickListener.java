/*
 * Handles the add-card button tap. It asks the fragment to validate the card number and stops if
 * the number is invalid. Otherwise it strips the formatting from the entered number and works out
 * the card brand. It then passes the number and the brand's title to the fragment's addCreditCard.
 */
package unnamed;

import android.view.View;

import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.validator.CreditCardValidator;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkWebAddCreditCardFragment;

public class AddCreditCardClickListener implements View.OnClickListener {

    public final DarkWebAddCreditCardFragment fragment;

    public AddCreditCardClickListener(DarkWebAddCreditCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        boolean valid = DarkWebAddCreditCardFragment.validateCardNumber(fragment);

        Log.d(DarkWebAddCreditCardFragment.TAG, "Card valid=" + valid);

        if (valid) {

            // The progress indicator is shown only while the fragment is attached and its activity
            // is not finishing, but the card is added either way.
            if (fragment.isAdded() && !fragment.getActivity().isFinishing()) {
                fragment.showProgressWithTitle(AppEntry.getContext().getString(R.string.generic_saving_msg));
            }

            // strip formatting from the entered card number

            String cardNumber = CreditCardValidator.stripCardNumber(fragment.cardNumberTextInputEditText.getText().toString().trim());

            CreditCardValidator.Type type = CreditCardValidator.getCreditCardType(cardNumber);

            // If the brand is recognised but unsupported, it is reported under UNKNOWN's title.
            if (!CreditCardValidator.isCardSupported(type)) {
                type = CreditCardValidator.Type.UNKNOWN;
            }

            String cardType = CreditCardValidator.title(type);

            Log.d(DarkWebAddCreditCardFragment.TAG, "Credit card type =" + cardType);


            fragment.addCreditCard(cardNumber, cardType);

        }
    }
}
