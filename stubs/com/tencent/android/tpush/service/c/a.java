/*
 * Stand-in for the push SDK's service message manager, which no package registry serves and whose
 * push server can't be had: with nothing to report to, each report ReportTask calls is one log line
 * naming the report and its argument.
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

public class a {
    private static final String TAG = "SrvMessageManager";

    static void access$1500(a manager, Context context, Object message) {
        com.tencent.android.tpush.a.a.h(TAG, "report 1500: " + message);
    }

    static void access$1600(a manager, Context context, long id) {
        com.tencent.android.tpush.a.a.h(TAG, "report 1600: " + id);
    }
}
