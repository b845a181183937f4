/*
 * Rewrites the card number field after each edit. It strips the text to digits, detects the card
 * type and rebuilds the text with spaces at that type's indices. The text is replaced only if it
 * changed. The formatting flag is the shared state that stops the replacement from formatting
 * itself again.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import com.gallevex.identitydefense.util.CreditCardUtil;
import com.gallevex.identitydefense.validator.CreditCardValidator;
import com.gallevex.identitydefense.viewcontrollers.darkweb.DarkWebAddCreditCardFragment;
import com.gallevex.identitydefense.widgets.CreditCardView;

/**
 * Groups the card number as it is typed: spaces after digits 4 and 10 for American Express
 * (4-6-5), after digits 4, 8 and 12 for other cards. In the card form the issuer icon follows the
 * detected type. The validators and getCreditCard strip the spaces again.
 */
public class CardNumberTextWatcher implements TextWatcher {
    public final EditText cardNumberEditText;
    public final ImageView cardTypeIconImageView;
    public boolean formatting;

    /**
     * This form has no icon view, so the icon update at the end is skipped for it.
     */
    public CardNumberTextWatcher(DarkWebAddCreditCardFragment fragment) {
        this.cardNumberEditText = fragment.cardNumberTextInputEditText;
        this.cardTypeIconImageView = null;
    }

    public CardNumberTextWatcher(CreditCardView creditCardView) {
        this.cardNumberEditText = creditCardView.cardNumberTextInputEditText;
        this.cardTypeIconImageView = creditCardView.cardTypeIconImageView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Replacing the text calls this watcher again; that nested call does nothing.
        if (formatting) {
            return;
        }
        String digits = CreditCardValidator.stripCardNumber(editable.toString());
        CreditCardValidator.Type type = CreditCardValidator.getCreditCardType(digits);
        int[] spaceIndices = type == CreditCardValidator.Type.AMEX
                ? CreditCardValidator.AMEX_SPACE_INDICES
                : CreditCardValidator.DEFAULT_SPACE_INDICES;

        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A space goes before the digit whose index is listed: an index of 4, for example,
            // puts a space after the fourth digit, so "12345" becomes "1234 5".
            for (int index : spaceIndices) {
                if (i == index) {
                    grouped.append(' ');
                }
            }
            grouped.append(digits.charAt(i));
        }

        // Replacing only on a difference also ends the cycle, since text that is already grouped
        // matches and is left alone.
        if (!grouped.toString().equals(editable.toString())) {
            formatting = true;
            editable.replace(0, editable.length(), grouped);
            formatting = false;
            // The cursor jumps to the end after a rewrite, so an edit in the middle of the number
            // loses its position.
            cardNumberEditText.setSelection(editable.length());
        }

        if (cardTypeIconImageView != null) {
            cardTypeIconImageView.setImageResource(CreditCardUtil.getCreditCardImageForTypedCard(type));
        }
    }
}
