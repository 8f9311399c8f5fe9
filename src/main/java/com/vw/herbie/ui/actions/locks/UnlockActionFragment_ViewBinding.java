/*
 * Loads the unlock fragment's image and three labels from the source view's context after the base
 * binding has run, assigning them directly to its protected fields. The image is resolved with the
 * context theme; the labels come from Resources.getString.
 */
package com.vw.herbie.ui.actions.locks;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.actions.WearCommandActionFragment_ViewBinding;

public class UnlockActionFragment_ViewBinding<T extends UnlockActionFragment> extends WearCommandActionFragment_ViewBinding<T> {

    public UnlockActionFragment_ViewBinding(T target, View source) {
        super(target, source);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.unlockActionButtonImageDrawable = butterknife.internal.Utils.getDrawable(res, context.getTheme(), R.drawable.ic_lg_unlock);
        target.unlockActionButtonText = res.getString(R.string.action_command_unlock);
        target.unlockingText = res.getString(R.string.action_command_unlocking);
        target.unknownText = res.getString(R.string.label_status_unknown);
    }
}
