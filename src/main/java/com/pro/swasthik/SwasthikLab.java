/*
 * Application subclass that creates the shared static UserPrefs session once the app starts.
 */
package com.pro.swasthik;

import android.app.Application;

import app.prefs.UserPrefs;

public class SwasthikLab extends Application {

    public static UserPrefs session;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new UserPrefs(this);
    }
}
