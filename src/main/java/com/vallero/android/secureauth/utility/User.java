/*
 * Immutable value pair: both fields are final, set once by the constructor and returned by the
 * getters as given, with no check for null or empty values.
 */
package com.vallero.android.secureauth.utility;

/**
 * The credentials kept behind the fingerprint: the user id and the secret it signs in with.
 */
public class User {

    private final String userId;
    private final String userSecret;

    public User(String userId, String userSecret) {
        this.userId = userId;
        this.userSecret = userSecret;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserSecret() {
        return userSecret;
    }
}
