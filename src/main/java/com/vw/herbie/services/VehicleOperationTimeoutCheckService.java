/*
 * Runs the vehicle operation timeout check while something is bound to the service, then hands the
 * job to the alarm system once the service is gone. On create it cancels any alarm left from an
 * earlier run and broadcasts to VehicleOperationTimeoutCheckReceiver every 10 seconds on one
 * background thread, starting after 2 seconds. On destroy it stops that loop and, if operations
 * are still pending, sets one alarm 3 seconds ahead that sends the same broadcast. The cancel and
 * the alarm match because both use createCheckPendingIntent.
 */
package com.vw.herbie.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

import timber.log.Timber;

import com.vw.herbie.AppEventManager;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.receivers.VehicleOperationTimeoutCheckReceiver;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.OffsetDateTime;

/**
 * Schedules periodic checks for vehicle operation timeouts while the service is bound
 */
public class VehicleOperationTimeoutCheckService extends Service {
    private VehicleEventListener eventBus;
    private ScheduledThreadPoolExecutor timeoutExecutor;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started use is refused outright: a startService call throws here, so the service lives
        // only as long as a binding.
        throw new IllegalStateException("This service may only be used as a bound service.");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        eventBus = AppEventManager.getInstance();
        // Clears an alarm that a previous onDestroy may have set, since the periodic loop now
        // covers the checks.
        getAlarmManager().cancel(createCheckPendingIntent());

        // A single thread means runs never overlap; with delays of 2 and 10 seconds, they fire
        // about 2, 12 and 22 seconds after creation.
        timeoutExecutor = new ScheduledThreadPoolExecutor(1);
        timeoutExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                Timber.d("Periodic vehicle operation timeout check occurring...", new Object[0]);
                sendBroadcast(VehicleOperationTimeoutCheckReceiver.createIntent(VehicleOperationTimeoutCheckService.this));
            }
        }, 2, 10, TimeUnit.SECONDS);


        Timber.d("Started periodic vehicle operation timeout checks.", new Object[0]);
    }

    @Override
    public void onDestroy() {
        // shutdown stops further periodic runs; the handoff below covers the time after the
        // service goes away.
        timeoutExecutor.shutdown();

        Timber.d("Stopped periodic vehicle operation timeout checks.", new Object[0]);
        scheduleNextCheck();

        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new TimeoutCheckBinder();
    }

    private void scheduleNextCheck() {
        // The alarm is set only when operations remain; with none, no later check is scheduled.
        if (!eventBus.getOperations().isEmpty()) {
            long delayMillis = TimeUnit.SECONDS.toMillis(3);
            long triggerAt = SystemClock.elapsedRealtime() + delayMillis;

            Timber.d("Scheduling vehicle operation timeout check alarm for %s.", OffsetDateTime.now()
                    .plusSeconds(TimeUnit.MILLISECONDS.toSeconds(delayMillis)));


            // From KitKat on, set() may be deferred by the system, so setExact keeps the 3-second
            // delay. The alarm uses elapsed realtime and wakes the device.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getAlarmManager().setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, createCheckPendingIntent());
            } else {
                getAlarmManager().set(AlarmManager.ELAPSED_REALTIME_WAKEUP, triggerAt, createCheckPendingIntent());
            }
        }
    }

    private AlarmManager getAlarmManager() {
        return (AlarmManager) getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Request code 1859, the receiver intent and flags 0 give every call a matching PendingIntent,
     * which is what lets the cancel in onCreate find the alarm set in scheduleNextCheck.
     */
    private PendingIntent createCheckPendingIntent() {
        return PendingIntent.getBroadcast(
                this,
                1859,
                VehicleOperationTimeoutCheckReceiver.createIntent(this),
                0
        );
    }

    /**
     * Carries no methods; binding only keeps the service and its check loop alive.
     */
    private static final class TimeoutCheckBinder extends Binder {}
}
