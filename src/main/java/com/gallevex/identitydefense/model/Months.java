/*
 * Empty Serializable class with no fields or methods, so it carries no data.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;

public class Months implements Serializable {

}
