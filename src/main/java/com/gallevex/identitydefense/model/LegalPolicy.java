/*
 * Holds a policy text with its version, type and enabledAt string; only content has a getter.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;

public class LegalPolicy implements Serializable {

    public String content;
    public int version;
    public String type;
    public String enabledAt;

    /** Getter for field: content */
    public String getContent() {
        return content;
    }

}
