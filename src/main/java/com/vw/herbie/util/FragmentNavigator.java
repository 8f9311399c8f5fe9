/*
 * Swaps fragments in one container through a FragmentManager, choosing enter and exit animations
 * from a FragmentTransition. show replaces the fragment without a back-stack entry. showWithTag
 * also adds the transaction to the back stack under the tag, so Back undoes it.
 */
package com.vw.herbie.util;

import android.support.v4.app.Fragment;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.FragmentTransition;

public final class FragmentNavigator {

    private final android.support.v4.app.FragmentManager fragmentManager;
    private final int containerId;

    public FragmentNavigator(android.support.v4.app.FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    public void show(Fragment fragment, FragmentTransition transition) {
        // commit() runs later, so getCurrentFragment called right after may still return the old
        // fragment.
        beginAnimatedTransaction(transition).replace(containerId, fragment).commit();
    }

    public void showWithTag(Fragment fragment, FragmentTransition transition, String tag) {
        beginAnimatedTransaction(transition).replace(containerId, fragment).addToBackStack(tag).commit();
    }

    public Fragment getCurrentFragment() {
        return fragmentManager.findFragmentById(containerId);
    }

    private android.support.v4.app.FragmentTransaction beginAnimatedTransaction(FragmentTransition transition) {
        android.support.v4.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Each case sets the enter animation and then the exit animation; 0 means no animation on
        // that side.
        switch (transition) {
            case IMMEDIATE:
                return fragmentTransaction.setCustomAnimations(0, 0);
            case SWAP:
                return fragmentTransaction.setCustomAnimations(R.anim.fade_in_static, R.anim.no_op_medium_anim_time);
            case ADVANCE:
                return fragmentTransaction.setCustomAnimations(R.anim.fade_in_right, R.anim.no_op_medium_anim_time);
            case RETURN:
                return fragmentTransaction.setCustomAnimations(R.anim.no_op_medium_anim_time, R.anim.fade_out_right);
            case ENTER:
                return fragmentTransaction.setCustomAnimations(R.anim.fade_in_right, 0);
        }

        // A transition with no case here keeps the default animations; a null transition throws in
        // the switch.
        return fragmentTransaction;
    }

}
