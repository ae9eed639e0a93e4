// Stand-in for the Banner 1.4 library (com.youth.banner): only the members this app calls.
package com.youth.banner;

/** Values for Banner.setBannerStyle and Banner.setIndicatorGravity. */
public class BannerConfig {
    /** Banner style: a row of dots, one per image, the current one highlighted. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator gravity: dots centred at the bottom of the banner. */
    public static final int CENTER = 6;
}
