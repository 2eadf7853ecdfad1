/*
 * IReportHandle implementation that forwards a report only when itemValue is 1, ignores data sets,
 * and returns false from both methods regardless.
 */
package applock;

import android.os.Bundle;

import com.torsavio.xlocker.applock.imayfly.IReportHandle;

public class ReportHandler implements IReportHandle {
    
    @Override
    public boolean reportAmount(int sendId, int itemValue) {
        switch (itemValue) {
            case 1:
                ReportFacade.reportItemValue(sendId, itemValue);
                break;
        }
        return false;
    }

    @Override
    public boolean reportDataSet(Bundle data) {
        return false;
    }
}
