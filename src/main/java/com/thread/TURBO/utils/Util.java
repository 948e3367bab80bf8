package com.thread.TURBO.utils;

import android.content.Context;

import java.io.File;

public class Util {

    /**
     * @return whether a file or folder exists at the path.
     */
    public static boolean isFilePathExits(Context context, String path) {
        return new File(path).exists();
    }
}
