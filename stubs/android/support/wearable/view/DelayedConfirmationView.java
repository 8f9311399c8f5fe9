/*
 * Stand-in for android.support.wearable.view.DelayedConfirmationView
 * (com.google.android.support:wearable, the Wear OS UI support library), which is not served by any
 * registry here. The watch's command buttons (WearCommandActionFragment and its subclasses) use it
 * as a round button with an image that, once started, counts down for a set time, then tells its
 * listener the time is up; touching it tells the listener it was selected. This replacement is an
 * ImageView (for setImageDrawable / setImageResource) on a plain circle of the circle colour; it
 * runs the countdown on the main looper and draws no progress ring.
 * Only the members the callers use are defined.
 */
package android.support.wearable.view;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class DelayedConfirmationView extends ImageView {

    /** Told when the countdown ends and when the view is touched. */
    public interface DelayedConfirmationListener {
        void onTimerFinished(View view);

        void onTimerSelected(View view);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private DelayedConfirmationListener listener;
    private long totalTimeMs;

    private final Runnable finish = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onTimerFinished(DelayedConfirmationView.this);
            }
        }
    };

    /**
     * Only the inflation constructor; the library view can also be built in code from a Context
     * alone.
     */
    public DelayedConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(DelayedConfirmationListener listener) {
        this.listener = listener;
    }

    /** Length of the countdown started by start(). */
    public void setTotalTimeMs(long totalTimeMs) {
        this.totalTimeMs = totalTimeMs;
    }

    /** Starts (or restarts) the countdown from zero. */
    public void start() {
        handler.removeCallbacks(finish);
        // The library view fills its progress ring over this time; here nothing changes on screen
        // until the listener is told.
        handler.postDelayed(finish, totalTimeMs);
    }

    /** Stops the countdown without telling the listener. */
    public void reset() {
        handler.removeCallbacks(finish);
    }

    public void setCircleColor(int color) {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        circle.getPaint().setColor(color);
        setBackground(circle);
    }

    // The progress ring is not drawn, so its colour, width and progress change nothing.
    public void setCircleBorderColor(int color) {
    }

    public void setCircleBorderWidth(float width) {
    }

    public void setProgress(float progress) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onTimerSelected(this);
        }
        // Not consumed here, so a click handler on this view or its parent still sees the tap.
        return super.onTouchEvent(event);
    }
}
