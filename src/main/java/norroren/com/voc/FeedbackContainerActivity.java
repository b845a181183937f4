/*
 * Shows one feedback form whose id arrives in the launching intent. It finds that id's instance in
 * the configuration, builds a fetch URL, downloads the form asynchronously, rotates and
 * Base64-decodes the body, and hands the resulting JSON to a FeedbackFragmentGenerator that is
 * wired to a FeedbackListAdapter on the list view. Network callbacks arrive off the main thread,
 * so view work is posted with runOnUiThread. It reports "Feedback Started" once data is ready, and
 * "Feedback Abandoned" on destroy unless a submission was flagged or preview mode is on. Preview
 * mode also lets disabled or non-Android instances load instead of closing the screen.
 */
package norroren.com.voc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ListView;

import norroren.com.Norroren;
import norroren.com.analyticsdk.R;
import norroren.com.helper.ConfigureHelper;
import norroren.com.helper.GeneralHelper;
import norroren.com.task.HTTPTask;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import unnamed.ExceptionChecker;

public class FeedbackContainerActivity extends Activity {
    /**
     * Numeric form id from the intent, stored as text. It is parsed with Integer.parseInt for
     * config matching and for both tracking events, so it must hold digits.
     */
    public String currentFeedbackId;
    /**
     * JSON text produced by decodeFeedbackResponse. It stays null until a response decodes, and
     * handleFeedbackDataReady does nothing while it is null.
     */
    public String currentFeedbackDecodedData;
    public ListView listView;
    public FeedbackListAdapter listAdapter;
    public FeedbackFragmentGenerator fragmentGenerator;

    /**
     * Config instance whose projectId matched the id, kept by urlForCurrentProjectId when it
     * builds the URL.
     */
    public JSONObject currentInstance;

    /**
     * Set through setDidSubmitFeedback. When true, onDestroy skips the abandonment event.
     */
    public boolean didSubmitFeedback = false;
    /**
     * When true, no start or abandonment events are sent, and disabled or non-Android instances
     * still load.
     */
    public boolean previewMode = false;


