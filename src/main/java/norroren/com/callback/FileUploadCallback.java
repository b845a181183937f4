/*
 * Follows the upload of one file through its SessionFileTracker row, which is looked up by
 * absolute path when the callback is built. Each progress callback marks the row UPLOADING. A
 * transport failure, a non-JSON body or a status other than 1 sets the row back to
 * READY_TO_UPLOAD. A JSON status of 1 marks it UPLOADED and tags an internal session event when a
 * session exists.
 */
package norroren.com.callback;

import norroren.com.Constant;
import norroren.com.helper.EventTrackerHelper;
import norroren.com.model.SessionFileTracker;
import norroren.com.module.session.SDKSession;
import norroren.com.request_body.ProgressRequestBody;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import timber.log.Timber;

public final class FileUploadCallback implements Callback, ProgressRequestBody.Listener {

  public SessionFileTracker fileTracker;

  public FileUploadCallback(java.io.File file) {
    // get the file info for upload
    fileTracker = SessionFileTracker.find(SessionFileTracker.class, "file_name = ?", file.getAbsolutePath()).get(0);
  }

  @Override
  public void onFailure(Call call, IOException e) {
    Timber.d("File upload error");
    Timber.d("Error Exception message" + e.getMessage());
    Timber.d(e.toString());
    // Network-level failure returns the row to READY_TO_UPLOAD, the same status it has after video
    // creation finishes.
    fileTracker.status = Constant.EVENT.STATUS.READY_TO_UPLOAD.name();
    fileTracker.save();

    HashMap<String, String> eventProperties = new HashMap<>();
    eventProperties.put("rs", "vuf");
    eventProperties.put("re", e.getMessage());
    SDKSession session = LifecycleCallback.getInstance().getSession();
    if ( session != null) {
      EventTrackerHelper.getInstance().trackSessionInternalPropertiesCustomEvent(session, eventProperties);
    }
  }

  @Override
  public void onProgress(int percentage) {
    Timber.d("%s  file uploaded..", percentage) ;
    // Every progress tick writes the row, so the database is hit once per reported percentage.
    fileTracker.status = Constant.EVENT.STATUS.UPLOADING.name();
    fileTracker.save();
  }

  @Override
  public void onResponse(Call call, Response response) throws IOException {
    // Reads the whole body as text before the try, so an IOException here propagates and leaves
    // the row's status unchanged.
    String responseString = response.body().string();
    Timber.d(responseString);
    // update the file status from the upload response
    try {
      JSONObject jsonObject = new JSONObject(responseString);
      // Only a numeric status of 1 counts as success; a missing or different status resets the
      // file to READY_TO_UPLOAD. A body that is not JSON lands in the catch, which also resets the
      // file to READY_TO_UPLOAD.
      if (jsonObject.has("status") && jsonObject.getInt("status") == 1) {
        Timber.d("File uploaded");
        fileTracker.status = Constant.EVENT.STATUS.UPLOADED.name();
        HashMap<String, String> eventProperties = new HashMap<>();
        eventProperties.put("rs", "vus");
        SDKSession session = LifecycleCallback.getInstance().getSession();
        if ( session != null) {
          EventTrackerHelper.getInstance().trackSessionInternalPropertiesCustomEvent(session, eventProperties);
        }
      } else {
        Timber.d("File upload Failed");
        fileTracker.status = Constant.EVENT.STATUS.READY_TO_UPLOAD.name();
      }
      // A single save covers both the UPLOADED and the reset branch.
      fileTracker.save();
    } catch (Exception e) {
      e.printStackTrace();
      fileTracker.status = Constant.EVENT.STATUS.READY_TO_UPLOAD.name();
      fileTracker.save();
    }

  }
}
