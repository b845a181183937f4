/*
 * Fixed set of alert filter choices, including a NONE value.
 */
package com.gallevex.identitydefense.model;

public enum AlertFilterType {
    CREDIT,
    DARKWEB,
    FINANCIAL,
    HIGHRISK,
    PUBLICRECORD,
    SOCIALMEDIA,
    NONE
}
