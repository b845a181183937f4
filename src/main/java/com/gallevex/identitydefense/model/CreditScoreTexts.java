package com.gallevex.identitydefense.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for the three explanatory texts attached to a credit score factor. All fields are
 * exposed for both reading and writing.
 */
public class CreditScoreTexts implements Serializable {

  @SerializedName("explain")
  @Expose
  public String explain;
  @SerializedName("cando")
  @Expose
  public String cando;
  @SerializedName("factor")
  @Expose
  public String factor;

  /**
   * No args constructor for use in serialization
   * 
   */
  public CreditScoreTexts() {
  }

  /**
   * 
   * @param explain
   * @param cando
   * @param factor
   */
  public CreditScoreTexts(String explain, String cando, String factor) {
    super();
    this.explain = explain;
    this.cando = cando;
    this.factor = factor;
  }

  /**
   * 
   * @return
   *     The cando
   */
  public String getCando() {
    return cando;
  }

  /**
   * 
   * @return
   *     The explain
   */
  public String getExplain() {
    return explain;
  }

  /**
   * 
   * @return
   *     The factor
   */
  public String getFactor() {
    return factor;
  }

  /**
   * 
   * @param cando
   *     The cando
   */
  public void setCando(String cando) {
    this.cando = cando;
  }

  /**
   * 
   * @param explain
   *     The explain
   */
  public void setExplain(String explain) {
    this.explain = explain;
  }

  /**
   * 
   * @param factor
   *     The factor
   */
  public void setFactor(String factor) {
    this.factor = factor;
  }

  /**
   * These with* methods change this instance and return it for chaining. They never create a copy.
   */
  public CreditScoreTexts withCando(String cando) {
    this.cando = cando;
    return this;
  }

  public CreditScoreTexts withExplain(String explain) {
    this.explain = explain;
    return this;
  }

  public CreditScoreTexts withFactor(String factor) {
    this.factor = factor;
    return this;
  }

}
