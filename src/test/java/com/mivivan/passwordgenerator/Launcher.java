package com.mivivan.passwordgenerator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone's launcher would: the manifest's launcher intent, its activity class
 * and the Application that Robolectric made from the manifest.
 */
final class Launcher {

    private Launcher() {
    }

    static <T extends Activity> T start() throws ClassNotFoundException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<T> activityClass = (Class<T>) Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, launch).setup().get();
    }
}
