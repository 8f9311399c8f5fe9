package com.vw.herbie;

import static org.junit.Assert.assertEquals;

import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.ui.views.textviews.StatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The build's resource apk loads: the app theme, a layout and a string that the code uses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResourcePipelineTest {

    @Test
    public void statusViewInflatesItsLayoutAndShowsAnAppString() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        StatusView statusView = new StatusView(context, null);

        statusView.showStaticLabel(context.getString(R.string.label_status_unknown));

        TextView label = statusView.findViewById(R.id.label_static);
        assertEquals("Status unknown", label.getText().toString());
        assertEquals(View.INVISIBLE, statusView.findViewById(R.id.container_flipping_labels).getVisibility());
    }
}
