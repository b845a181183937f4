/*
 * Describes an adult being invited: a nested Name, a relationship string and an email address,
 * each mapped by Gson under a key of the same name.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InviteeAdult implements Serializable {

/**
 * Nested object, written as a JSON object under "name".
 */
@SerializedName("name")
@Expose
public Name name;
@SerializedName("relationship")
@Expose
public String relationship;
@SerializedName("emailAddress")
@Expose
public String emailAddress;

    public InviteeAdult() {
    }

    /**
     * Sets every field, whereas the no-argument constructor leaves all three null for Gson or the
     * setters to fill.
     */
    public InviteeAdult(Name name, String relationship, String emailAddress) {
        this.name = name;
        this.relationship = relationship;
        this.emailAddress = emailAddress;
    }

    public Name getName() {
return name;
}

public void setName(Name name) {
this.name = name;
}

public String getRelationship() {
return relationship;
}

public void setRelationship(String relationship) {
this.relationship = relationship;
}

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

}
