/*
 * Runs 500 ms after the usage access settings were opened: reports item 36 with value 1, then
 * shows the usage guide through UsageAccessHelper.
 */
package applock;

class AppUsageDelayedRunnable implements Runnable
{

    AppUsageDelayedRunnable(AppUsageConfirmListener confirmListener)
    {
        this.confirmListener = confirmListener;
    }

    @Override
    public void run()
    {
        ReportFacade.reportItemValue(36, 1);
        UsageAccessHelper.showUsageGuide();
    }

    final AppUsageConfirmListener confirmListener;
}
