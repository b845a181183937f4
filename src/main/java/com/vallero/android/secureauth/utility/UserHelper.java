/*
 * Keeps one registered user in shared preferences as an encrypted string plus a separately saved
 * initialization vector. Registration joins the user ID and secret with the U+001E character,
 * encrypts the result through KeyStoreHelper with a cipher the caller supplies, and stores it; the
 * IV is stored only through a separate saveIv call. Reading back decrypts the stored string with
 * the given cipher and splits it at the first U+001E into a User. A user counts as registered only
 * when both entries are non-empty, and removal overwrites both with empty strings instead of
 * deleting the keys.
 */
package com.vallero.android.secureauth.utility;

import android.content.Context;
import android.text.TextUtils;

import com.vallero.android.secureauth.keystore.KeyStoreHelper;

import javax.crypto.Cipher;

public class UserHelper {

    private static final String TAG = "UserHelper";
    /**
     * Both keys must hold non-empty values for isUserRegistered to return true.
     */
    private static final String PREF_ENC_SECRET = "enc_secret";
    private static final String PREF_IV = "iv";

    /**
     * An incomplete pair is treated as no user: if either entry is empty, both are cleared before
     * returning false, so a saved secret with no IV is wiped.
     */
    public static boolean isUserRegistered(Context context) {
        String encryptedSecret = SharedPreferencesHelper.getPreferenceString(context, PREF_ENC_SECRET);
        if (TextUtils.isEmpty(encryptedSecret)) {
            Log.e(TAG, "No user registered as enc secret not found");
            removeRegisteredUser(context);
            return false;
        }
        // if encrypted secret exists, it should have an initialization vector too
        String iv = SharedPreferencesHelper.getPreferenceString(context, PREF_IV);
        if (TextUtils.isEmpty(iv)) {
            Log.e(TAG, "No user registered as IV not found");
            removeRegisteredUser(context);
            return false;
        }
        return true;
    }

    /**
     * Removes the saved encrypted secret and IV from SharedPrefs
     *
     * @param context to interact with shared prefs
     */
    public static void removeRegisteredUser(Context context) {
        Log.d(TAG, "Removing registered user");
        // save empty string to prefs for encrypted secret
        SharedPreferencesHelper.setPreferenceString(context, PREF_ENC_SECRET, "");
        // save empty string to prefs for initialization vector
        SharedPreferencesHelper.setPreferenceString(context, PREF_IV, "");
    }

    /**
     * Saves only the encrypted secret; the caller must also call saveIv, or the next
     * isUserRegistered call finds the IV empty and erases the secret.
     */
    public static boolean registerUser(Context context, User user, Cipher cipher,
            KeyStoreHelper keyStoreHelper) {
        // Check User ID
        if (TextUtils.isEmpty(user.getUserId())) {
            Log.e(TAG, "User ID is empty");
            return false;
        }
        // Check Password
        if (TextUtils.isEmpty(user.getUserSecret())) {
            Log.e(TAG, "Password is empty");
            return false;
        }
        // Encrypt secret and save to SharedPrefs
        String encryptedSecret = keyStoreHelper.encryptString(cipher, user.getUserId() + '\u001E' + user.getUserSecret());
        if (!TextUtils.isEmpty(encryptedSecret)) {
            Log.d(TAG, "Encrypted Secret saved to SP");
            SharedPreferencesHelper.setPreferenceString(context, PREF_ENC_SECRET, encryptedSecret);
        } else {
            Log.e(TAG, "Encrypted secret is empty - could not register user");
            return false;
        }
        return true;
    }

    /**
     * Returns an empty string when no secret has been saved or after removeRegisteredUser.
     */
    public static String getUserEncryptedSecret(Context context) {
        return SharedPreferencesHelper.getPreferenceString(context, PREF_ENC_SECRET);
    }

    public static String getIv(Context context) {
        return SharedPreferencesHelper.getPreferenceString(context, PREF_IV);
    }

    /**
     * Saves the IV for the key to SharedPreferences
     *
     * @param context to interact with shared prefs
     * @param iv      initialization vector of cipher
     * @return true if successful else false
     */
    public static boolean saveIv(Context context, String iv) {
        // An empty IV is rejected without touching the stored value.
        if (TextUtils.isEmpty(iv)) {
            Log.e(TAG, "IV is empty");
            return false;
        }
        SharedPreferencesHelper.setPreferenceString(context, PREF_IV, iv);
        Log.d(TAG, "IV saved to SP");
        return true;
    }

    /**
     * Returns null on any failure: no stored secret, an empty decryption result, no usable
     * separator, or an empty secret after it.
     */
    public static User getRegisteredUser(Context context, Cipher cipher, KeyStoreHelper keyStoreHelper) {
        String encryptedSecret = getUserEncryptedSecret(context);
        if (!TextUtils.isEmpty(encryptedSecret)) {
            Log.d(TAG, "Found encrypted secret");
            String userAndSecret = keyStoreHelper.decryptString(cipher, encryptedSecret);
            if (!TextUtils.isEmpty(userAndSecret)) {
                int separator = userAndSecret.indexOf('\u001E');
                // indexOf gives -1 when the separator is absent and 0 when the ID is empty, so
                // both cases reach the parse error below; splitting at the first separator keeps
                // any later U+001E characters inside the secret.
                if (separator > 0) {
                    String userId = userAndSecret.substring(0, separator);
                    String secret = userAndSecret.substring(separator + 1, userAndSecret.length());
                    if (!TextUtils.isEmpty(userId)) {
                        if (!TextUtils.isEmpty(secret)) {
                            return new User(userId, secret);
                        } else {
                            Log.d(TAG, "Error parsing user: Password is empty");
                        }
                    } else {
                        Log.d(TAG, "Error parsing user: Email is empty");
                    }
                } else {
                    Log.e(TAG, "Error parsing user");
                }
            } else {
                Log.e(TAG, "Decrypted User is empty");
            }
        }
        return null;
    }
}
