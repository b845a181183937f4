/*
 * Builds the identifiers and device details for a session. The site identifier and token come from
 * string resources named after the app package, and the device id from the Android ID. These are
 * combined with times, a random number and the screen area, then hashed into MD5 hex strings. The
 * user id is generated only once, saved in the "NORROREN_CACHE" preferences and reused after that.
 * getInstance keeps a single instance, and the constructor also fills the static telephony manager
 * that getCountry reads.
 */
package norroren.com.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import norroren.com.Constant;

import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import timber.log.Timber;

public class SessionHelper {

  public static SessionHelper instance = null;
  public Context context;

  public static TelephonyManager telephonyManager;

  public SessionHelper(Context context) {
    this.context = context;
    telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
  }

  public static SessionHelper getInstance(Context context) {
    if (instance == null) {
      instance = new SessionHelper(context);
    }
    return instance;
  }

  /**
   * Masks each digest byte with 0xff so negative bytes are not sign-extended, and left-pads to two
   * hex digits. For example, byte 0x0a gives "a", which becomes "0a", so a 16-byte digest always
   * yields 32 characters. If MD5 is unavailable, it returns an empty string instead.
   */
  public String createMD5(String toCreate) {
    try {
      MessageDigest md = MessageDigest.getInstance("MD5");
      md.update(toCreate.getBytes());
      byte byteData[] = md.digest();
      StringBuilder sb = new StringBuilder();
      for (byte aByteData : byteData) {
        String hex = Integer.toHexString(0xff & aByteData);
        while (hex.length() < 2) {
          hex = "0" + hex;
        }
        sb.append(hex);
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) e.printStackTrace();
      Timber.e("md5 error %s" , e.getMessage());
    }
    return "";
  }

  public String getCountry() {
    return telephonyManager.getNetworkCountryIso();
  }

  public String getDeviceID() {
    return Settings.Secure.getString(
        this.context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  /**
   * Looks the resource up by its fully qualified name "<package>:string/norroren_site_id".
   * getIdentifier returns 0 when no such resource exists, so this returns null in that case.
   */
  public String getIdentifier() {
    String packageName = context.getPackageName();
    String resName = packageName.toString() +":string/norroren_site_id";

    int resId = context.getResources().getIdentifier(resName, null, null);
    if (resId != 0) {
      return context.getResources().getString(resId);
    }

    return null;
  }

  public String getOSSystem() {
    StringBuilder builder = new StringBuilder();
    try {
      builder.append("Android OS : ").append(Build.VERSION.RELEASE);

      // Scans the public fields of VERSION_CODES and appends the name of every field whose int
      // value equals the running SDK level. The object passed to getInt is ignored for static
      // fields.
      Field[] fields = Build.VERSION_CODES.class.getFields();
      for (Field field : fields) {
        String fieldName = field.getName();
        int fieldValue = field.getInt(new Object());

        if (fieldValue == Build.VERSION.SDK_INT) {
          builder.append(" ( ")
                  .append(fieldName)
                  .append(" ) ")
                  .append(" ( ")
                  .append("SDK Level = ")
                  .append(fieldValue)
                  .append(" )");
        }
      }
    } catch (Exception ex) {
      if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) ex.printStackTrace();
    } finally {
      // Returning from finally hands back whatever was built so far, even when the reflection loop
      // throws part-way through.
      return builder.toString();
    }
  }

  /**
   * The same identifier, device id and start time always produce the same session id. A null
   * identifier is concatenated as the text "null".
   */
  public String getSessionId(long startTime) {
    return createMD5(getIdentifier() + "-" + getDeviceID() + "-" + startTime);
  }

  public String getToken() {
    String packageName = context.getPackageName();
    String resName = packageName.toString() +":string/norroren_token";

    int resId = context.getResources().getIdentifier(resName, null, null);
    if (resId != 0) {
      return context.getResources().getString(resId);
    }

    return null;
  }

  public String getUserId() {
    SharedPreferences shared =
        this.context.getSharedPreferences("NORROREN_CACHE", Context.MODE_PRIVATE);
    String output = shared.getString("USER_ID", null);

    // A new id is built only when none is stored. commit writes it synchronously, so later calls
    // read the same value.
    if (output == null) {
      String input =
          generateTimeToken() + "-"
              + generateRandomNumber() + "-"
              + getDeviceID() + "-"
              + getScreenArea() + "-"
              + generateTimeToken();

      output = createMD5(input);
      SharedPreferences.Editor editor = shared.edit();
      editor.putString("USER_ID", output);
      editor.commit();
    }

    return output;
  }

  public String generateRandomNumber() {
    // Turns a value such as "0.5831..." into "0 5831..." and truncates it to 16 characters.
    String input = String.valueOf(Math.random()).replace('.', ' ');
    if (input.length() > 16) {
      input = input.substring(0, 16);
    }
    return input;
  }

  /**
   * Returns the total number of pixels on the system display, width times height, as a decimal
   * string.
   */
  public String getScreenArea() {
    return String.valueOf(
            Resources.getSystem().getDisplayMetrics().widthPixels
                * Resources.getSystem().getDisplayMetrics().heightPixels)
        .toString();
  }

  public void setUserId(String userId) {
    SharedPreferences shared =
        this.context.getSharedPreferences("NORROREN_CACHE", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = shared.edit();
    editor.putString("USER_ID", userId);
    editor.commit();
  }

  public String generateTimeToken() {
    Date dateTime = new Date();
    // Busy-waits until the millisecond clock ticks, counting loop iterations. The count therefore
    // depends on device speed and adds variation to the token, which is the date text cut to 16
    // characters followed by the count.
    int counter = 0;

    while (dateTime.getTime() == new Date().getTime()) counter++;

    String firstPart = dateTime.toString();
    String lastPart = String.valueOf(counter);

    if (firstPart.length() > 16) {
      firstPart = firstPart.substring(0, 16);
    }

    if (lastPart.length() > 16) {
      lastPart = lastPart.substring(0, 16);
    }

    return firstPart + lastPart;
  }

  public String getPlatform() {
	  return "";
  }
}
