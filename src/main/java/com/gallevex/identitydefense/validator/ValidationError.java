/*
 * Result of a validation check: an error flag plus an optional message, which the validators set
 * through setMessage after using the one-argument constructor.
 */
package com.gallevex.identitydefense.validator;

public class ValidationError {

    public boolean error;
    public String message;

    public ValidationError(boolean error) {
        this.error = error;
    }

    public ValidationError(boolean error, String message) {
        this.error = error;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
