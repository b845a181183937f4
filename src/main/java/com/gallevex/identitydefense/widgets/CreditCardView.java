/*
 * Collects and shows a card number, expiration and CVV in three TextInputLayout fields.
 * onFinishInflate binds the fields, attaches a CardNumberTextWatcher to the number input and
 * installs focus-loss validators. validate runs all three checks on demand, getCreditCard turns
 * the entered text into a CreditCard, and fillCreditCard writes a stored card back into the
 * number, icon and expiration fields. clearErrors removes messages left by the validators, and
 * enableFields calls it before switching the inputs on or off.
 */
package com.gallevex.identitydefense.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.model.CreditCard;
import com.gallevex.identitydefense.util.Common;
import com.gallevex.identitydefense.util.CreditCardUtil;
import com.gallevex.identitydefense.util.FormattingUtil;
import com.gallevex.identitydefense.validator.CreditCardValidator;
import com.gallevex.identitydefense.validator.ValidationError;

import unnamed.CardNumberTextWatcher;

public class CreditCardView extends RelativeLayout {

    public TextInputLayout cardNumberTextInputLayout, cardExpirationTextInputLayout, cardCVVTextInputLayout;
    public TextInputEditText cardNumberTextInputEditText, cardExpirationTextInputEditText, cardCVVTextInputEditText;
    public ImageView cardTypeIconImageView;
    public LinearLayout expirationCVVLinearLayout;

    public CreditCardView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CreditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CreditCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.layout_credit_card_view, this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        cardNumberTextInputLayout = (TextInputLayout) findViewById(R.id.til_cc);
        cardNumberTextInputEditText = (TextInputEditText) findViewById(R.id.tiet_cc_number_input);
        cardTypeIconImageView = (ImageView) findViewById(R.id.iv_cc_icon);

        //initiate expiration and cvv cards
        cardExpirationTextInputLayout = (TextInputLayout) findViewById(R.id.til_expiration);
        cardExpirationTextInputEditText = (TextInputEditText) findViewById(R.id.et_expiration);
        cardCVVTextInputLayout = (TextInputLayout) findViewById(R.id.til_cvv);
        cardCVVTextInputEditText = (TextInputEditText) findViewById(R.id.et_cvv);
        expirationCVVLinearLayout = (LinearLayout) findViewById(R.id.ll_expiration_cvv);

        cardNumberTextInputEditText.addTextChangedListener(new CardNumberTextWatcher(this));

        addValidators();
    }

    /**
     * Each field is checked only when it loses focus (hasFocus false), using its trimmed text, and
     * Common.setError shows the resulting ValidationError on that field's TextInputLayout. Gaining
     * focus calls nothing, so an earlier error stays until the next check or clearErrors.
     */
    public void addValidators(){
        cardNumberTextInputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    ValidationError validationError = CreditCardValidator.isCreditCardNumberValid(cardNumberTextInputEditText.getText().toString().trim());
                    Common.setError(cardNumberTextInputLayout, validationError);
                }
            }
        });

        cardExpirationTextInputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    ValidationError validationError = CreditCardValidator.isCreditCardExpirationValid(cardExpirationTextInputEditText.getText().toString().trim());
                    Common.setError(cardExpirationTextInputLayout, validationError);
                }
            }
        });

        cardCVVTextInputEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(!hasFocus){
                    ValidationError validationError = CreditCardValidator.isCreditCardCVVValid(cardCVVTextInputEditText.getText().toString().trim());
                    Common.setError(cardCVVTextInputLayout, validationError);
                }
            }
        });
    }

    /**
     * Passing null to setError removes any message that the focus validators or validate left on
     * the three layouts.
     */
    public void clearErrors() {
        cardNumberTextInputLayout.setError(null);
        cardExpirationTextInputLayout.setError(null);
        cardCVVTextInputLayout.setError(null);
    }

    @Override
    public void clearFocus(){
        cardNumberTextInputEditText.clearFocus();
        cardExpirationTextInputEditText.clearFocus();
        cardCVVTextInputEditText.clearFocus();
    }

    /**
     * Clears errors first and then toggles the inputs. The final clearFocus can fire the
     * focus-loss validator on a field that still had focus, so an error may be shown again right
     * after clearErrors. Passing true also attaches a new CardNumberTextWatcher to the number
     * field.
     */
    public void enableFields(boolean enable){
        clearErrors();
        cardNumberTextInputEditText.setEnabled(enable);
        cardExpirationTextInputEditText.setEnabled(enable);
        cardCVVTextInputEditText.setEnabled(enable);
        if(enable) {
            cardNumberTextInputEditText.addTextChangedListener(new CardNumberTextWatcher(this));
        }
        clearFocus();
    }

    public void enableHintAnimation(boolean enable){
        cardNumberTextInputLayout.setHintAnimationEnabled(enable);
        cardExpirationTextInputLayout.setHintAnimationEnabled(enable);
        cardCVVTextInputLayout.setHintAnimationEnabled(enable);
    }

    /**
     * All three checks run before the results are combined, so every invalid field shows its error
     * at once instead of stopping at the first. Common.setError's return is used as that field's
     * pass result, and the method returns true only when all three pass; for example, a failing
     * CVV alone makes it return false while the number and expiration errors are still refreshed.
     */
    public boolean validate(){
        ValidationError validationErrorCardNumber = CreditCardValidator.isCreditCardNumberValid(cardNumberTextInputEditText.getText().toString().trim());
        boolean isCardNumberValid = Common.setError(cardNumberTextInputLayout, validationErrorCardNumber);

        ValidationError validationErrorCardExpiration = CreditCardValidator.isCreditCardExpirationValid(cardExpirationTextInputEditText.getText().toString().trim());
        boolean isCardExpirationValid = Common.setError(cardExpirationTextInputLayout, validationErrorCardExpiration);

        ValidationError validationErrorCardCVV = CreditCardValidator.isCreditCardCVVValid(cardCVVTextInputEditText.getText().toString().trim());
        boolean isCardCVVValid = Common.setError(cardCVVTextInputLayout, validationErrorCardCVV);

        if(!isCardNumberValid || !isCardExpirationValid || !isCardCVVValid){
            return false;
        }

        return true;
    }

    /**
     * Only the number, card-type icon and expiration are written; the CVV field is left as it is.
     * The expiration is whatever getExpirationMonth and getExpirationYear return, joined with a
     * slash, which is the same field getCreditCard later splits with FormattingUtil.
     */
    public void fillCreditCard(CreditCard creditCard) {
        cardNumberTextInputEditText.setText(CreditCardUtil.getNumberFormat(creditCard));
        cardTypeIconImageView.setImageResource(CreditCardUtil.getCreditCardImage(creditCard));

        cardExpirationTextInputEditText.setText(creditCard.getExpirationMonth()
                + "/"
                + creditCard.getExpirationYear());
    }

    /**
     * user entered credit card fields into a CreditCard object
     */

    public CreditCard getCreditCard() {
        // The expiration text goes untrimmed to FormattingUtil, while the number is trimmed and
        // passed through stripCardNumber and the CVV is trimmed before CreditCardUtil builds the
        // object. No validation runs here, so call validate first when the values must be checked.
        String expiration = cardExpirationTextInputEditText.getText().toString();
        String expirationMonth = FormattingUtil.getMonth(expiration);
        String expirationYear = FormattingUtil.getYear(expiration);
        String number = CreditCardValidator.stripCardNumber(cardNumberTextInputEditText.getText().toString().trim());

        return CreditCardUtil.getCreditCard(number, expirationMonth, expirationYear,
                cardCVVTextInputEditText.getText().toString().trim());
    }
}
