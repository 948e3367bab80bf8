// Stand-in for the Applanga localization SDK, which no registry here serves: only the call this app makes.
package com.applanga.android;

import android.widget.TextView;

public class Applanga {

    /**
     * Sets the text of a view; a view that does not exist yet is skipped.
     */
    public static void M(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
