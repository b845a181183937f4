/*
 * Carries a loyalty card's name and number, with a lastFour field for the shortened form.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoyaltyCard implements Serializable {

/**
 * The field cardName maps to the JSON key "name".
 */
@SerializedName("name")
@Expose
public String cardName;
@SerializedName("number")
@Expose
public String number;
@SerializedName("lastFour")
@Expose
public String lastFour;

    public LoyaltyCard() {
    }

    /**
     * Sets the name and number only; lastFour stays null until a setter or Gson fills it.
     */
    public LoyaltyCard(String cardName, String number) {
        this.cardName = cardName;
        this.number = number;
    }

    public String getCardName() {
return cardName;
}

public void setCardName(String cardName) {
this.cardName = cardName;
}

public String getNumber() {
return number;
}

public void setNumber(String number) {
this.number = number;
}

    public String getLastFour() {
        return lastFour;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }
}
