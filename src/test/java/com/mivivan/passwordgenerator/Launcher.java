/*
 * Starts the manifest's launcher activity under Robolectric and records each controller so
 * closeAll can later take every started activity down in order.
 */
package com.mivivan.passwordgenerator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as a phone's launcher would: the manifest's launcher intent, its activity class
 * and the Application that Robolectric made from the manifest.
 */
final class Launcher {

    /**
     * Static, so closeAll must run after each test to empty it.
     */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    private Launcher() {
    }

    static <T extends Activity> T start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        // From the manifest's launcher entry; null if there is none, which makes the next line
        // throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<T> activityClass = (Class<T>) Class.forName(launch.getComponent().getClassName());
        // setup drives create, start, resume and the window to visible, so the activity is ready
        // to use.
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, launch).setup();
        STARTED.add(controller);
        return controller.get();
    }

    /**
     * Destroys what start() started: AppCompat keeps every live activity in a static list, and a
     * later test's night mode change would recreate them.
     */
    static void closeAll() {
        for (ActivityController<?> controller : STARTED) {
            // Skips one already destroyed so destroy is not driven twice.
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        STARTED.clear();
    }
}