    public static final int CONTENT_VIEW_ID = 10101010;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception during setup is swallowed, leaving the activity open without data.
        try {
            setContentView(R.layout.feedback_container_layout);
            Intent intent = getIntent();
            String feedbackId = intent.getStringExtra("feedbackId");
            boolean previewMode = intent.getBooleanExtra("previewMode", false);

            // Without an id there is nothing to look up, so the activity closes immediately.
            if (feedbackId == null) {
                Timber.d("feedback id cannot be null");
                finish();
            } else {
                currentFeedbackId = feedbackId;
                this.previewMode = previewMode;
                Timber.d("launched feedback " + currentFeedbackId);
                // The fetch is asynchronous, so onCreate returns before any data arrives.
                fetchFeedbackData();
            }
        } catch (Exception e) {
            // safety catch all
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Abandonment counts only when the form was not submitted and is not a preview. A null id
        // means onCreate already closed the screen.
        if (!didSubmitFeedback && !previewMode && currentFeedbackId != null) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            // formid is sent as a number, matching the Feedback Started event.
            data.put("formid", Integer.parseInt(currentFeedbackId));
            data.put("name", "Feedback Abandoned");
            data.put("et", "abandoned");

            Norroren.track("Feedback Abandoned",data);
        }

    }

    // region: private

    private void fetchFeedbackData() {
        // Null when offline, when no usable matching instance exists, or when the config is
        // unreadable. In the no-match and disabled cases the lookup also finishes the activity.
        String url = urlForCurrentProjectId();

        if (url != null && GeneralHelper.getInstance(getApplicationContext()).isOnline()) {
            performFetchFeedbackDataRequest(url);
        }
    }

    private void performFetchFeedbackDataRequest(String fetchUrl) {
        HashMap<String, String> reqHeaderList = new HashMap<>();

        // Sends an empty header set, and the response lands in FETCH_CALLBACK.
        HTTPTask.getInstance().get(fetchUrl,Headers.of(reqHeaderList),FETCH_CALLBACK);
    }

    /**
     * Runs on the HTTP client's worker thread, not the main thread. A transport failure or any
     * status other than 200 closes the activity.
     */
    public Callback FETCH_CALLBACK = new Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            Timber.e(ExceptionChecker.describe(e,ExceptionChecker.startMessage("Error While Fetching Feedback. Reason: ")));
            finish();
        }

        @Override
        public void onResponse(Call call, Response response) throws IOException {
            if (response.code() == 200) {
                try {
                    // A body shorter than five characters makes decodeFeedbackResponse throw, and
                    // that exception is only logged here.
                    String content = response.body().string();
                    decodeFeedbackResponse(content);
                } catch (Exception e) {
                    Timber.e(ExceptionChecker.describe(e,ExceptionChecker.startMessage("Error decoding base 64 : ")));
                }

                // Called even when decoding failed. It then does nothing, because the decoded data
                // is still null, so the screen stays open and empty.
                handleFeedbackDataReady();
            } else {
                Timber.e("Error requesting feedback");
                finish();
            }
        }
    };

    private void handleFeedbackDataReady() {

        if (currentFeedbackDecodedData != null) {
            try {
                // A JSON parse failure skips both the start event and the list setup, and the
                // catch below logs it.
                JSONObject feedbackData = new JSONObject(currentFeedbackDecodedData);
                this.fragmentGenerator = new FeedbackFragmentGenerator(feedbackData);

                // Tracked before the views are attached, so the event is sent even if the later
                // UI-thread setup fails; that runnable is outside this try.
                if (!isPreviewMode()) {
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put("formid", Integer.parseInt(currentFeedbackId));
                    data.put("name", "Feedback Started");
                    data.put("et", "started");

                    Norroren.track("Feedback Started", data);
                }

                // View lookups and adapter changes must happen on the main thread, while this
                // method runs on the callback's worker thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listView = (ListView) findViewById(R.id.feedbackContainerListView);

                        listAdapter = new FeedbackListAdapter(fragmentGenerator,getApplicationContext());
                        listAdapter.setFeedbackContainerActivity(FeedbackContainerActivity.this);
                        // The generator and the adapter hold references to each other, and the
                        // adapter can also reach back to this activity.
                        fragmentGenerator.setMainListAdapter(listAdapter);

                        listView.setAdapter(listAdapter);
                    }
                });
            }
            catch (Exception e) {
                Timber.e(ExceptionChecker.describe(e,ExceptionChecker.startMessage("Exception setting adapter: ")));
            }
        }

    }

    /**
     * Walks feedbackConfig.instances for the entry whose projectId equals the parsed id and
     * returns feedbackDataUri?fid=<mid>&type=fb&version=<version>. For example, mid m1 and version
     * 3 give ...?fid=m1&type=fb&version=3. Every other path returns null.
     */
    private String urlForCurrentProjectId() {
        try {
            if (currentFeedbackId != null && GeneralHelper.getInstance(getApplicationContext()).isOnline()) {
                int projectId = Integer.parseInt(currentFeedbackId);
                ConfigureHelper config = ConfigureHelper.getInstance();
                JSONArray feedbackInstances = (JSONArray) config.getConfiguration("feedbackConfig.instances");
                String dataURI = (String) config.getConfiguration("feedbackConfig.feedbackDataUri");
                boolean didFindTarget = false;

                for (int i=0; i < feedbackInstances.length(); i++) {
                    try {
                        JSONObject instance = feedbackInstances.getJSONObject(i);
                        // Entries that cannot be read, or that lack projectId, are skipped by the
                        // outer catch without counting as a match.
                        if (instance.getInt("projectId") == projectId) {
                            try {
                                boolean disabled = instance.getBoolean("disabled");
                                boolean isTargetingAndroid = false;

                                // A missing targetingnativeandroid key leaves the flag false, so
                                // that instance is treated as not targeting Android.
                                try {
                                    isTargetingAndroid = instance.getBoolean("targetingnativeandroid");
                                }
                                catch (Exception e) {
                                    if (e instanceof JSONException) {
                                        isTargetingAndroid = false;
                                    }
                                }

                                // Outside preview a disabled or non-Android match closes the
                                // activity. In preview mode the check is bypassed and the URL is
                                // still built.
                                if (disabled || !isTargetingAndroid) {
                                    if (!isPreviewMode()) {
                                        finish();
                                        return null;
                                    }
                                }

                                String mId = instance.getString("mid");
                                if (mId != null && dataURI != null) {
                                    currentInstance = instance;

                                    String version = String.valueOf(currentInstance.getInt("version"));
                                    String fetchUrl = dataURI + "?fid=" + mId + "&type=fb&version=" + version;
                                    Timber.d("feedback url " + fetchUrl);
                                    return fetchUrl;
                                }
                            }
                            catch (Exception e) {
                                // keep looking through the remaining instances
                            }
                            // Reached only when a matched entry did not produce a URL, for example
                            // because it lacks disabled, mid or version, or dataURI is null. The
                            // loop then goes on to later entries.
                            didFindTarget = true;
                        }
                    }
                    catch (Exception e) {
                        // skip instances that cannot be read
                    }
                }

                // The activity finishes only when no entry matched at all. A match that failed to
                // build a URL returns null and leaves the activity open.
                if (!didFindTarget) {
                    finish();
                }
            }

            return null;
        }
        catch (Exception e) {
            // Any failure, such as a missing instances array or a non-numeric id, is logged and
            // yields null.
            Timber.d(ExceptionChecker.describe(e,ExceptionChecker.startMessage("feedback url ")));
            return null;
        }

    }

    // region: getters

    public ListView getListView() {
        return listView;
    }

    public String getCurrentFeedbackId() {
        return currentFeedbackId;
    }

    public JSONObject getCurrentInstance() {
        return currentInstance;
    }

    public boolean isPreviewMode() {
        return previewMode;
    }

    // region: setters
    public void setDidSubmitFeedback(boolean didSubmitFeedback) {
        // Must be set to true before onDestroy to suppress the abandonment event.
        this.didSubmitFeedback = didSubmitFeedback;
    }

    // region: decode

    public void decodeFeedbackResponse(String string) {
        // Moves the last five characters to the front before decoding. For "abcdefgh",
        // substring(3) is "defgh" and substring(0,3) is "abc", giving "defghabc". Input shorter
        // than five characters throws StringIndexOutOfBoundsException.
        String clipped = string.substring(string.length() - 5) + string.substring(0,string.length() - 5);


        // URL_SAFE expects '-' and '_' in place of '+' and '/'. The bytes are then turned into
        // text with the platform default charset.
        byte[] data = Base64.decode(clipped,Base64.URL_SAFE);
        String decoded = new String(data);
        currentFeedbackDecodedData = decoded;

        Timber.d(ExceptionChecker.join("Decoded feedback data: ",decoded));
    }

    // region: test

    public String test_getCurrentDecodedString() {
        // Exposes the decoded text so decodeFeedbackResponse can be checked without a network
        // call.
        return currentFeedbackDecodedData;
    }

    public void test_setCurrentFeedbackId(String feedbackId) {
        // Sets state that is normally taken from the launching intent, so the lookup and tracking
        // paths can run without onCreate.
        currentFeedbackId = feedbackId;
    }

    public void test_setPreviewMode(boolean previewMode) {
        this.previewMode = previewMode;
    }
}
