package norroren.com.helper;

import android.content.Context;

import norroren.com.Constant;
import norroren.com.callback.UserIdFilterCallback;
import norroren.com.module.configure.SDKConfigurer;
import norroren.com.task.HTTPTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UserFilterConfigCallback;

public class UserIdFilterHelper {
  public static UserIdFilterHelper instance = null;
  public Context context;

  /**
   * Constructor
   *
   * @param context
   */
  public UserIdFilterHelper(Context context) {
    this.context = context;
  }

  /**
   * Get instance method to ensure singleton object
   *
   * @param context context of source activity
   * @return the instance of UserIdFilterHelper
   */
  public static UserIdFilterHelper getInstance(Context context) {
    if (instance == null) {
      instance = new UserIdFilterHelper(context);
    }
    return instance;
  }

  /**
   * Converts a JSONObject to a Map object
   *
   * @param object the JSONObject
   * @return the map object
   */
  public static Map<String, Object> jsonToMap(JSONObject object) throws JSONException {
    Map<String, Object> map = new HashMap<String, Object>();

    // A JSONObject.NULL argument yields an empty map instead of being converted.
    if (object != JSONObject.NULL) {
      map = toMap(object);
    }

    return map;
  }

  /**
   * Converts JSONArray to a List
   * @param array the JSONArray
   * @return the List
   */
  public static List<Object> toList(JSONArray array) throws JSONException {
    List<Object> list = new ArrayList<Object>();

    for (int i = 0; i < array.length(); i++) {
      Object value = array.get(i);

      // Nested arrays become Lists and nested objects become Maps, at any depth. Other values,
      // including JSONObject.NULL, are kept as they are.
      if (value instanceof JSONArray) {
        value = toList((JSONArray) value);
      } else if (value instanceof JSONObject) {
        value = toMap((JSONObject) value);
      }

      list.add(value);
    }

    return list;
  }

  /**
   * Converts a JSONObject to a Map object
   *
   * @param object the JSONObject
   * @return the HashMap object
   */
  public static Map<String, Object> toMap(JSONObject object) throws JSONException {
    Map<String, Object> map = new HashMap<String, Object>();

    Iterator keysItr = object.keys();
    while (keysItr.hasNext()) {
      String key = (String) keysItr.next();
      Object value = object.get(key);

      if (value instanceof JSONArray) {
        value = toList((JSONArray) value);
      } else if (value instanceof JSONObject) {
        value = toMap((JSONObject) value);
      }

      map.put(key, value);
    }

    return map;
  }

  /**
   * Checks to see if the user is enabled
   * @param norrorenUserId the String user id
   * @param callback the UserIdFilterCallback
   */
  public void checkEnabledForUser(final String norrorenUserId, final UserIdFilterCallback callback) {
    // Returns without invoking the callback when the user ID is null or empty.
    if (norrorenUserId == null || norrorenUserId.length() <= 0) return;

    SDKConfigurer sdkConfigurer = SDKConfigurer.getInstance(context);
    if (sdkConfigurer != null) {
      SessionHelper sessionHelper = sdkConfigurer.getSessionHelper();
      String identifier = sessionHelper.getIdentifier();
      String token = sessionHelper.getToken();
      String configUrl = sdkConfigurer.getConfigUrl();
      String encodedNorrorenUserId = norrorenUserId;

      try {
        // The ID is UTF-8 encoded so reserved characters cannot break the query string. If
        // encoding fails, the raw ID is used.
        encodedNorrorenUserId = URLEncoder.encode(norrorenUserId, "utf-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }

      // configUrl is joined directly to the path, so it must already end with the path separator.
      String userConfigUrl = configUrl + "userfilter/config?userid=" + encodedNorrorenUserId;

      Map<String, String> headerValues = new HashMap<>();
      headerValues.put(Constant.DEFAULT_VALUE.HEADER_IDENTIFIER,identifier);
      headerValues.put(Constant.DEFAULT_VALUE.HEADER_TOKEN, token);

      // The site identifier and token from the app's resources authenticate the request. The
      // callback receives the encoded ID, not the raw one.
      HTTPTask.getInstance().get(userConfigUrl, Headers.of(headerValues), new UserFilterConfigCallback(userConfigUrl, encodedNorrorenUserId, callback));

    }
  }
}
