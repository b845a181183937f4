/*
 * Installs itself as the process-wide default uncaught-exception handler when constructed, keeping
 * whichever handler was registered before it. On an uncaught exception it tracks one "App Crash"
 * event carrying the message, the cause's message and up to 50 stack frames. If a session exists,
 * it then starts a stop task for the current view and stamps an end time on the first session
 * duration. The crashReported flag keeps this reporting to one run per handler instance, and the
 * earlier handler is chained after every call.
 */
package norroren.com.callback;

import android.app.Application;
import android.os.AsyncTask;

import norroren.com.Norroren;
import norroren.com.async_task.ViewStopTracker;
import norroren.com.module.session.SDKSession;
import norroren.com.module.session.SDKSessionDuration;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {

  public final Application application;
  /**
   * Captured before this handler replaces it, so it holds whatever was installed earlier and may
   * be null when nothing was.
   */
  public final Thread.UncaughtExceptionHandler defaultHandler;
  /**
   * Set only after a full report, so later uncaught exceptions skip the tracking and go straight
   * to the earlier handler.
   */
  public boolean crashReported = false;


  public CrashHandler(final Application application) {
    this.application = application;
    this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
  }


  @Override
  public void uncaughtException(final Thread thread, final Throwable e) {
    if (!crashReported ){

      // May be null for exceptions built without a message; it is still stored under "message" as
      // null.
      final String message = e.getMessage();
      Throwable cause = e.getCause();
      String causeMessage =  null;
      if (cause != null)
        causeMessage = cause.getMessage();

      String stackTrace  = "";
      StringWriter errors = new StringWriter();
      try {
        // keep at most the first 50 stack frames
        int count = 0;
        StackTraceElement[] traceElements = e.getStackTrace();
        // Each frame adds one line; a trace of 120 frames yields 50 lines, and the loop breaks at
        // the 51st.
        for (StackTraceElement temp : traceElements) {
          if (count < 50) {
            stackTrace += " File Name: " + temp.getFileName() + " Method Name: " + temp.getMethodName() + " Line Number: " + temp.getLineNumber() + "\n";
            count++;
          } else {
            break;
          }
        }
      } catch (Exception inner) {
        // An error while formatting frames only loses the trace; the crash event is still tracked
        // below.
        Timber.e("crash handler inner Ex %s" , inner);
      }

      // we will track the crash event
      Timber.e("crash handler %s", message);
      HashMap<String, Object> properties = new HashMap<>();

      properties.put("message",  message);
      if ( causeMessage != null) {
        properties.put("cause",  causeMessage);
      }
      if (stackTrace.length() > 1) {
        properties.put("stackTrace", stackTrace);
      }
      Norroren.track("App Crash",properties);

      SDKSession session = LifecycleCallback.getInstance(application.getApplicationContext()).getSession();
      if (session != null) {
      Timber.d("Application crashed for session %s", session.getSessionProperty().getSessionId());

      // stop tracking the current view
      new ViewStopTracker(System.currentTimeMillis()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, session);
      List<SDKSessionDuration> sessionDurations = session.getSessionDurations();
      // Only the element at index 0 gets an end time; an empty list just logs.
      if (sessionDurations.size() > 0) {
        // record the session end time for the duration in scope
        SDKSessionDuration  sessionDuration = sessionDurations.get(0);
        Timber.d("Application crashed for session %s and session duration %s", session.getSessionProperty().getSessionId(), sessionDuration.getDurationIndex());
        sessionDuration.setEndTime(System.currentTimeMillis());
      } else {
        Timber.d("No session in scope");
      }
      }

      crashReported = true;
    }

    // Runs whether or not this call reported, so the platform's usual crash handling still
    // follows.
    if (defaultHandler != null) {
      defaultHandler.uncaughtException(thread, e);
    }
  }
}
