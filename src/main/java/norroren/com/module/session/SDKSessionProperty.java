/*
 * Gathers the identifying details of a new session from SessionHelper and ConfigureHelper: token,
 * identifier, user, platform, country, OS and the configuration text. It saves them as a
 * SessionProperty row during construction. Later changes to the user id and to the start or end
 * epoch go through the setters, which update both the field and the row and then save the row
 * again.
 */
package norroren.com.module.session;

import android.content.Context;

import norroren.com.helper.ConfigureHelper;
import norroren.com.helper.SessionHelper;
import norroren.com.model.SessionProperty;

public class SDKSessionProperty {

    public String token;
    public String identifier;
    public String sessionId;

    public String userId;

    public String platform;
    public String country;
    public String osSystem;
    public String configuration;

    public long sessionStartEpoch;
    public long sessionEndEpoch;

    public SessionProperty sessionProperty;

    public SessionHelper sessionHelper;
    public ConfigureHelper configureHelper;

    public SDKSessionProperty(Context context) {
        sessionHelper = SessionHelper.getInstance(context);
        configureHelper = ConfigureHelper.getInstance(context);
        // The start epoch is taken first because the session id is derived from it a few lines
        // below.
        sessionStartEpoch = System.currentTimeMillis();
        token = sessionHelper.getToken();
        identifier = sessionHelper.getIdentifier();
        sessionId = sessionHelper.getSessionId(getSessionStartEPOCH());
        userId = sessionHelper.getUserId();
        platform = sessionHelper.getPlatform();
        country = sessionHelper.getCountry();
        osSystem = sessionHelper.getOSSystem();
        configuration = configureHelper.getConfiguration().toString();

        // The end epoch is saved as 0 until saveSessionEndEPOCH runs.
        sessionProperty = new SessionProperty(getToken(), getIdentifier(), getSessionId(), getUserId(), getPlatform(), getCountry(), getOsSystem(), getSessionStartEPOCH(), 0L, getConfiguration());
        sessionProperty.save();

    }

    public String getToken() {
        return token;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCountry() {
        return country;
    }

    public String getOsSystem() {
        return osSystem;
    }

    public String getConfiguration()
    {
        return configuration;
    }

    /**
     * Updates SessionHelper, this object's field and the saved row together, so all three hold the
     * same user id.
     */
    public void setUserId(String userId) {

        // update shared preference
        sessionHelper.setUserId(userId);

        this.userId = userId;
        this.sessionProperty.userId = userId;
        this.sessionProperty.save();
    }

    public long getSessionStartEPOCH() { return sessionStartEpoch; }

    /**
     * Changing the start epoch leaves sessionId as it is, since the id was derived from the
     * earlier epoch in the constructor.
     */
    public void saveSessionStartEPOCH(long sessionStartEPOCH) {
        this.sessionStartEpoch = sessionStartEPOCH;
        sessionProperty.sessionStartEPOCH = this.sessionStartEpoch;
        sessionProperty.save();

    }

    /**
     * Stamps the end with the current time; calling it again replaces the earlier end.
     */
    public void saveSessionEndEPOCH() {
        sessionEndEpoch = System.currentTimeMillis();
        sessionProperty.sessionEndEPOCH = sessionEndEpoch;
        sessionProperty.save();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Token: " + token + " \n");
        builder.append("Identifier: " + identifier + "\n");
        builder.append("Session Id: " + sessionId + " \n");
        builder.append("User Id: " + userId + "\n");
        builder.append("Platform: " + platform + " \n");
        builder.append("Country: " + country + "\n");
        builder.append("OS System: " + osSystem + "\n");

        return builder.toString();
    }
}
