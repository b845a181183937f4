/*
 * Fetches the SDK configuration through two chained HTTP GETs and keeps the result in memory.
 * fetch first asks a fixed endpoint for an encoded base address and decodes it into configUrl. It
 * then requests the configuration from that address, sending the stored identifier and token as
 * headers, and configCallback handles the reply. A 200 reply whose JSON has a token key goes to
 * applyConfiguration, which stores it and lets LifecycleCallback check whether to start a session.
 * Other outcomes notify the optional ConfigurationListener or are only logged.
 */
package norroren.com.module.configure;

import android.content.Context;
import android.util.Base64;

import norroren.com.Norroren;
import norroren.com.Constant;
import norroren.com.norroren_interface.ConfigurationListener;
import norroren.com.callback.LifecycleCallback;
import norroren.com.helper.ConfigureHelper;
import norroren.com.helper.GeneralHelper;
import norroren.com.helper.SessionHelper;
import norroren.com.task.HTTPTask;
import norroren.com.task.InternalStorageTask;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import timber.log.Timber;

public class SDKConfigurer {
    public static final String TAG = "SDK_CONFIGURER";
    /**
     * Created lazily by getInstance(Context); getInstance() returns null until that method has run
     * once.
     */
    public static SDKConfigurer instance;

    public Context context;
    public GeneralHelper generalHelper;
    public SessionHelper sessionHelper;
    public String configUrl;
    /**
     * Raw JSON text of the last accepted configuration; isConfigured() is true once this is
     * non-null.
     */
    public String currentConfiguration;
    public ConfigurationListener listener;
    /**
     * When set, these replace the detected app version and the default build type release in the
     * configuration request.
     */
    public String overrideAppVersion = null;
    public String overrideBuildType = null;

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static SDKConfigurer getInstance(Context context) {
        if (instance == null) {
            instance = new SDKConfigurer(context);
        }

        return instance;
    }

    public static SDKConfigurer getInstance() {
        return instance;
    }

    public SDKConfigurer(Context context) {
        this.context = context;
        ConfigureHelper.getInstance(context);
        this.generalHelper = GeneralHelper.getInstance(context);
        InternalStorageTask.getInstance(context);
        this.sessionHelper = SessionHelper.getInstance(context);

        String identifier = this.sessionHelper.getIdentifier();
        String token = this.sessionHelper.getToken();

        // A fetch starts at once only when credentials are already stored; otherwise configure
        // must be called after they are set.
        if (identifier != null && token != null) {
            this.fetch();
        }
    }

    public SessionHelper getSessionHelper () {
        return this.sessionHelper;
    }

    public final void applyConfiguration(String configuration) {
        // The configuration carries a token, so its content is not logged
        Timber.d("Configuration File Updated. ");
        this.currentConfiguration = configuration;
        // Runs after the field is set, so anything this check reads through isConfigured() already
        // sees true.
        LifecycleCallback.getInstance(this.context).checkToStartSession();
        if (this.listener != null) {
            this.listener.afterConfigure();
        }
    }

    public void configure(ConfigurationListener listener) {
        // A null argument keeps any listener set earlier, and that listener still receives the
        // outcome of this fetch.
        if (listener != null) {
            this.listener = listener;
            this.listener.beforeConfigure();
        }

        this.fetch();
    }

    public boolean isConfigured() {
        return this.currentConfiguration != null;
    }

    /**
     * The input needs at least five characters, or substring throws
     * StringIndexOutOfBoundsException. For example, abcdefgh becomes defghabc before decoding. The
     * decoded bytes become text in the platform default charset.
     */
    public String decodeConfigUrl(String str) {
        // The last five characters are moved to the front before URL-safe Base64 decoding
        String urlRecovered = str.substring(str.length() - 5) + str.substring(0, str.length() - 5);
        byte[] urlByte = Base64.decode(urlRecovered, Base64.URL_SAFE);
        return new String(urlByte);
    }

    public void fetch() {
        // When offline, no request is made, and the listener, if one is set, gets
        // noRemoteConfigureFound instead.
        if (this.generalHelper.isOnline()) {
            this.fetchConfigUrl(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) { }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (response != null) {
                        // A non-200 reply to the first request stops the flow here, before any
                        // configuration request is sent.
                        if (response.code() != 200) {
                            Timber.e("Invalid Token Or Site Id");
                            if (listener != null) {
                                listener.failedToConfigure();
                            }
                        } else {
                            final ResponseBody responseBody = response.body();
                            if (responseBody != null) {
                                // Line breaks are removed so the Base64 decode sees one unbroken
                                // string.
                                String s = responseBody.string().replace("\n", "");
                                configUrl = decodeConfigUrl(s);

                                Timber.d(configUrl);

                                String url = getConfigUrl() + Constant.URL.CONFIG_URL;

                                String appVersion = generalHelper.getAppVersion();
                                if (overrideAppVersion != null) appVersion = overrideAppVersion;
                                // apv is added only when a version is detected or overridden; bt
                                // is always sent and defaults to release.
                                if (appVersion != null) url += "&apv=" + appVersion;

                                String buildType = "release";
                                if (overrideBuildType != null) buildType = overrideBuildType;
                                url += "&bt=" + buildType;

                                Map<String, String> params = new HashMap<>();
                                params.put(Constant.DEFAULT_VALUE.HEADER_IDENTIFIER, getSessionHelper().getIdentifier());
                                params.put(Constant.DEFAULT_VALUE.HEADER_TOKEN, getSessionHelper().getToken());

                                HTTPTask.getInstance().get(url, Headers.of(params), configCallback);
                            }
                        }
                    }
                }
            });
        } else {
            if (this.listener != null) {
                this.listener.noRemoteConfigureFound();
            }
        }
    }

    /**
     * This request sends no headers. Norroren.isDev selects the endpoint.
     */
    public void fetchConfigUrl(final Callback callback) {
        String url = Constant.URL.PROD_CONFIG_URL;
        if (Norroren.isDev) {
            url = Constant.URL.DEV_CONFIG_URL;
        }

        Map<String, String> params = new HashMap<>();

        HTTPTask.getInstance().get(url, Headers.of(params), callback);
    }

    public String getConfigUrl() {
        return configUrl;
    }

    /**
     * One callback serves every fetch, so it reports to whichever listener is set when the reply
     * arrives.
     */
    public Callback configCallback = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            Timber.e("Error While Fetching Configuration. Reason: " + e.getMessage());
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (response.code() != 200) {
                Timber.e("Invalid Token Or Site Id");
                if (listener != null) {
                    listener.failedToConfigure();
                }
            }else {
                final ResponseBody responseBody = response.body();
                String code = responseBody.string();
                Timber.d("Configuration response received");
                try {
                    JSONObject obj = new JSONObject(code);
                    // Only the presence of a token key is checked, and the whole raw body is
                    // stored, not the parsed object.
                    if(obj.has("token")){
                        applyConfiguration(code);
                    }else{
                        if(listener != null){
                            listener.failedToConfigure();
                        }
                    }
                }catch (Exception e){
                    if ("PROD".contentEquals(Constant.Build.TYPE.DEV.name())) {
                        e.printStackTrace();
                    }
                    // A body that is not valid JSON is only logged; the listener is not told, and
                    // isConfigured() keeps its previous value.
                    Timber.e("JSON Parsing Of Configuration Response Error. Reason: " + e.getMessage());
                }
            }
        }
    };
}
