/*
 * Serializable holder for a case number and three plain alert text fields.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;

public class DirectAlert implements Serializable{
  public String caseNumber;
  public String whatWasFound;

  public String whatDoesThisMean;
  public String whatDoIDoNow;
}
