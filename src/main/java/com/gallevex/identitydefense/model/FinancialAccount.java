/*
 * Carries a financial account's type and number, with a lastFour field for the shortened form.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FinancialAccount implements Serializable {

@SerializedName("lastFour")
@Expose
public String lastFour;
@SerializedName("type")
@Expose
public String type;
@Expose(serialize = true, deserialize = false)
@SerializedName("number")
public String number;

    public FinancialAccount() { }

    /**
     * Sets type and number only; lastFour stays null.
     */
    public FinancialAccount(String type, String number) {
        this.type = type;
        this.number = number;
    }

    public String getLastFour() {
        return lastFour;
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

}
