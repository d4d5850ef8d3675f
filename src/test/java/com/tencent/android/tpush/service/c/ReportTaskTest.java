/*
 * Runs ReportTask once for each type from 1 to 3 and checks the lines they log under tag
 * SrvMessageManager, captured by Robolectric. Type 1 reports 1500 with a null message, type 2
 * reports 1600 with id -1, and type 3 logs that the report type is unknown.
 */
package com.tencent.android.tpush.service.c;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ReportTaskTest {

    @Test
    public void eachTypeMakesItsOwnReport() {
        Context context = RuntimeEnvironment.getApplication();
        a manager = new a();
        for (int type = 1; type <= 3; type++) {
            new ReportTask(manager, context, type).run();
        }
        List<String> lines = ShadowLog.getLogsForTag("SrvMessageManager").stream()
                .map(log -> log.msg).collect(Collectors.toList());
        assertEquals(List.of("report 1500: null", "report 1600: -1", "unknown report type"), lines);
    }
}
