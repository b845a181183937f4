/*
 * Static helpers with no shared state beyond the log tag, covering URL checks and normalization,
 * SHA-256 hex digests, text spans, cookie lookup, reading claims from the app's auth JWT,
 * account-type labels and a refresh broadcast. sanitizeUrl builds on isUrlHttp and isUrlHttps,
 * which both use isUrlCompliantToProtocol. The three JWT readers share one pattern: decode the
 * token, then read one field of the "body" object. Decode failures and missing fields give null or
 * "" instead of throwing. callRefreshApi is the hook that the lifecycle keep-alive timer calls.
 */
package com.gallevex.identitydefense.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.webkit.CookieManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.vallero.android.secureauth.utility.Log;
import com.gallevex.identitydefense.R;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.managers.networking.JWTUtils;
import com.gallevex.identitydefense.validator.ValidationError;
import com.gallevex.identitydefense.viewcontrollers.common.SpaceSpan;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * A common class for all helper functions.
 */
public class Common{
    private static final String TAG = "Common";


    public static String getDomainName(String url) {
        try {
            URI uri = new URI(url);
            String domain = uri.getHost();
            return domain.startsWith("www.") ? domain.substring(4) : domain;
        }catch (Exception e){
            Log.e(TAG, e.getMessage());
            return null;
        }
    }


    public static boolean isUrlCompliantToProtocol(URL url, String protocol) {
        if (url == null || TextUtils.isEmpty(url.getProtocol()) || TextUtils.isEmpty(protocol)) {
            return false;
        }
        // The protocol must match exactly, so "https" does not satisfy a check for "http".
        return url.getProtocol().contentEquals(protocol);
    }


