/*
 * Reports and shows the usage access guide. AppUsageStartListener posts it after opening the
 * settings screen.
 */
package applock;

class StartupGuideRunnable implements Runnable {

    final AppUsageStartListener listener;

    StartupGuideRunnable(AppUsageStartListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ReportFacade.reportItemValue(36, 1);
        UsageAccessHelper.showUsageGuide();
    }

}
