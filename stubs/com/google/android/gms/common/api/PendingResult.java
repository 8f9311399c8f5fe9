// Stand-in for Google Play services (needs the Play services app, which this host lacks).
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * A result that is worked out once, on first demand: {@link #await()} works it out on the calling
 * thread (so call it off the main thread), {@link #setResultCallback} on a background thread, and
 * hands it to the callback on the main thread. Subclasses say how the result is produced.
 */
public abstract class PendingResult<R extends Result> {
    private final FutureTask<R> task = new FutureTask<>(this::produce);

    /** Works out the result. Failures are reported through the result's Status, not thrown. */
    protected abstract R produce();

    public final R await() {
        // Play services throws IllegalStateException when await is called on the main thread, but
        // this stub has no such check and runs the work on whatever thread calls it.
        task.run(); // no-op when another thread already ran or is running it
        return result();
    }

    public final void setResultCallback(final ResultCallback<? super R> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                task.run();
                final R result = result();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(result);
                    }
                });
            }
        }, "gms-pending-result");
        worker.setDaemon(true);
        worker.start();
    }

    private R result() {
        boolean interrupted = false;
        try {
            while (true) {
                try {
                    return task.get();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
        } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        } finally {
            if (interrupted) Thread.currentThread().interrupt();
        }
    }
}
