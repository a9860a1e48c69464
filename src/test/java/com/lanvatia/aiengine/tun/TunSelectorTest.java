package com.lanvatia.aiengine.tun;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Properties;

/** With no healthMin given, a tun that connects in 2 s and answers every time is still picked. */
@RunWith(RobolectricTestRunner.class)
public class TunSelectorTest {

    @Test
    public void theDefaultsAcceptAHealthyTun() {
        TunSelector selector = new TunSelector();
        HealthyReport report = new HealthyReport();
        report.connectStatus = true;
        report.ioStatus = true;
        report.reportTimestamp = System.currentTimeMillis();
        report.connectTimeMs = 2000;
        report.serverTimeMs = 3000;
        selector.reportHealthy(report);
        assertTrue(selector.select(new Properties()));
    }
}
