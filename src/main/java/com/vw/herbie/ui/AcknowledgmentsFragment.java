/*
 * Shows a bundled HTML attributions page in a web view and sets the host's toolbar title. The page
 * loads in onCreateView, and the title is set in onActivityCreated, once the fragment is attached.
 */
package com.vw.herbie.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.verizontelematics.vwcarnet.R;

/**
 * Web view for licenses and attributions.
 */

public class AcknowledgmentsFragment extends Fragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_web_view, container, false);

    WebView webView = (WebView) view.findViewById(R.id.web_view);

    webView.loadUrl("file:///android_asset/html/attributions.html");

    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // A host that does not implement ToolbarHelperProvider fails here with an
    // IllegalStateException naming the activity, instead of a bare cast error.
    try {
      ToolbarHelperProvider activity = (ToolbarHelperProvider) getActivity();

      activity.getToolbarHelper().setTitleRes(R.string.title_acknowledgements_screen, true);
    } catch (ClassCastException e) {
      throw new IllegalStateException(getActivity().toString() + " must implement ToolbarHelperProvider", e);
    }
  }
}
