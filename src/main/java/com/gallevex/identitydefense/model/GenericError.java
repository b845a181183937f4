package com.gallevex.identitydefense.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * There are no Gson annotations, so JSON keys must match the field names exactly. Renaming a field
 * silently drops that value, and a missing key leaves the field null.
 */
public class GenericError implements Serializable {
    public String code;
    public String message;
    public String property;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList here.
     */
    public ArrayList<String> fields;
    /** Getter for field: code */
    public String getCode() {
        return code;
    }

    /** Getter for field: fields */
    public ArrayList<String> getFields() { return fields; }

    /** Getter for field: message */
    public String getMessage() { return message;}

    /** Getter for field: property */
    public String getProperty() { return property;}

    /** Setter for field: code */
    public void setCode(String code) {
        this.code = code;
    }

    /** Setter for field: fields */
    public void setFields(ArrayList<String> fields) { this.fields = fields; }

    /** Setter for field: message */
    public void setMessage(String message) { this.message=message;}

    /** Setter for field: property */
    public void setProperty(String property) { this.property = property; }

}
