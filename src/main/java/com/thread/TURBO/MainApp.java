package com.thread.TURBO;

import android.app.Application;

import app.AppModule;
import app.UserModule;
import config.StudyConfig;
import prefs.Prefs;

/**
 * Application start: hands Prefs its context and builds the user and app modules that the rest of
 * the code reads through these statics.
 */
public class MainApp extends Application {
    public static UserModule userModule;
    public static AppModule appModule;
    // Build switches.
    public static boolean limitCalendarRange = false;
    public static boolean showFullStudyRange = false;
    public static boolean useBundledStudyVersion = true;

    @Override
    public void onCreate() {
        super.onCreate();
        Prefs.init(this);
        userModule = new UserModule();
        appModule = new AppModule(new StudyConfig());
        appModule.getAppConfig().setCompliedTimeStudyVersion(this);
    }
}
