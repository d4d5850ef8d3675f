/*
 * Stand-in for the bar utilities of a utility library that no package registry serves: the
 * status bar's height, read from the system's resources.
 */
package com.fenghj.android.utilslibrary;

import android.content.res.Resources;

public class BarUtils {

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }
}
