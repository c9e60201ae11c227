// Stand-in for the StartApp SDK's SplashConfig: chaining setters whose values are never used.
package com.startapp.android.publish.ads.splash;

public class SplashConfig {

    /**
     * Only BLAZE here; the SDK defines several other themes.
     */
    public enum Theme { BLAZE }

    public enum Orientation { PORTRAIT }

    public SplashConfig setTheme(Theme theme) {
        return this;
    }

    public SplashConfig setAppName(String appName) {
        return this;
    }

    public SplashConfig setLogo(int logoRes) {
        return this;
    }

    public SplashConfig setOrientation(Orientation orientation) {
        return this;
    }
}
