/*
 * Application class whose setup runs in two stages. attachBaseContext runs first and sets the
 * static context, library init, process name, AppContext and domain check. onCreate then starts
 * the guard service, loads package info and creates the exit receiver registrar in the main
 * process only, and runs app init. The process is found by reading its command line, so the same
 * class behaves differently in the main process and in other processes.
 */
package com.torsavio.xlocker.applock.support;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import applock.AppLockManager;
import applock.AppLockConstants2;
import applock.AppContext;
import applock.DomainChecker;
import applock.ProcessChecker;
import applock.ExitReceiverRegistrar;
import applock.AppInitializer;
import applock.SystemUtils;
import applock.LibraryInitializer;

import com.torsavio.xlocker.applock.service.AppLockGuardService;

public class AppLockApplication extends Application {
    private static boolean initialized;
    private static Context appContext;

    public AppLockApplication() {
    }

    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set in attachBaseContext, which runs before any ContentProvider's onCreate and before
        // Application.onCreate, so these statics exist for both.
        appContext = this;
        LibraryInitializer.init(appContext);
        initialized = true;
        ProcessChecker.initProcessName(this);
        // AppContext gets the base context, not this Application; startGuardService later builds
        // its Intent from it.
        AppContext.setContext(base);
        DomainChecker.checkDomain();
    }

    public void onCreate() {
        super.onCreate();
        // Not gated on the process name, so this runs in every process that creates this
        // Application.
        this.startGuardService();
        this.initLockModules();
        AppInitializer.initApp();
        this.checkGuardProcess();
    }

    public static boolean isReady() {
        // Returns true whatever the value of initialized.
        return true;
    }

    private void startGuardService() {
        Intent intent = new Intent(AppContext.getContext(), AppLockGuardService.class);
        this.startService(intent);
    }

    private void initLockModules() {
        String processName = SystemUtils.readCmdline();
        // The case-insensitive match limits package loading and the registrar to the process named
        // exactly "com.torsavio.xlocker".
        if ("com.torsavio.xlocker".equalsIgnoreCase(processName)) {
            AppLockManager mgr = AppLockManager.getInstance();
            mgr.loadPackageInfoList();
            this.lockModule = new ExitReceiverRegistrar();
        }
    }

    private void checkGuardProcess() {
        String processName = SystemUtils.readCmdline();
        if ( "com.torsavio.xlocker:AppLockGuard".equalsIgnoreCase(processName) && AppLockConstants2.enabled ) {
            ;
        }
    }

    private ExitReceiverRegistrar lockModule;
}
