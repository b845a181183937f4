/*
 * Holds one user's profile as a plain Serializable value: identity details, contact data, account,
 * subscription id, status, type and verification state. No Gson annotations are present, so a JSON
 * mapping would use the field names as keys, and fields not filled stay null. Accessors only read
 * and write the public fields.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;

public class UserProfile implements Serializable {
    public Account account;
    public Address address;
    /**
     * Kept as a String, so no date parsing or validation happens on this object; callers compare
     * or format it themselves.
     */
    public String birthDate;
    public String createdAt;
    public String emailAddress;
    public String gender;
    public String id;
    public Name name;
    public String phoneNumber;
    /**
     * A String rather than a number, which keeps leading zeros such as 0123 intact.
     */
    public String ssnLastFour;
    /**
     * The field is named status but its accessors are getAccountStatus and setAccountStatus, so
     * any JSON key follows the field name status, not the accessor name.
     */
    public AccountStatus status;
    public String subscriptionId;
    public AccountType type;
    public Verification verification;

    public Account getAccount() {
        return this.account;
    }

    public AccountStatus getAccountStatus() {
        return this.status;
    }

    public Address getAddress() {
        return this.address;
    }

    public String getBirthDate() {
        return this.birthDate;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getEmailAddress() {
        return this.emailAddress;
    }

    public String getGender() {
        return this.gender;
    }

    public String getId() {
        return this.id;
    }

    public Name getName() {
        return this.name;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getSsnLastFour() {
        return this.ssnLastFour;
    }

    public String getSubscriptionId() {
        return this.subscriptionId;
    }

    public AccountType getType() {
        return this.type;
    }

    public Verification getVerification() {
        return this.verification;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public void setAccountStatus(AccountStatus accountStatus) {
        this.status = accountStatus;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setSsnLastFour(String ssnLastFour) {
        this.ssnLastFour = ssnLastFour;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    /**
     * Unlike status, type uses matching field and accessor names.
     */
    public void setType(AccountType accountType) {
        this.type = accountType;
    }

    public void setVerification(Verification verification) {
        this.verification = verification;
    }
}
