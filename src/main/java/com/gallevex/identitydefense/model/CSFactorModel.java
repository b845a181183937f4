/*
 * Name, description and expanded state for one factor entry in a list.
 */
package com.gallevex.identitydefense.model;

public class CSFactorModel {

    /**
     * The defaults are empty strings and false, so the getters return non-null values until a
     * setter is passed null.
     */
    public String csFactorName = "";
    public String csFactorDesp = "";
    public Boolean csFactorExpanded = false;

    public String getCsFactorDesp() {
        return csFactorDesp;
    }

    public Boolean getCsFactorExpanded() {
        return csFactorExpanded;
    }

    public String getCsFactorName() {
        return csFactorName;
    }

    public void setCsFactorDesp(String csFactorDesp) {
        this.csFactorDesp = csFactorDesp;
    }

    public void setCsFactorExpanded(Boolean csFactorExpanded) {
        this.csFactorExpanded = csFactorExpanded;
    }

    public void setCsFactorName(String csFactorName) {
        this.csFactorName = csFactorName;
    }

}