    public static boolean isUrlHttp(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return false;
        }
        try {
            return isUrlCompliantToProtocol(new URL(urlString), "http");
        } catch (Exception e) {
            Log.e(TAG, "Malformed url in http check");
            return false;
        }
    }

    public static boolean isUrlHttps(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return false;
        }
        try {
            return isUrlCompliantToProtocol(new URL(urlString), "https");
        } catch (Exception e) {
            Log.e(TAG, "Malformed url in https check");
            return false;
        }
    }

    public static void openUrl(Context context, String uriOrHref) {
        Intent browserIntent = new Intent("android.intent.action.VIEW");
        // The URI is not checked here. If no app handles ACTION_VIEW for it, startActivity throws
        // ActivityNotFoundException.
        browserIntent.setData(Uri.parse(uriOrHref));
        context.startActivity(browserIntent);
    }

    public static Locale getCurrentLocale(){
        return AppEntry.getContext().getResources().getConfiguration().locale;
    }

    /**
     * Returns true only when error reports no error. The field shows the error's message, or no
     * error text when there is none.
     */
    public static boolean setError(TextInputLayout field, ValidationError error){
        boolean bRet;
        field.setError(null);
        if (error.isError()) {
            bRet = false;
            field.setError(error.getMessage());
        } else {
            bRet = true;
            field.setError(null);
        }
        return bRet;
    }

    public static String sha256(String base) {
        try{
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // Hashes the UTF-8 bytes, so a null base throws here and the exception is not caught.
            byte[] hash = digest.digest(base.getBytes("UTF-8"));
            StringBuffer hexString = new StringBuffer();

            for (int i = 0; i < hash.length; i++) {
                // Masking with 0xff turns a signed byte into 0..255, so -1 becomes "ff". A single
                // digit such as "a" gets a leading zero to become "0a", which keeps the output at
                // 64 lowercase hex characters.
                String hex = Integer.toHexString(0xff & hash[i]);
                if(hex.length() == 1) hexString.append('0');
                hexString.append(hex);
            }

            return hexString.toString();
        } catch(NoSuchAlgorithmException ex) {
            Log.e(TAG, "No such alogirthm while generating sha");
        }catch (UnsupportedEncodingException unsupportedExceotion){
            Log.e(TAG, "Unsupported encoding while generating sha");

        }
        // Reached only when the algorithm or the encoding is unavailable, and returns an empty
        // string.
        return "";
    }

    public static String sanitizeUrl(String urlIn){
        String sanitizedUrl = "";
        if(urlIn == null || TextUtils.isEmpty(urlIn)){
            return sanitizedUrl;
        }
        if (!isUrlHttp(urlIn) && !isUrlHttps(urlIn)) {
            try {
                Log.d(TAG, "New url input=" + urlIn);
                URL forcedHttps = new URL("https", urlIn, "");
                sanitizedUrl = forcedHttps.toString();
                Log.d(TAG, "New url output=" + sanitizedUrl);
            } catch (Exception e) {
                Log.e(TAG, "Malformed new url", e);
            }
        }
        else{
            sanitizedUrl = urlIn;
        }
        return sanitizedUrl;
    }

    public static void addSpaceSpans(Editable s, int[] positionsIn) {
        // Positions are 1-based and each span covers the character just before the position. For
        // example, positions {4,8} on "12345678" mark the characters at indexes 3 and 7. Positions
        // past the length are skipped, and a position of 0 would give a start of -1.
        int length = s.length();
        for (int position : positionsIn) {
            if (position <= length) {
                s.setSpan(new SpaceSpan(),position - 1, position,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /**
     * Returns the text after the first '=' of the first cookie whose text contains cookieName. The
     * match is on a substring, so cookie order decides which one wins. Returns null if no cookies
     * match.
     */
    public static String getCookie(String siteName,String cookieName){
        String cookieValue = null;

        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie(siteName);
        if(cookies!=null) {
            // The entries are split on ';' without trimming, so every entry after the first begins
            // with a space, and the returned value is not trimmed either.
            String[] cookiePairs = cookies.split(";");
            for (String cookie : cookiePairs) {
                if (cookie.contains(cookieName)) {
                    String[] nameAndValue = cookie.split("=", 2);
                    cookieValue = nameAndValue[1];
                    break;
                }
            }
        }
    return cookieValue;
    }

    public static String  getJwtUserId(){
        String userId=null;
        // Returns null on any decode error or missing body.sub. The second catch also swallows
        // values of the wrong type.
        String token=AppEntry.getAuthToken();
        JsonObject payloadJson;
        try{
            payloadJson=JWTUtils.decoded(token);
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
            return null;
        }
        try{
            if(payloadJson!=null && payloadJson.has("body") && payloadJson.get("body").getAsJsonObject().has("sub") ) {
                userId = payloadJson.get("body").getAsJsonObject().get("sub").getAsString();
            }

        }catch (Exception e){

        }
        return userId;

    }

    public static String getJwtXsrfToken(){
        // Unlike getJwtUserId, this returns "" rather than null when the token cannot be decoded
        // or has no body.xsrfToken.
        String xsrf="";
        String token=AppEntry.getAuthToken();
        JsonObject payloadJson;
        try{
            payloadJson=JWTUtils.decoded(token);
        }catch (Exception e){
            Log.e(TAG,"Error decoding jwt for xsrf token");
            return xsrf;
        }
        try{
            if(payloadJson!=null && payloadJson.has("body") && payloadJson.get("body").getAsJsonObject().has("xsrfToken") ) {
                xsrf = payloadJson.get("body").getAsJsonObject().get("xsrfToken").getAsString();
            }

        }catch (Exception e){
            Log.e(TAG,"Error parsing jwt for xsrf token");
        }
        return xsrf;

    }

    public static String getJwtExpTime(){
        // Returns the exp claim as text, unchanged from the payload, or "" when it is absent or
        // cannot be read.
        String expTime="";
        String token=AppEntry.getAuthToken();
        JsonObject payloadJson;
        try{
            payloadJson=JWTUtils.decoded(token);
        }catch (Exception e){
            Log.e(TAG,"Error decoding jwt for xsrf token");
            return expTime;
        }
        try{
            if(payloadJson!=null && payloadJson.has("body") && payloadJson.get("body").getAsJsonObject().has("exp") ) {
                expTime = payloadJson.get("body").getAsJsonObject().get("exp").getAsString();
            }

        }catch (Exception e){
            Log.e(TAG,"Error parsing jwt for xsrf token");
        }
        return expTime;

    }

    /**
     * Maps server account keys to localized labels by position in R.array.account_types. The array
     * order must stay prompt, checking, savings, retirement, investment, as the add-item spinner
     * reads it. Unknown keys give "", and a null
     * key throws.
     */
    public static String getAccountType(String accountTypeReceived){
        String accountType;
        // Index 0, the prompt, is never returned, and the resource array is read again on every
        // call.
        switch(accountTypeReceived) {
            case "checking":
                accountType=AppEntry.getContext().getResources().getStringArray(R.array.account_types)[1];
                break;
            case "savings":
                accountType=AppEntry.getContext().getResources().getStringArray(R.array.account_types)[2];
                break;
            case "retirement":
                accountType=AppEntry.getContext().getResources().getStringArray(R.array.account_types)[3];
                break;
            case "investment":
                accountType=AppEntry.getContext().getResources().getStringArray(R.array.account_types)[4];
                break;
            default:
                accountType="";
                break;
        }
        return accountType;

    }

    public static void callRefreshApi(){
        // Sent only within this process through LocalBroadcastManager, so it reaches only
        // receivers registered there for the "refresh_token" action. Nothing happens if none are
        // registered.
        Intent intent = new Intent("refresh_token");
        LocalBroadcastManager.getInstance(AppEntry.getContext()).sendBroadcast(intent);
    }
}
