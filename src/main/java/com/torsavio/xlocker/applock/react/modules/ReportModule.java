/*
 * Exposes two JavaScript calls under the name "Report" that forward to ReportFacade with shifted
 * item ids: status reports use 1000 plus id, and counts use 3000 plus id with value 1, so id 7
 * maps to items 1007 and 3007.
 */
package com.torsavio.xlocker.applock.react.modules;

import applock.ReportFacade;

import com.facebook.react.bridge.BaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class ReportModule extends BaseJavaModule {
    @Override
    public String getName() {
        return "Report";
    }

    @ReactMethod
    public void statusReport(int id, int status) {
        ReportFacade.reportAltItemValue(1000 + id, status);
    }

    @ReactMethod
    public void countReport(int id) {
        ReportFacade.reportItemValue(3000 + id, 1);
    }
}
