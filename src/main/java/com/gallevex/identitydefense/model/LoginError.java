package com.gallevex.identitydefense.model;

import java.io.Serializable;

/**
 * Unannotated, so Gson matches the JSON keys to the field names message and property exactly.
 */
public class LoginError implements Serializable {
    public String message;
    public String property;

    /** Getter for field: message */
    public String getMessage() {
        return message;
    }
    /** Getter for field: property */
    public String getProperty() { return property; }

    /** Setter for field: message */
    public void setMessage(String message) {
        this.message = message;
    }
    /** Setter for field: property */
    public void setProperty(String property) { this.property = property; }

}
