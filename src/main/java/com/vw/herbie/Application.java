package com.vw.herbie;

import com.verizontelematics.vwcarnet.R;
import com.vw.herbie.util.AppInfo;

/**
 * Concrete application; its only job is to supply AppInfo before the base class reads it.
 */
public final class Application extends CoreApplication {

    @Override
    protected void configure() {
        // The Places key comes from resources, while the other values are fixed here.
        AppInfo.initialize(this,
                true,
                false,
                "https://api.connected-vehicle.example/mps/v1/",
                "https://www.connected-vehicle.example/",
                getString(R.string.google_places_api_key),
                "YOUR_API_KEY",
                null);
    }

}
