package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * One post or message kept as evidence for a cyberbullying alert.
 */
public class CyberbullyingEvidence implements Serializable{

  @SerializedName("authorName")
  @Expose
  public String authorName;
  /**
   * Gson parses this into a Date, so the date format configured on the Gson instance must match
   * the server's format.
   */
  @SerializedName("createdAt")
  @Expose
  public Date createdAt;
  @SerializedName("link")
  @Expose
  public String link;
  /**
   * Primitive field, so a missing key leaves it false rather than null.
   */
  @SerializedName("selfAuthored")
  @Expose
  public boolean selfAuthored;
  @SerializedName("text")
  @Expose
  public String text;

  /**
   * 
   * @return
   *     The authorName
   */
  public String getAuthorName() {
    return authorName;
  }

  /**
   * 
   * @return
   *     The createdAt
   */
  public Date getCreatedAt() {
    return createdAt;
  }

  /**
   * 
   * @return
   *     The link
   */
  public String getLink() {
    return link;
  }

  /**
   * 
   * @return
   *     The text
   */
  public String getText() {
    return text;
  }

  /**
   * 
   * @return
   *     The selfAuthored
   */
  public boolean isSelfAuthored() {
    return selfAuthored;
  }

  /**
   * 
   * @param authorName
   *     The authorName
   */
  public void setAuthorName(String authorName) {
    this.authorName = authorName;
  }

  /**
   * 
   * @param createdAt
   *     The createdAt
   */
  public void setCreatedAt(Date createdAt) {
    this.createdAt = createdAt;
  }

  /**
   * 
   * @param link
   *     The link
   */
  public void setLink(String link) {
    this.link = link;
  }

  /**
   * 
   * @param selfAuthored
   *     The selfAuthored
   */
  public void setSelfAuthored(boolean selfAuthored) {
    this.selfAuthored = selfAuthored;
  }

  /**
   * 
   * @param text
   *     The text
   */
  public void setText(String text) {
    this.text = text;
  }

}
