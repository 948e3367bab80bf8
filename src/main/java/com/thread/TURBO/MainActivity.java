/*
 * Launcher activity that only inflates activity_main, whose calendar_view the tests look up and
 * drive.
 */
package com.thread.TURBO;

import android.app.Activity;
import android.os.Bundle;

/**
 * Launcher screen: shows the study calendar.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
