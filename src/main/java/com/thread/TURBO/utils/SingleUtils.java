package com.thread.TURBO.utils;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;

public class SingleUtils {

    /**
     * Does the work on the io scheduler and delivers the result on Android's main thread.
     */
    public static <T> SingleTransformer<T, T> applyDefault() {
        return single -> single.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(new Handler(Looper.getMainLooper())::post));
    }
}
