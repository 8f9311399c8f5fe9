package com.vw.herbie.util;

import android.support.v4.app.Fragment;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.FragmentTransition;

public final class FragmentNavigator {

    private final android.support.v4.app.j fragmentManager;
    private final int containerId;

    public FragmentNavigator(android.support.v4.app.j fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * Uses the given transition's animations and commits the transaction right away.
     */
    public void show(Fragment fragment, FragmentTransition transition) {
        beginAnimatedTransaction(transition).a(containerId, fragment).d();
    }

    /**
     * The tag is passed to a separate call after the fragment is added to the container.
     */
    public void showWithTag(Fragment fragment, FragmentTransition transition, String tag) {
        beginAnimatedTransaction(transition).a(containerId, fragment).a(tag).d();
    }

    public Fragment getCurrentFragment() {
        return fragmentManager.a(containerId);
    }

    private android.support.v4.app.n beginAnimatedTransaction(FragmentTransition transition) {
        android.support.v4.app.n fragmentTransaction = fragmentManager.a();

        // Enter and exit animation resource ids; 0 means no animation for that side.
        switch (transition) {
            case IMMEDIATE:
                return fragmentTransaction.a(0, 0);
            case SWAP:
                return fragmentTransaction.a(R.anim.fade_in_static, R.anim.no_op_medium_anim_time);
            case ADVANCE:
                return fragmentTransaction.a(R.anim.fade_in_right, R.anim.no_op_medium_anim_time);
            case RETURN:
                return fragmentTransaction.a(R.anim.no_op_medium_anim_time, R.anim.fade_out_right);
            case ENTER:
                return fragmentTransaction.a(R.anim.fade_in_right, 0);
        }

        // Reached only for a transition value with no case, leaving the transaction unanimated.
        return fragmentTransaction;
    }

}
