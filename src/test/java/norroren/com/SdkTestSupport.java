package norroren.com;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.gallevex.identitydefense.core.AppEntry;
import com.gallevex.identitydefense.viewcontrollers.login.LoginActivity;
import backend.SdkServer;
import norroren.com.callback.LifecycleCallback;
import norroren.com.model.SessionEventTracker;
import norroren.com.module.configure.SDKConfigurer;
import norroren.com.module.session.SDKSession;
import norroren.com.norroren_interface.Session;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

import timber.log.Timber;

/**
 * Starts the backend stand-in (with the SDK's paths) on a free port and points the SDK's config
 * setting at it, then starts the app as the manifest names it. Also plays the parts of the host
 * that Robolectric leaves out: the lifecycle-process provider of the manifest, and running the
 * services the SDK starts. SDK tests run with a lazy application (the setting must be in place
 * before AppEntry.onCreate) and in a JVM of their own (the SDK keeps process-wide state).
 */
public final class SdkTestSupport {

    public final BackendServer backend;
    public final SdkServer sdk;
    public Application app;
    public final List<String> startedServices = new ArrayList<>();
    public final List<ServiceController<? extends Service>> services = new ArrayList<>();

    public SdkTestSupport() {
        sugarSeesClassDirectoriesOnly();
        backend = BackendServer.start(0);
        sdk = SdkServer.forPort(backend.port());
        Constant.URL.PROD_CONFIG_URL = sdk.bootstrapUrl();
    }

    /**
     * On a device Sugar finds its record classes in the app's dex files; on this host it falls
     * back to listing the class directories among the class loader's roots, and fails on a jar
     * whose path contains "bin". The roots it is given here are the class directories only.
     */
    private static void sugarSeesClassDirectoriesOnly() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(new ClassLoader(loader) {
            @Override
            public Enumeration<URL> getResources(String name) throws IOException {
                Enumeration<URL> all = super.getResources(name);
                if (!name.isEmpty()) {
                    return all;
                }
                List<URL> directories = new ArrayList<>();
                for (URL url : Collections.list(all)) {
                    if ("file".equals(url.getProtocol()) && new File(url.getPath()).isDirectory()) {
                        directories.add(url);
                    }
                }
                return Collections.enumeration(directories);
            }
        });
    }

    /** Creates AppEntry (its onCreate initialises the SDK) and runs the lifecycle-process provider. */
    public Application startApp() {
        if (Boolean.getBoolean("sdk.log")) {
            // mvn test -Dsdk.log=true prints the SDK's log.
            ShadowLog.stream = System.out;
            Timber.plant(new Timber.DebugTree());
        }
        app = RuntimeEnvironment.getApplication();
        AppEntry.setPdrBaseUrl(backend.baseUrl());
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.gallevex.identitydefense.lifecycle-process");
        return app;
    }

    public static boolean configured() {
        return SDKConfigurer.getInstance() != null && SDKConfigurer.getInstance().isConfigured();
    }

    public static SDKSession session() {
        return LifecycleCallback.getInstance() == null ? null : LifecycleCallback.getInstance().getSession();
    }

    public static boolean sessionIn(Session.SessionState state) {
        return session() != null && session().getState() == state;
    }

    /** Starts the app, waits for the config, opens the sign-in screen (the launcher) and waits for its session. */
    public ActivityController<LoginActivity> startSession() {
        return startSession(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** Starts the app, waits for the config, resumes the activity and waits for its session. */
    public <T extends Activity> ActivityController<T> startSession(Class<T> activityClass, Intent intent) {
        startApp();
        await(SdkTestSupport::configured);
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        await(() -> sessionIn(Session.SessionState.STARTED));
        return controller;
    }

    /** Collects the services started so far (class names) into startedServices. */
    public List<String> collectStartedServices() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startedServices.add(next.getComponent().getClassName());
        }
        return startedServices;
    }

    /** Runs a service the SDK started, as the system would. */
    public <S extends Service> ServiceController<S> runService(Class<S> serviceClass) {
        ServiceController<S> controller = Robolectric.buildService(serviceClass).create().startCommand(0, 1);
        services.add(controller);
        return controller;
    }

    /** Puts another app (the launcher) on top of the running tasks, as when the user leaves. */
    public void putAnotherAppOnTop() {
        ActivityManager.RunningTaskInfo home = new ActivityManager.RunningTaskInfo();
        home.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Home");
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(home));
    }

    /** Whether every recorded event of the session has been uploaded (or was never meant to be). */
    public static boolean allEventsSent(String sessionId) {
        for (SessionEventTracker event : SessionEventTracker.find(SessionEventTracker.class, "SESSION_ID = ?", sessionId)) {
            if (!event.status.equals(Constant.EVENT.STATUS.UPLOADED.name()) && !event.status.equals(Constant.EVENT.STATUS.TEMP.name())) {
                return false;
            }
        }
        return true;
    }

    public void stop() {
        for (ServiceController<? extends Service> controller : services) {
            controller.destroy();
        }
        backend.stop();
    }

    /** Runs the main looper (its clock included) until the condition holds, for up to ~15 s. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
