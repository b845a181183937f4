package norroren.com.helper;

import android.content.Context;

import norroren.com.Constant;
import norroren.com.model.SessionProperty;
import norroren.com.module.configure.SDKConfigurer;

import com.orm.SugarRecord;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Helps to grab different configuration datas.
 */
public final class ConfigureHelper {
    /**
     * Lazily created singleton that keeps the first context it is given.
     */
    public static ConfigureHelper instance;
    public Context context;

    public ConfigureHelper(Context context) {
        this.context = context;
    }

    public static ConfigureHelper getInstance(Context context) {
        if (instance == null)
            instance = new ConfigureHelper(context);

        return instance;
    }

    /**
     * Returns null until getInstance(Context) has run once.
     */
    public static ConfigureHelper getInstance() {
        return instance;
    }

    /**
     * Return whether the site has been configured or not.
     *
     * @return boolean Whether the site has been configured or not.
     */
    public boolean isConfigured() {
        return SDKConfigurer.getInstance(context).currentConfiguration != null;
    }

    /**
     * Return a JSONObject containing the whole configuration set for a site.
     *
     * @return JSONObject The configuration from a site.
     */
    public JSONObject getConfiguration() {
        // Never returns null: both an unparsable configuration and a missing one give an empty
        // JSONObject.
        try {
            if (isConfigured()) {
                return new JSONObject(SDKConfigurer.getInstance(context).currentConfiguration);
            } else
                return new JSONObject();
        } catch (Exception e) {
            // Swallow exception on PROD
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name()))
                e.printStackTrace();
        }
        return new JSONObject();
    }

    public JSONObject getSessionConfiguration(String sessionId){
        try{
           // The first matching row wins. With no row the site-wide configuration is used.
           List<SessionProperty> props = SugarRecord.find(SessionProperty.class, "session_id = ?", sessionId);
           if (props.size() > 0){
               SessionProperty prop = props.get(0);
               return new JSONObject(prop.sessionConfig);
           } else
               return getConfiguration();
        } catch (JSONException je){
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name()))
                je.printStackTrace();
            return getConfiguration();
        }
    }

    /**
     * Return the configuration value found at a dot-separated key path.
     *
     * @param key The JSONObject key path.
     * @return object The value of the key; null on failure.
     */
    public Object getConfiguration(String key) {
        Object result = null;
        try {
            result = getConfiguration();
            if (result == null)
                return result; //Callers are responsible for null checking.
            // Example: "a.b" on {"a":{"b":1}} yields 1. For "a.x", the lookup of x fails and null
            // is returned.
            String[] levels = key.split("\\.");
            for (String level : levels) {
                result = ((JSONObject) result).get(level);
            }
        } catch (Exception e) {
            Timber.d("Error In Getting Configuration Parameter.Reason: " + e.getMessage());
            e.printStackTrace();
            result = null;
        } finally {
            // Returning from finally discards any exception, so a failure never reaches the
            // caller.
            return result;
        }
    }

    public Object getSessionConfiguration(String sessionId, String key) {
        Object result = null;
        try {
            result = getSessionConfiguration(sessionId);
            if (result == null)
                return result; //Callers are responsible for null checking.
            String[] levels = key.split("\\.");
            for (String level : levels) {
                result = ((JSONObject) result).get(level);
            }
        } catch (Exception e) {
            Timber.e( "Error In Getting Configuration Parameter.Reason: " + e.getMessage());
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name()))
                e.printStackTrace();
            result = null;
        } finally {
            return result;
        }
    }

    /**
     * Walks the path starting from inputObj. If inputObj is not a JSONObject or a key is missing,
     * null is returned.
     */
    public Object getConfiguration(Object inputObj, String key) {
        Object result = inputObj;
        try {
            if (inputObj == null)
                return result; //Callers are responsible for null checking.
            String[] levels = key.split("\\.");
            for (String level : levels) {
                result = ((JSONObject) result).get(level);
            }
        } catch (Exception e) {
            Timber.d("Error In Getting Configuration Parameter.Reason: " + e.getMessage());
            if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name()))
                e.printStackTrace();
            result = null;
        } finally {
            return result;
        }
    }
}
