/*
 * Event carrying a class object, limited by its type bound to BaseTabFragment or its subclasses,
 * fixed at construction.
 */
package com.vw.herbie.data.events;

import com.vw.herbie.ui.BaseTabFragment;

public class TabFragmentEvent {
    private final Class<? extends BaseTabFragment> tabClass;

    public TabFragmentEvent(Class<? extends BaseTabFragment> tabClass) {
        this.tabClass = tabClass;
    }

    public Class<? extends BaseTabFragment> getTabClass() {
        return tabClass;
    }
}
