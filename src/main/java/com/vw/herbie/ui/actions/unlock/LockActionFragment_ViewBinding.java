/*
 * Loads the lock fragment's image and three labels from the source view's context once the base
 * binding has run, assigning them directly to its protected fields. The image uses the context
 * theme and the labels use Resources.getString.
 */
package com.vw.herbie.ui.actions.unlock;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.actions.WearCommandActionFragment_ViewBinding;

public class LockActionFragment_ViewBinding<T extends LockActionFragment> extends WearCommandActionFragment_ViewBinding<T> {

    public LockActionFragment_ViewBinding(T target, View source) {
        super(target, source);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.lockActionButtonImageDrawable = butterknife.internal.Utils.getDrawable(res, context.getTheme(), R.drawable.ic_lg_lock);
        target.lockActionButtonText = res.getString(R.string.action_command_lock);
        target.lockingText = res.getString(R.string.action_command_locking);
        target.unknownText = res.getString(R.string.label_status_unknown);
    }
}
