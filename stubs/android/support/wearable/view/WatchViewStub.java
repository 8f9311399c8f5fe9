/*
 * Stand-in for android.support.wearable.view.WatchViewStub (com.google.android.support:wearable,
 * the Wear OS UI support library), which is not served by any registry here. A watch layout puts
 * this view where the screen's content goes and names two layouts in its attributes,
 * rectLayout and roundLayout; the view inflates the one that fits the screen's shape into itself
 * and reports it to an OnLayoutInflatedListener (PinEntryActivity binds its views there).
 *
 * Here the shape comes from the configuration (Configuration.isScreenRound()), which is known when
 * the view is built, so the chosen layout is inflated in the constructor. A listener set after
 * that is told at once, so a caller that sets it in onCreate still gets its callback. Only the
 * members the app calls are defined; the layouts are read from the attributes by name, so the
 * app's layout may declare them under any namespace.
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

public class WatchViewStub extends FrameLayout {

    /** Told once the rect or round layout has been inflated into the stub. */
    public interface OnLayoutInflatedListener {
        void onLayoutInflated(WatchViewStub stub);
    }

    private static final String ATTR_RECT_LAYOUT = "rectLayout";
    private static final String ATTR_ROUND_LAYOUT = "roundLayout";

    private OnLayoutInflatedListener listener;
    private boolean inflated;

    public WatchViewStub(Context context, AttributeSet attrs) {
        super(context, attrs);

        int rectLayout = 0;
        int roundLayout = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (ATTR_RECT_LAYOUT.equals(name)) {
                    rectLayout = attrs.getAttributeResourceValue(i, 0);
                } else if (ATTR_ROUND_LAYOUT.equals(name)) {
                    roundLayout = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }

        // The library chooses the shape from the window insets it receives once attached. This
        // stub reads the configuration at construction instead.
        boolean round = context.getResources().getConfiguration().isScreenRound();
        // A layout given for only one shape is used on both.
        int layout = round ? (roundLayout != 0 ? roundLayout : rectLayout)
                : (rectLayout != 0 ? rectLayout : roundLayout);
        if (layout != 0) {
            LayoutInflater.from(context).inflate(layout, this, true);
            inflated = true;
        }
    }

    /**
     * Sets the listener; if the layout is already in place, the listener is called right away.
     */
    public void setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.listener = listener;
        if (inflated && listener != null) {
            listener.onLayoutInflated(this);
        }
    }
}
