/*
 * Stand-in for android.support.wearable.activity.ConfirmationActivity
 * (com.google.android.support:wearable, the Wear OS UI support library), which is not served by any
 * registry here. WearCommandActionFragment starts it with an animation type (SUCCESS_ANIMATION)
 * and a message to confirm that a command was sent. This replacement shows the message with a
 * check mark for the success type, then closes itself after a short time, as the library's
 * confirmation screen does. Only the constants the callers use are defined.
 */
package android.support.wearable.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class ConfirmationActivity extends Activity {

    /** Intent extra (int): which confirmation to show, e.g. SUCCESS_ANIMATION. */
    public static final String EXTRA_ANIMATION_TYPE = "android.support.wearable.activity.ConfirmationActivity.ANIMATION_TYPE";

    /** Intent extra (String): the text shown under the confirmation mark. */
    public static final String EXTRA_MESSAGE = "android.support.wearable.activity.ConfirmationActivity.MESSAGE";

    /** Animation type for a completed action. */
    public static final int SUCCESS_ANIMATION = 1;

    /** How long the confirmation stays on screen before the activity finishes. */
    private static final long DISPLAY_DURATION_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int animationType = getIntent().getIntExtra(EXTRA_ANIMATION_TYPE, 0);
        String message = getIntent().getStringExtra(EXTRA_MESSAGE);

        StringBuilder text = new StringBuilder();
        if (animationType == SUCCESS_ANIMATION) {
            // A text check mark, while the library's confirmation screen plays an animation.
            text.append('\u2713');
        }
        if (message != null && !message.isEmpty()) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(message);
        }

        TextView confirmation = new TextView(this);
        confirmation.setGravity(Gravity.CENTER);
        confirmation.setText(text);
        setContentView(confirmation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(finishRunnable, DISPLAY_DURATION_MS);
    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(finishRunnable);
        super.onPause();
    }
}
