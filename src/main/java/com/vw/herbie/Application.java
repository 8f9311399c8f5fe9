package com.vw.herbie;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.util.AppInfo;

/**
 * Concrete application; its only job is to supply AppInfo before the base class reads it.
 * The API and web-portal base URLs can be pointed elsewhere through the system properties
 * herbie.api.url and herbie.web.url.
 */
public final class Application extends CoreApplication {

    @Override
    protected void configure() {
        // The Places key comes from resources, while the other values are fixed here.
        AppInfo.initialize(this,
                true,
                false,
                System.getProperty("herbie.api.url", "https://api.connected-vehicle.example/mps/v1/"),
                System.getProperty("herbie.web.url", "https://www.connected-vehicle.example/"),
                getString(R.string.google_places_api_key),
                "YOUR_API_KEY",
                null);
    }

}
