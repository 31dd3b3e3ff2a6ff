/*
 * Stores the running application object in a static field once, then installs a CrashHandler as
 * the default handler for uncaught exceptions on every thread.
 */
package com.galvavio.finlock;

import dispatch.CrashHandler;

import android.app.Application;

public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public final void onCreate() {
        super.onCreate();

        // Only the first onCreate assigns it, so a later call never replaces the stored reference.
        if (instance == null)
            instance = this;

        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(1, getApplicationContext()));
    }
}
