// Stand-in for the StartApp SDK's StartAppAd: no ad network here, so no splash is shown.
package com.startapp.android.publish.adsCommon;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.ads.splash.SplashConfig;

public class StartAppAd {

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }
}
