/*
 * Runs a GCTask cleanup on a Handler every 30 seconds while the service is started. onStartCommand
 * resets the taskRemoved flag, cancels any pending run and runs cleanTask at once; onTaskRemoved
 * and onDestroy set the flag so the task stops rescheduling itself.
 */
package norroren.com.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import norroren.com.Norroren;
import norroren.com.task.GCTask;

import timber.log.Timber;

public class GarbageCleaner extends Service {


    /**
     * Checked after each pass; once true, cleanTask posts no further run.
     */
    public boolean taskRemoved;

    public Handler cleanHandler;

    /**
     * Runs one cleanup pass, then reschedules itself every 30 seconds until the task is removed.
     * If Norroren is not initialized, it returns without rescheduling.
     */
    public final Runnable cleanTask = new Runnable() {
        @Override
        public void run() {

            Timber.d("Trying to clean garbage");

            if (!Norroren.isInitialized) {
                return;
            }

            GCTask task = new GCTask(getBaseContext());
            task.perform();

            if (!taskRemoved) {
                cleanHandler.postDelayed(this, 30000);
            }
        }
    };

    public GarbageCleaner() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.d("Garbage Cleaner Service Task Started.");
        taskRemoved = false;
        if (cleanHandler != null) {
            cleanHandler.removeCallbacks(cleanTask);
        }
        // A new Handler is made on each start after the old one's pending run was removed, so only
        // one chain of runs exists.
        cleanHandler = new Handler();
        cleanTask.run();
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Timber.d("Garbage Cleaner Service Task Removed");
        taskRemoved = true;
        stopSelf();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Setting the flag and removing the pending run together stop the cycle.
        taskRemoved = true;
        if (cleanHandler != null) {
            cleanHandler.removeCallbacks(cleanTask);
        }
        stopSelf();
    }
}
