/**
 * Stand-in for Banner 1.4 BannerConfig (not served here): the banner style constant the app uses.
 * Banner.setBannerStyle also gets the literals 0 (no indicator) and 1 (= CIRCLE_INDICATOR).
 */
package com.youth.banner;

public class BannerConfig {
    /** Dots under the pictures, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
}
