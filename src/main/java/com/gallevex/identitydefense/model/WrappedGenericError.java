/*
 * Wraps a single GenericError under the field name error, nesting the error object one level down.
 */
package com.gallevex.identitydefense.model;

import java.io.Serializable;

public class WrappedGenericError implements Serializable {
    public GenericError error;

    public GenericError getError() {
        return this.error;
    }

    public void setError(GenericError genericError) {
        this.error = genericError;
    }
}
