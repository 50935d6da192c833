/*
 * Stores the Application object statically in onCreate, for context lookups elsewhere.
 */
package com.sk.socialmediapostmaker.main;

import android.app.Application;

/** The application; keeps itself so that helpers without a context of their own can reach one. */
public class PostMakerApp extends Application {
    private static PostMakerApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static PostMakerApp getInstance() {
        // Null until onCreate has run, which the platform does before any activity starts.
        return instance;
    }
}
