/*
 * Describes a child being invited: name, relationship, SSN, birth date, an optional email address
 * and an authorization string, each sent and read by Gson under its own key name. The two
 * constructors differ in whether the caller supplies the email and authorization or gets a fixed
 * authorization value.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InviteeChild implements Serializable {

    @SerializedName("name")
    @Expose
    public Name name;
    @SerializedName("relationship")
    @Expose
    public String relationship;
    @SerializedName("ssn")
    @Expose
    public String ssn;
    @SerializedName("emailAddress")
    @Expose
    public String emailAddress;
    @SerializedName("birthDate")
    @Expose
    public String birthDate;
    @SerializedName("authorization")
    @Expose
    public String authorization;

    /**
     * No args constructor for use in serialization
     *
     */
    public InviteeChild() {
    }

    /**
     * The parameter order puts emailAddress before ssn, unlike the field order; since both are
     * Strings, a mix-up compiles silently.
     */
    public InviteeChild(Name name, String relationship, String emailAddress, String ssn, String birthDate, String authorization) {
        super();
        this.name = name;
        this.relationship = relationship;
        this.emailAddress = emailAddress;
        this.ssn = ssn;
        this.birthDate = birthDate;
        this.authorization = authorization;
    }

    /**
     * Leaves emailAddress null and sets authorization to the fixed value "CHILD_AUTH", so a caller
     * that needs another value must use the six-argument constructor or the setter.
     */
    public InviteeChild(Name name, String relationship, String ssn, String birthDate) {
        this.name = name;
        this.relationship = relationship;
        this.ssn = ssn;
        this.birthDate = birthDate;
        this.authorization = "CHILD_AUTH";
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

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }
}
