package com.gallevex.identitydefense.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orm.util.ContextUtil;
import com.gallevex.identitydefense.model.Child;

import java.util.ArrayList;

/**
 * Class that manages all preferences of the device
 */


public class SharedPreferencesManager {
    public static final String KEY_SHARED_PREFERENCES = "com.identityguard.privacynow.sharedPreferences";
    public static final String KEY_KEYSTORE = "com.identityguard.privacynow.KEY_KEYSTORE";
    public static final String KEY_USERNAME = "com.identityguard.privacynow.KEY_USERNAME";
    public static final String KEY_PASSWORD = "com.identityguard.privacynow.KEY_PASSWORD";
    public static final String KEY_TOKEN = "com.identityguard.privacynow.KEY_TOKEN";
    public static final String LOGIN_DATE = "LOGIN_DATE";
    public static final String TAG = "PreferencesManager";
    /**
     * constants
     * preferences it is reference of the preferences for the application
     * instance it is a single reference of the object SharedPreferencesManager
     */
    public static SharedPreferencesManager instance;
    /**
     * Backing store for every get, save and delete method here, except the Child list methods,
     * which use a separate "shared preferences" file.
     */
    public final SharedPreferences preferences;

    static {
        int sdk = Build.VERSION.SDK_INT;
        int androidVersion = Build.VERSION.SDK_INT;
    }

    /**
     * Constructor that uses context to get the sharedPrefeences
     *
     * @param context has all necessary parameters to get the SharedPreferences
     */
    public SharedPreferencesManager(Context context) {
        // All instance methods read and write this "prefs" file. MODE_PRIVATE limits it to this
        // app.
        this.preferences = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    /**
     * Method that gives the instance of SharedPreferencesManager, throws if it was not initialized
     *
     * @return the single SharedPreferencesManager instance
     */
    public static synchronized SharedPreferencesManager getInstance() {
        // getInstance never creates the instance. initialize(Context) must run first, or every
        // caller gets this exception.
        if (instance == null) {
            throw new NullPointerException("SharedPreferencesManager must be initialized first");
        }
        return instance;
    }

    public static synchronized void initialize(Context context) {
        // Only the first call creates the instance. Later calls are ignored, even with a different
        // Context.
        if (instance == null) {
            instance = new SharedPreferencesManager(context);
        }
    }

    /**
     * helper method that handles all "write" requests
     *
     * @return SharedPreferences.Editor
     */
    public final SharedPreferences.Editor getEditor() {
        // Each call returns a new editor, so a put and its commit or apply must be chained on the
        // same editor.
        return this.preferences.edit();
    }

    /**
     * Method that deletes all things written in SharedPreferences
     */
    public void deleteAll() {
        SharedPreferences.Editor editor = getEditor();
        // commit() writes synchronously and blocks the calling thread until the file is written.
        editor.clear().commit();
    }

    /**
     * Method used to delete only one key
     *
     * @param key it is the name of a Key in SharedPreferences that you want to delete
     */
    public void deleteForKey(String key) {
        getEditor().remove(key).commit();
    }

    /**
     * Reads the Child list from the separate "shared preferences" file under key "list". If
     * nothing was ever saved, json is null and Gson returns null, not an empty list.
     */
    public ArrayList<Child> getArrayList() {
        SharedPreferences prefs = ContextUtil.getSharedPreferences("shared preferences", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("list", null);
        // The anonymous TypeToken keeps the generic type, so Gson builds Child objects rather than
        // maps.
        return gson.fromJson(json, new TypeToken<ArrayList<Child>>() {
        }.getType());

    }

    /**
     * Method to get a boolean for a specific key
     *
     * @param key          Name of a key in SharedPreferences
     * @param defaultValue default value if there is no value for the key
     * @return boolean sitting in SharedPreferences for a specific key
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        return this.preferences.getBoolean(key, defaultValue);
    }

    /**
     * Method to get a long value for a specific key
     *
     * @param key          Name of a key in SharedPreferences
     * @param defaultValue default value if there is no value for the key
     * @return long value sitting in SharedPreferences for a specific key
     */
    public long getLong(String key, long defaultValue) {
        return this.preferences.getLong(key, defaultValue);
    }

    /**
     * Method to get a String value for a specific key
     *
     * @param key          Name of a key in SharedPreferences
     * @param defaultValue default value if there is no value for the key
     * @return String value sitting in SharedPreferences for a specific key
     */
    public String getString(String key, String defaultValue) {
        // An absent key returns defaultValue. A key holding a non-String value still throws
        // ClassCastException from getString.
        if (this.preferences.contains(key)) {
            return this.preferences.getString(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Method that is used to register class as listener when
     * there is changes in the SharedPreferences
     *
     * @param listener class that is listener
     */
    public void registerSharedPreferncesChaged(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences holds listeners weakly, so the caller must keep its own reference or
        // callbacks can stop arriving.
        this.preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Replaces the whole stored list with the JSON of this one. A null list is stored as the text
     * "null", which getArrayList reads back as null. apply() writes in the background.
     */
    public void saveArrayList(ArrayList<Child> list) {
        SharedPreferences prefs = ContextUtil.getSharedPreferences("shared preferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString("list", json);
        editor.apply();
    }

    /**
     * Method to save a boolean for a specific key
     *
     * @param key          Name of a key in SharedPreferences
     * @param defaultValue boolean that has to be saved for a specific key
     */
    public void saveBoolean(String key, boolean defaultValue) {
        // commit() returns only after the write completes. saveString uses apply() instead.
        getEditor().putBoolean(key, defaultValue).commit();
    }

    /**
     * Method to save a long value for a specific key
     *
     * @param key          Name of a key in SharedPreferences
     * @param defaultValue long that has to be saved for a specific key
     */
    public void saveLong(String key, long defaultValue) {
        getEditor().putLong(key, defaultValue).commit();
    }

    /**
     * Method to save a String value for a specific key
     *
     * @param key          Name of a key in SharedPreferences
     * @param defaultValue String that has to be saved for a specific key
     */
    public void saveString(String key, String defaultValue) {
        // apply() updates memory at once and writes to disk later, so a getString right after this
        // sees the new value.
        getEditor().putString(key, defaultValue).apply();
    }

    /**
     * Method that is used to unregister class as listener when
     * there is changes in the SharedPreferences
     *
     * @param listener class that is listener
     */
    public void unregisterSharedPreferncesChaged(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        this.preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
