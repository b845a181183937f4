/*
 * Holds one monitored item whose kind is named by the itemType string and whose data sits in the
 * matching field, such as address, creditCard, passport, ssn or phone. Nothing here checks that
 * itemType matches the filled field or that only one kind is set. Fields without @Expose (address,
 * createdAt, creditCard, displayOrder, emailAddress, id, itemType, name, itemTitle, updatedAt) are
 * dropped when Gson is built to require @Expose; otherwise they use their field names as JSON
 * keys.
 */
package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class MonitoredItem implements Serializable {

    public Address address;
    @SerializedName("birthDate")
    @Expose
    public String birthDate;
    /**
     * createdAt and updatedAt are java.util.Date, so Gson parses them with its configured date
     * format, and text in another format makes parsing fail.
     */
    public Date createdAt;
    public DarkwebCreditCard creditCard;
    /**
     * Primitive int, so an item without displayOrder reads as 0.
     */
    public int displayOrder;
    @SerializedName("driverLicense")
    @Expose
    public DriverLicense driverLicense;
    public String emailAddress;
    @SerializedName("financialAccount")
    @Expose
    public FinancialAccount financialAccount;
    @SerializedName("healthInfo")
    @Expose
    public HealthInfo healthInfo;
    public String id;
    public String itemType;
    @SerializedName("loyaltyCard")
    @Expose
    public LoyaltyCard loyaltyCard;
    public Name name;
    /**
     * The field npi maps to the JSON key nationalProviderIdentifier, so JSON that uses "npi" would
     * not fill it.
     */
    @SerializedName("nationalProviderIdentifier")
    @Expose
    public Npi npi;
    @SerializedName("passport")
    @Expose
    public Passport passport;
    @SerializedName("phone")
    @Expose
    public Phone phone;
    @SerializedName("sin")
    @Expose
    public Sin sin;
    @SerializedName("ssn")
    @Expose
    public Ssn ssn;
    /**
     * Read and written through getTitle and setTitle rather than getItemTitle; when included, its
     * JSON key is itemTitle.
     */
    public String itemTitle;
    public Date updatedAt;

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public DarkwebCreditCard getCreditCard() { return creditCard; }

    public void setCreditCard(DarkwebCreditCard creditCard) { this.creditCard = creditCard; }

    public int getDisplayOrder() { return displayOrder; }

    public void setDisplayOrder(int displayOrder) { this.displayOrder = displayOrder; }

    public DriverLicense getDriverLicense() {
        return driverLicense;
    }

    public void setDriverLicense(DriverLicense driverLicense) {
        this.driverLicense = driverLicense;
    }

    /**
     * Chaining setters exist for driverLicense, financialAccount, healthInfo and passport only;
     * each sets its field and returns this instance.
     */
    public MonitoredItem withDriverLicense(DriverLicense driverLicense) {
        this.driverLicense = driverLicense;
        return this;
    }

    public String getEmailAddress() { return emailAddress; }

    public void setEmailAddress(String emailAddress) { this.emailAddress = emailAddress; }

    public FinancialAccount getFinancialAccount() {
        return financialAccount;
    }

    public void setFinancialAccount(FinancialAccount financialAccount) {
        this.financialAccount = financialAccount;
    }

    public MonitoredItem withFinancialAccount(FinancialAccount financialAccount) {
        this.financialAccount = financialAccount;
        return this;
    }

    public HealthInfo getHealthInfo() {
        return healthInfo;
    }

    public void setHealthInfo(HealthInfo healthInfo) {
        this.healthInfo = healthInfo;
    }

    public MonitoredItem withHealthInfo(HealthInfo healthInfo) {
        this.healthInfo = healthInfo;
        return this;
    }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getItemType() { return itemType; }

    public void setItemType(String itemType) { this.itemType = itemType; }

    public LoyaltyCard getLoyaltyCard() { return loyaltyCard; }

    public void setLoyaltyCard(LoyaltyCard loyaltyCard) { this.loyaltyCard = loyaltyCard; }

    public Name getName() { return name; }

    public void setName(Name name) { this.name = name; }

    public Npi getNpi() { return npi; }

    public void setNpi(Npi npi) { this.npi = npi; }

    public Passport getPassport() {
        return passport;
    }

    public void setPassport(Passport passport) {
        this.passport = passport;
    }

    public MonitoredItem withPassport(Passport passport) {
        this.passport = passport;
        return this;
    }

    public Phone getPhone() { return phone; }

    public void setPhone(Phone phone) { this.phone = phone; }

    public Sin getSin() { return sin; }

    public void setSin(Sin sin) { this.sin = sin; }

    public Ssn getSsn() { return ssn; }

    public void setSsn(Ssn ssn) { this.ssn = ssn; }

    public String getTitle() { return itemTitle; }

    public void setTitle(String itemTitle) { this.itemTitle = itemTitle; }

    public Date getUpdatedAt() { return updatedAt; }

    public void setUpdatedAt(Date updatedAt) { this.updatedAt = updatedAt; }


}
