/*
 * A Timber tree that turns each log call into a JSON record and appends it to a file named after
 * the newest stored Session. log hands the priority, tag and message to a LogWriteTask. That task
 * runs on a SerialExecutor, which starts each task on AsyncTask's thread pool only after the
 * previous one has finished, so records are written one at a time in the order they were logged.
 * Any exception while writing is swallowed, so a failed write drops that single record without
 * notice.
 */
package norroren.com;

import android.content.Context;
import android.os.AsyncTask;

import norroren.com.helper.ScreenRecordingHelper;
import norroren.com.model.Session;

import com.orm.SugarRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import timber.log.Timber;

public final class FileLoggingTree extends Timber.DebugTree {
    
    /**
     * One queue per tree instance, shared by every log call made through it, so that call's writes
     * never run at the same time.
     */
    public SerialExecutor executor = new SerialExecutor();
    public Context context;
    
    public FileLoggingTree(Context context) {
        this.context = context;
    }
    
    @Override
    public void log(final int priority, String tag, final String message, Throwable t) {
        // The priority is turned into a String because the task's parameters are all Strings; it
        // is parsed back in doInBackground. The Throwable is not passed on, so stack traces never
        // reach the file.
        new LogWriteTask().executeOnExecutor(executor,"" + priority, tag, message );
    }
    
    /**
     * A {@link Executor} which will execute runnables in serial on top of
     * another executor.
     */
    public static class SerialExecutor implements Executor {
        
        public Runnable activeRunnable;
        public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
        
        public SerialExecutor() {
        }
        
        @Override
        public synchronized void execute(final Runnable command) {
            // Each command is wrapped so that when it ends, even by throwing, the next queued
            // runnable is started. This chains the queue without a dedicated thread.
            queue.offer(new Runnable() {
                @Override
                public void run() {
                    try {
                        command.run();
                    } finally {
                        scheduleNext();
                    }
                }
            });
            // Starts a chain only when nothing is running; otherwise the running wrapper's finally
            // block picks up the new entry.
            if (activeRunnable == null) {
                scheduleNext();
            }
        }
        
        public synchronized void scheduleNext() {
            // poll returns null on an empty queue, which also resets activeRunnable to null so the
            // next execute starts a fresh chain.
            if ((activeRunnable = queue.poll()) != null) {
                AsyncTask.THREAD_POOL_EXECUTOR.execute(activeRunnable);
            }
        }
    }
    
    public class LogWriteTask extends AsyncTask<String, Void, Void> {
        @Override
        public Void doInBackground(String... strings) {
            try {
                File dir = ScreenRecordingHelper.getInstance(context).getBaseLogStorageDirectory();
                if (!dir.exists()) {
                    dir.mkdir();
                    dir.mkdirs();
                }

                // The timestamp is taken when the task runs, not when log was called. It gives day
                // name, month, day, year, and 12-hour time with milliseconds and an AM/PM marker.
                String currentDateTimeString = new SimpleDateFormat("E MMM dd yyyy 'at' hh:mm:ss:SSS aaa", Locale.getDefault()).format(new Date());
                
                // The where clause "1" matches every row, and "id DESC" puts the newest session
                // first. With no rows, get(0) throws, the catch below absorbs it, and nothing is
                // written.
                List<Session> sessionList = SugarRecord.find(Session.class, "1", new String[]{}, null, "id DESC", null);
                Session session = sessionList.get(0);
                if (session != null) {
                    String fileName = session.sessionId + ".json";
                    File file = new File(ScreenRecordingHelper.getInstance(context).getBaseLogStorageDirectory() + "/" + fileName);
                    String path = file.getAbsolutePath();

                    if (!file.exists()) {
                        file.createNewFile();
                    }
                    
                    if (file.exists()) {
                        OutputStream out = new FileOutputStream(file, true);
                        
                        String mystring;
                        // Priority 3 is Android's Log.DEBUG. Every other priority, including info
                        // and warn, is labelled "error".
                        if (Integer.parseInt(strings[0]) == 3) {
                            mystring = "debug";
                        } else {
                            mystring = "error";
                        }
                        
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("timestamp",currentDateTimeString );
                        jsonObject.put("class",strings[1]);
                        jsonObject.put("message",strings[2]);
                        jsonObject.put("log_type",mystring);
                        
                       
                        // Each record ends with a comma, so the file is a run of comma-separated
                        // objects with no enclosing brackets. A reader has to add the brackets and
                        // drop the last comma to parse it as a JSON array.
                        out.write((jsonObject.toString()+",").getBytes());
                        out.close();
                        
                    }
                }
            } catch (Exception e) {
                /* Failures while writing the log file are ignored */
            }
            return null;
        }
    }
}
