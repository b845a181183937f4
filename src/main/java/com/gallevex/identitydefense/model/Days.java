/*
 * Empty serializable type declaring no fields or methods.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;

public class Days implements Serializable {
}
