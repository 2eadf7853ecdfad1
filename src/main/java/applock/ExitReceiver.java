/*
 * Handles the exit-UI broadcast. When the pid in the extra belongs to a process of this package,
 * it sends a local prepare-exit broadcast. It then kills the receiving process 800 ms later on the
 * main thread.
 */
package applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExitReceiver extends BroadcastReceiver {

    final ExitReceiverRegistrar registrar;

    ExitReceiver(ExitReceiverRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.torsavio.xlocker.action.ACTION_APP_LOCK_EXIT_UI_PROCESS".equals(intent.getAction())) {
            int pid = intent.getIntExtra("extra_p", 0);
            // A missing pid extra defaults to 0, and the broadcast is then ignored.
            if (pid == 0) {
                return;
            }
            String processName = SystemUtils.getProcessNameByPid(AppContext.getContext(), pid);
            // contains also matches process names that extend the package name, such as the
            // colon-suffixed guard process.
            if (processName.contains(AppContext.getAppContext().getPackageName())) {
                BroadcastHelper.sendLocalBroadcast(new Intent("com.torsavio.xlocker.action.ACTION_PREPARE_EXIT_UI_PROCESS"));
                DaemonHandler.postMainDelayed(new ProcessKiller(this), 800L);
            }
        }
    }
}
