/*
 * Holds one fingerprint failure as a title, a message, a numeric code and an exception, behind the
 * GenericError interface. Titles are the string constants at the top. The dialog branches on them
 * with contentEquals, so a new kind of failure needs a new constant here and a matching branch
 * there. Each of the three constructors fills in the fields it is not given: a missing code
 * becomes -999, and a missing exception is built from the title.
 */
package com.vallero.android.secureauth.fingerprint.error;

public class FingerprintError implements  GenericError{

    public static final String FINGERPRINT_AUTHENTICATION_HELP = "FINGERPRINT_AUTHENTICATION_HELP";
    public static final String FINGERPRINT_AUTHENTICATION_ERROR = "FINGERPRINT_AUTHENTICATION_ERROR";
    public static final String FINGERPRINT_AUTHENTICATION_FAILED = "FINGERPRINT_AUTHENTICATION_FAILED";
    public static final String FINGERPRINT_AUTHENTICATION_CANCELLED_FOR_PASSWORD = "FINGERPRINT_AUTHENTICATION_CANCELLED_FOR_PASSWORD";
    public static final String FINGERPRINT_AUTHENTICATION_CANCELLED_FOR_ERROR = "FINGERPRINT_AUTHENTICATION_CANCELLED_FOR_ERROR";
    public static final String FINGERPRINT_AUTHENTICATION_CANCELLED_FOR_DISMISS = "FINGERPRINT_AUTHENTICATION_CANCELLED_FOR_DISMISS";
    public static final String FINGERPRINT_AUTHENTICATION_CANCELLED_NOT_AVAILABLE = "FINGERPRINT_AUTHENTICATION_CANCELLED_NOT_AVAILABLE";
    /**
     * FingerprintUiHelper also uses this value as the no-match message, but the dialog shows its
     * own string for that case.
     */
    public static final String FINGERPRINT_AUTHENTICATION_FAILED_NO_MATCH = "FINGERPINT_NO_MATCH";

    public static final String FINGERPRINT_SECURITY_EXCEPTION = "FINGERPRINT_SECURITY_EXCEPTION";
    public static final String FINGERPRINT_GENERIC_EXCEPTION = "FINGERPRINT_GENERIC_EXCEPTION";
    public static final String MISSING_PERMISSIONS_FP = "Missing permissions for fingerprint";



    //Generic Error code
    public static int FINGERPRINT_GENERIC_ERROR_CODE=-999;
    //See SDK documentation for relevant error codes
    //Success
    public static final int FP_SUCCESS = 1;

    //Failure
    public static final int FP_GENERIC_FAILURE = 0;

    //Initialization errors
    //Keyguard is not secure
    public static final int    FP_INIT_KEYGUARD_NOT_SECURE = -1;
    //Fingerprints are not registered
    public static final int    FP_INIT_FINGERPRINTS_NOT_ENROLLED = -2;
    //Missing permissions
    public static final int    FP_INIT_MISSING_PERMISSIONS = -3;
    //No hardware detected
    public static final int FP_INIT_HARDWARE_NOT_DETECTED = -4;
    //No user found
    public static final int FP_NO_USER_FOUND = -5;


    public Exception exception;
    public String title;
    public String message;
    public int errorCode;

    /**
     * Constructor
     * @param title
     */
    public FingerprintError(String title) {
        this.title = title;
        // A placeholder exception built from the title means getException returns a non-null value
        // for errors made by this constructor.
        this.exception = new Exception(title);
        this.message = title;
        this.errorCode = FINGERPRINT_GENERIC_ERROR_CODE;
    }

    /**
     *
     * @param exception
     * @param title
     */
    public FingerprintError (Exception exception, String title){
        this.exception = exception;
        this.title = title;
        // The message is whatever the exception carries, which is null if the exception was
        // created without one.
        this.message = this.exception.getMessage();
        this.errorCode = FINGERPRINT_GENERIC_ERROR_CODE;
    }

    /**
     *
     * @param code
     * @param title
     * @param message
     */
    public FingerprintError(int code, String title, String message) {
        this.title = title;
        // For errors from FingerprintUiHelper, this is the system's error or help id, passed
        // through unchanged.
        this.errorCode = code;
        this.title = title;
        this.message = message;
        this.exception = new Exception(title);
    }
    public int getErrorCode() {
        return this.errorCode;
    }

    public Exception getException() {
        return this.exception;
    }

    @Override
    public String getMessage() {
            return this.message;
    }

    @Override
    public String getTitle() {
        return this.title;
    }
}
