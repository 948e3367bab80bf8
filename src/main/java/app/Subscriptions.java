package app;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds the app's subscriptions in one place.
 */
public class Subscriptions {
    private static final CompositeDisposable subscriptions = new CompositeDisposable();

    public static void add(Disposable disposable) {
        subscriptions.add(disposable);
    }
}
