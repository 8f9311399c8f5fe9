/*
 * Turns AppWideMessage objects into system notifications away from the main thread. Callers use
 * the static displayMessage or displayMessages, which pack the messages and a type string into an
 * intent and start the service. The system then runs onHandleIntent on the IntentService worker
 * thread, one intent at a time. Each message becomes a notification whose layout depends on the
 * type: SPOT_ANGELS gets a walking-directions action and an extra legal line, and any other type
 * gets a plain notification that opens MainActivity. Below Android 5 a toast is shown as well.
 */
package com.vw.herbie.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.data.AppWideMessage;
import com.vw.herbie.data.api.models.notifications.PushNotificationType;
import com.vw.herbie.shared.util.MapIntentFactory;
import com.vw.herbie.ui.launch.LaunchActivity;
import com.vw.herbie.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MessageDisplayService extends IntentService {

    /**
     * Shared across calls so each notification gets a fresh random id, which means a new
     * notification rarely replaces one that is still shown.
     */
    private static final Random random = new Random();

    /**
     * Wraps a single message in a one-element list so it takes the same path as displayMessages;
     * the cast holds because the list made here is an ArrayList.
     */
    public static void displayMessage(Context context, AppWideMessage message, String type) {
        List<AppWideMessage> list = new ArrayList<>();
        list.add(message);

        displayMessages(context, (ArrayList<AppWideMessage>) list, type);
    }

    /**
     * These extra keys must match the ones onHandleIntent reads, so renaming either side breaks
     * delivery. Because the list travels as a parcelable extra, AppWideMessage must be Parcelable.
     * The work is only queued when this returns.
     */
    public static void displayMessages(Context context, ArrayList<AppWideMessage> messages, String notificationType) {
        Intent i = new Intent(context, MessageDisplayService.class);
        i.putParcelableArrayListExtra("APP_WIDE_MESSAGES", messages);
        i.putExtra("PUSH_NOTIFICATION_TYPE", notificationType);

        context.startService(i);
    }

    public MessageDisplayService() {
        super(MessageDisplayService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        List<AppWideMessage> messages = intent.getParcelableArrayListExtra("APP_WIDE_MESSAGES");
        PushNotificationType pushNotificationType = PushNotificationType.fromString(intent.getStringExtra("PUSH_NOTIFICATION_TYPE"));

        // Every message in one intent shares the same type, so a SPOT_ANGELS intent holding three
        // messages posts three SPOT_ANGELS notifications.
        for (AppWideMessage message : messages) {
            switch (pushNotificationType) {
                case SPOT_ANGELS:
                    showSpotAngelsNotification(message);
                    break;
                // UNKNOWN and any other type fall through to the plain notification.
                case UNKNOWN:
                default:
                    showDefaultNotification(message);
                    break;
            }

            // On Android 5 and up the above push will display heads up notifications.
            // To match that behavior on earlier OS versions we'll also show a toast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                showToast(message);
            }
        }
    }

    private void showDefaultNotification(AppWideMessage message) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every plain notification share one
        // PendingIntent for MainActivity; the intent carries no extras, so updating it changes
        // nothing.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        //Add Open App button
        NotificationCompat.Action openAppOnPhone = new NotificationCompat.Action.Builder(R.mipmap.ic_launcher, "Open App on Phone", pendingIntent).build();

        // High priority (1) together with a sound is what lets Android 5 and up show this as a
        // heads-up notification; the wearable extender adds the open-app button on a paired watch.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setColor(ContextCompat.getColor(this, R.color.notification_accent_color))
                .setContentTitle((CharSequence) message.getTitle())
                .setContentText((CharSequence) message.getBody())
                .setContentIntent(pendingIntent)
                .setPriority(1)
                .setSound(sound)
                .setVibrate(new long[]{0})
                .extend(new NotificationCompat.WearableExtender().addAction(openAppOnPhone));

        Notification notification = new NotificationCompat.BigTextStyle(builder)
                .bigText(message.getBody())
                .build();

        // Assigned rather than OR-ed, so this is the only flag set; it removes the notification
        // once the user taps it.
        notification.flags = Notification.FLAG_AUTO_CANCEL;

        NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
        manager.notify(random.nextInt(), notification);
    }

    private void showSpotAngelsNotification(AppWideMessage message) {
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // One random id serves both as the notification id and as the request code of the open-app
        // PendingIntent, so each notification keeps its own tap target instead of having it
        // overwritten by FLAG_UPDATE_CURRENT on the next one.
        Integer notificationId = random.nextInt();

        PendingIntent openAngelsListIntent = PendingIntent.getActivity(
                getApplicationContext(),
                notificationId,
                LaunchActivity.createIntent(getApplicationContext(), "SPOT_ANGEL_VIEW_OPTION"),
                PendingIntent.FLAG_UPDATE_CURRENT);

        PendingIntent openWalkingDirectionsIntent = PendingIntent.getActivity(
                getApplicationContext(),
                0,
                MapIntentFactory.createWalkingDirectionsIntent(message.getLocation()),
                PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Action walkingDirections = new NotificationCompat.Action(
                R.drawable.ic_walking_direction,
                getString(R.string.button_label_walking_direction),
                openWalkingDirectionsIntent
        );

        //Add Open App button
        NotificationCompat.Action openAppOnPhone = new NotificationCompat.Action.Builder(R.mipmap.ic_launcher, "Open App on Phone", openAngelsListIntent).build();

        // The body and a fixed legal line are joined by a blank line: a body of "Spot found" shows
        // as "Spot found", an empty line, then the legal string. The same text feeds both the
        // collapsed view and the expanded view.
        String messageContent = message.getBody() + "\n\n" + getApplicationContext().getResources().getString(R.string.push_notification_label_legal_enhancement);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.drawable.ic_stat_notify)
                .setColor(ContextCompat.getColor(this, R.color.notification_accent_color))
                .setContentTitle((CharSequence) message.getTitle())
                .setContentText((CharSequence) messageContent)
                .setContentIntent(openAngelsListIntent)
                .addAction(walkingDirections)
                .setPriority(1)
                .setSound(sound)
                .setVibrate(new long[]{0})
                .extend(new NotificationCompat.WearableExtender().addAction(openAppOnPhone));

        Notification notification = new NotificationCompat.BigTextStyle(builder)
                .bigText(messageContent)
                .build();

        notification.flags = Notification.FLAG_AUTO_CANCEL;

        NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
        manager.notify(notificationId, notification);
    }

    /**
     * onHandleIntent runs on a worker thread without a looper, so the toast is posted to the main
     * looper. The text joins title and body, so "Timeout" and "Lock failed" become "Timeout: Lock
     * failed".
     */
    private void showToast(final AppWideMessage message) {
        //prepare text
        final String text = TextUtils.join(": ", new String[]{message.getTitle(), message.getBody()});
        //show toast on the main thread
        new Handler(getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MessageDisplayService.this, text, Toast.LENGTH_LONG).show();
            }
        });
    }
}
