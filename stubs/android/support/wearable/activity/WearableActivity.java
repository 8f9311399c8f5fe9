/*
 * Stand-in for android.support.wearable.activity.WearableActivity (com.google.android.support:wearable,
 * the Wear OS UI support library). That artifact is not served by any registry here, so this small
 * replacement is compiled with the app. The watch screens (BaseWearActivity and PinEntryActivity)
 * use nothing of it beyond being an Activity, so it adds no members: ambient-mode support, the
 * library's extra, needs a watch and is not used by the callers.
 */
package android.support.wearable.activity;

import android.app.Activity;

/**
 * Lacks the library's ambient-mode methods, such as setAmbientEnabled.
 */
public class WearableActivity extends Activity {
}
