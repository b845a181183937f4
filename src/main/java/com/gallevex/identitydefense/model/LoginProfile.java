package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginProfile implements Serializable {

@SerializedName("identifier")
@Expose
public String identifier;
@SerializedName("emailAddress")
@Expose
public String emailAddress;
/**
 * userSince and lastVisitedAt stay raw Strings; no date parsing happens here.
 */
@SerializedName("userSince")
@Expose
public String userSince;
@SerializedName("status")
@Expose
public String status;
/**
 * Typed Object, so Gson stores whatever the JSON holds: a String, a Double for any number, a map
 * for an object, or null. Check the type before casting; for example, 42 arrives as 42.0.
 */
@SerializedName("subscriptionId")
@Expose
public Object subscriptionId;
@SerializedName("lastVisitedAt")
@Expose
public String lastVisitedAt;

    /** Getter for field: identifier */
    public String getIdentifier(){return identifier;}
    /** Setter for field: identifier */
    public void setIdentifier(String identifier){ this.identifier = identifier;}
    /** Getter for field: emailAddress */
    public String getEmailAddress(){return emailAddress;}
    /** Setter for field: emailAddress */
    public void setEmailAddress(String emailAddress){ this.emailAddress = emailAddress;}
    /** Getter for field: userSince */
    public String getUserSince(){return userSince;}
    /** Setter for field: userSince */
    public void setUserSince(String userSince){ this.userSince = userSince;}
    /** Getter for field: status */
    public String getStatus(){return status;}
    /** Setter for field: status */
    public void setStatus(String status){ this.status = status;}
    /** Getter for field: subscriptionId */
    public Object getSubscriptionId(){return subscriptionId;}
    /** Setter for field: subscriptionId */
    public void setSubscriptionId(Object subscriptionId){ this.subscriptionId = subscriptionId;}
    /** Getter for field: lastVisitedAt */
    public String getLastVisitedAt(){return lastVisitedAt;}
    /** Setter for field: lastVisitedAt */
    public void setLastVisitedAt(String lastVisitedAt){ this.lastVisitedAt = lastVisitedAt;}

}
