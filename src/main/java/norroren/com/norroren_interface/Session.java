/*
 * Each lifecycle method checks the current state, moves to the next state through setState and
 * then runs the subclass hook, so every hook sees the new state. The state lives both in the
 * in-memory field and in the stored row, and setState keeps the two in step. A session must be
 * created before it can start or stop, because both return early while sessionProperty is null.
 */
package norroren.com.norroren_interface;

import android.content.Context;
import android.os.AsyncTask;

import norroren.com.Norroren;
import norroren.com.async_task.SessionStartTracker;
import norroren.com.async_task.SessionStopTracker;
import norroren.com.module.session.SDKSessionDuration;
import norroren.com.module.session.SDKSessionProperty;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * A recording session and its lifecycle: create, start, pause, resume, stop. Each step sets the
 * state, writes it to the stored model.Session row and then calls the matching hook. Start and
 * stop also record the session start and end events.
 */
public abstract class Session {

    public enum SessionState {
        CREATED, STARTED, PAUSED, STOPPED, ERROR, CREATING_VIDEO
    }

    public Context context;
    public SDKSessionProperty sessionProperty;
    public List<SDKSessionDuration> sessionDurations = new ArrayList<>();
    /**
     * Because the initial state is STOPPED, stopSession does nothing until the first
     * createSession.
     */
    public SessionState state = SessionState.STOPPED;
    public norroren.com.model.Session sessionRecord;

    public Session(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public SDKSessionProperty getSessionProperty() {
        return sessionProperty;
    }

    public List<SDKSessionDuration> getSessionDurations() {
        return sessionDurations;
    }

    public void addSessionDuration(SDKSessionDuration sessionDuration) {
        sessionDurations.add(sessionDuration);
    }

    public SessionState getState() {
        return state;
    }

    /**
     * Starts over with a new identity (a new session id from the current time) and no durations.
     */
    public void createSession() {
        sessionProperty = new SDKSessionProperty(context);
        sessionDurations = new ArrayList<>();
        // The record is assigned before setState because setState saves only when sessionRecord is
        // set; in the other order CREATED would not be saved.
        sessionRecord = new norroren.com.model.Session(sessionProperty.getSessionId(), SessionState.CREATED.name());
        setState(SessionState.CREATED);
        onCreate();
    }

    public void startSession() {
        // Only a repeat start is ignored: a PAUSED or STOPPED session passes this check and
        // records a new start event with the original start epoch.
        if (sessionProperty == null || state == SessionState.STARTED)
            return;
        setState(SessionState.STARTED);
        new SessionStartTracker(sessionProperty.getSessionStartEPOCH()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
        onStart();
        // The replay url and metadata now exist; callers waiting for them are answered.
        Norroren.notifySessionDataIsAvailable();
    }

    public void pauseSession() {
        if (state != SessionState.STARTED)
            return;
        setState(SessionState.PAUSED);
        onPause();
    }

    public void resumeSession() {
        if (state != SessionState.PAUSED)
            return;
        setState(SessionState.STARTED);
        onResume();
    }

    /**
     * Ends the session and records its end. A session stopped while paused (in the background)
     * is halted: its recorder is already off.
     */
    public void stopSession() {
        if (sessionProperty == null || state == SessionState.STOPPED)
            return;
        // Read before setState overwrites the state, since afterwards it is always STOPPED.
        boolean wasPaused = state == SessionState.PAUSED;
        setState(SessionState.STOPPED);
        // The end time is saved on the property before the stop tracker is queued; the tracker
        // takes its own timestamp from the clock.
        sessionProperty.saveSessionEndEPOCH();
        new SessionStopTracker(System.currentTimeMillis()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
        if (wasPaused) {
            onHalt();
        } else {
            onStop();
        }
    }

    public void setState(SessionState state) {
        Timber.d("Session state: " + state.name());
        this.state = state;
        // Before createSession there is no record, so changes stay in memory only; after it, every
        // call saves, even when the state is unchanged.
        if (sessionRecord != null) {
            sessionRecord.sessionState = state.name();
            sessionRecord.save();
        }
    }

    public abstract void onCreate();

    public abstract void onStart();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onStop();

    public abstract void onHalt();
}
