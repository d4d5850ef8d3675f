/*
 * Stand-in for the push SDK's logger, which no package registry serves: h() writes a warning line
 * through android.util.Log.
 */
package com.tencent.android.tpush.a;

import android.util.Log;

public class a {

    public static void h(String tag, String message) {
        Log.w(tag, message);
    }
}
