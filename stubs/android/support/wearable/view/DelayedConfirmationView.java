/*
 * Stand-in for android.support.wearable.view.DelayedConfirmationView
 * (com.google.android.support:wearable, the Wear OS UI support library), which is not served by any
 * registry here. The watch's command buttons (WearCommandActionFragment and its subclasses) use it
 * as a round button with an image that, once started, counts down for a set time while a ring
 * fills around it, then tells its listener the time is up; touching it tells the listener it was
 * selected. This replacement is an ImageView (for setImageDrawable / setImageResource) that draws
 * a filled circle and a progress ring under its image and runs the countdown on the main looper.
 * Only the members the callers use are defined.
 */
package android.support.wearable.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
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

    /** Redraw interval of the progress ring while counting down (about one frame). */
    private static final long TICK_MS = 16L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringBounds = new RectF();

    private DelayedConfirmationListener listener;
    private int circleColor;
    private int circleBorderColor;
    private float circleBorderWidth;
    /** Part of the ring drawn, 0 to 1; larger values draw the full ring. */
    private float progress;
    private long totalTimeMs;
    private long startTimeMs;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long elapsed = SystemClock.uptimeMillis() - startTimeMs;
            if (elapsed >= totalTimeMs) {
                finishCountdown();
                return;
            }
            progress = (float) elapsed / (float) totalTimeMs;
            invalidate();
            handler.postDelayed(this, Math.min(TICK_MS, totalTimeMs - elapsed));
        }
    };

    public DelayedConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        ringPaint.setStyle(Paint.Style.STROKE);
        // The circle and ring are drawn by this view, so it must draw even without a background.
        setWillNotDraw(false);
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
        handler.removeCallbacks(tick);
        running = true;
        startTimeMs = SystemClock.uptimeMillis();
        progress = 0f;
        invalidate();
        handler.post(tick);
    }

    /** Stops the countdown without telling the listener and empties the ring. */
    public void reset() {
        running = false;
        handler.removeCallbacks(tick);
        progress = 0f;
        invalidate();
    }

    public void setCircleColor(int color) {
        circleColor = color;
        invalidate();
    }

    public void setCircleBorderColor(int color) {
        circleBorderColor = color;
        invalidate();
    }

    public void setCircleBorderWidth(float width) {
        circleBorderWidth = width;
        invalidate();
    }

    /** Sets how much of the ring is drawn (0 = none, 1 or more = full). */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    private void finishCountdown() {
        running = false;
        progress = 1f;
        invalidate();
        DelayedConfirmationListener current = listener;
        if (current != null) {
            current.onTimerFinished(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onTimerSelected(this);
        }
        // Not consumed here, so a click handler on this view or its parent still sees the tap.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        float radius = Math.min(width, height) / 2f;

        if (radius > 0f) {
            fillPaint.setColor(circleColor);
            canvas.drawCircle(centerX, centerY, radius - circleBorderWidth / 2f, fillPaint);

            float sweep = Math.max(0f, Math.min(1f, progress)) * 360f;
            if (circleBorderWidth > 0f && sweep > 0f) {
                float inset = circleBorderWidth / 2f;
                ringBounds.set(centerX - radius + inset, centerY - radius + inset,
                        centerX + radius - inset, centerY + radius - inset);
                ringPaint.setColor(circleBorderColor);
                ringPaint.setStrokeWidth(circleBorderWidth);
                // Starts at 12 o'clock and fills clockwise.
                canvas.drawArc(ringBounds, -90f, sweep, false, ringPaint);
            }
        }

        super.onDraw(canvas);
    }
}
