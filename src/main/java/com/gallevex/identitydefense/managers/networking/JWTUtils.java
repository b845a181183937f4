/*
 * Decodes a dot-separated token into JSON: decoded splits it and hands each part to decodeSegment,
 * which Base64url-decodes, reads UTF-8 and parses with Gson.
 */
package com.gallevex.identitydefense.managers.networking;

import android.util.Base64;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;

public class JWTUtils {
    public static JsonElement decodeSegment(String segment)
            throws UnsupportedEncodingException{
        byte[] bytes = Base64.decode(segment, Base64.URL_SAFE | Base64.NO_WRAP);
        String txt = new String(bytes, "UTF-8");

        return new JsonParser().parse(txt);
    }

    public static JsonObject decoded(String token)  throws Exception {
        JsonObject jsonObject = new JsonObject();
        // Only segments 0 and 1 are read; a token with fewer than two segments throws
        // ArrayIndexOutOfBoundsException.
        String[] segments = token.split("\\.");
        try {
            jsonObject.add("header", decodeSegment(segments[0]));
            jsonObject.add("body", decodeSegment(segments[1]));
        } catch (UnsupportedEncodingException e) {
        }
        return jsonObject;
    }
}
