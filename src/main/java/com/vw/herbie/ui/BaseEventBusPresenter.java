/*
 * Base presenter that registers itself on the vehicle event bus in startUpdates and unregisters in
 * stopUpdates. While registered, it turns matching tab events into the refresh hook that
 * subclasses override.
 */
package com.vw.herbie.ui;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.vw.herbie.VehicleEventListener;
import com.vw.herbie.data.events.TabFragmentEvent;
import com.vw.herbie.shared.mvp.AttachLoggingPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseEventBusPresenter <V extends MvpView> extends AttachLoggingPresenter<V>
        implements ContentPresenter<V> {

    protected final VehicleEventListener eventBus;

    public BaseEventBusPresenter(final VehicleEventListener eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public void startUpdates() {
        eventBus.register(this);
    }

    @Override
    public void stopUpdates() {
        eventBus.unregister(this);
    }

    // Refreshes only when the event targets the type of the attached view.
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final TabFragmentEvent event) {
        // Matches when the event's tab class is the view's class or a subclass of it. Because the
        // subscription is sticky, the last posted event also arrives right after startUpdates
        // registers.
        if (this.getView().getClass().isAssignableFrom(event.getTabClass())) {
            refresh();
        }
    }

    protected void refresh() {}
}
