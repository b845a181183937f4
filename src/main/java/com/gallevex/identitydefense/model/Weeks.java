/*
 * Declares an empty Serializable type with no fields or behaviour.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;

public class Weeks implements Serializable {
}
