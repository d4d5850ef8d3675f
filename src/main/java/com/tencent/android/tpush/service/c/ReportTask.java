/*
 * Runnable that, when run, switches on the stored report type to pick one of two report calls on
 * the manager. It logs under the SrvMessageManager tag and does nothing for any other type.
 */
package com.tencent.android.tpush.service.c;

import android.content.Context;

/**
 * Runs a report on the message manager, chosen by report type.
 */
class ReportTask
implements Runnable {
    final a manager;
    Context context;
    int reportType;

    public ReportTask(a manager, Context context, int reportType) {
        this.manager = manager;
        this.context = context;
        this.reportType = reportType;
    }

    @Override
    public void run() {
        switch (this.reportType) {
            default: {
                com.tencent.android.tpush.a.a.h("SrvMessageManager", "unknown report type");
                return;
            }
            case 1: {
                a.access$1500(this.manager, this.context, null);
                return;
            }
            // Type 2 has no body, so it falls through past the switch to the call below, which
            // passes -1.
            case 2: 
        }
        a.access$1600(this.manager, this.context, -1L);
    }
}
