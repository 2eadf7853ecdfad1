/*
 * Shows a dialog that was built earlier, when the delayed post from PresetDialogClickListener
 * runs.
 */
package applock;

class PresetDialogShowRunnable implements Runnable
{

    PresetDialogShowRunnable(PresetDialogClickListener listener, SafeDialog dialog)
    {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        dialog.show();
    }

    final PresetDialogClickListener listener;
    final SafeDialog dialog;
}
