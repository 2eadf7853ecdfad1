/*
 * Shows a prepared dialog when run. PresetDialogOkListener uses it to post the usage-access dialog
 * after a delay.
 */
package applock;

class DelayedShowRunnable implements Runnable {

    final CommonDialog dialog;
    final PresetDialogOkListener listener;

    DelayedShowRunnable(PresetDialogOkListener listener, CommonDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.show();
    }

}
