/*
 * Hosts a settings fragment that a plugin supplies. loadSettingFragment takes the current plugin
 * context from PluginManager and stores it. It then builds the fragment reflectively from the
 * class name PluginFileNames gives for the package in the _pkg extra. If there is no current
 * plugin, the activity finishes; if no fragment can be built, it shows a toast and finishes. A
 * SettingPluginReceiver listens for the plugin setting broadcast from onCreate until onDestroy.
 */
package com.torsavio.xlocker.applock.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import applock.AppContext;
import applock.AppLockPrefs;
import applock.PluginFileNames;
import applock.PluginManager;
import applock.ReflectiveFactory;
import applock.ResourceContextWrapper;
import applock.SettingHandleImpl;
import applock.SettingPluginReceiver;

import com.torsavio.xlocker.R;

public class SettingEntryActivity extends FragmentActivity {
  private BroadcastReceiver settingReceiver;
  private String pluginPackage;
  private ResourceContextWrapper pluginContext;

  protected void attachBaseContext(Context context) {
    super.attachBaseContext(context);
  }

  // Resources are taken from the plugin context once it is loaded
  public AssetManager getAssets() {
    // Until loadSettingFragment stores a plugin context, including during setContentView in
    // onCreate, the activity's own assets, resources and class loader answer.
    return this.pluginContext != null ? this.pluginContext.getAssets() : super.getAssets();
  }

  public Resources getResources() {
    return this.pluginContext != null ? this.pluginContext.getResources() : super.getResources();
  }

  public ClassLoader getClassLoader() {
    return this.pluginContext != null ? this.pluginContext.getClassLoader() : super.getClassLoader();
  }

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = this.getWindow();
    if (Build.VERSION.SDK_INT >= 14) {
      window.setFlags(8192, 8192);
    }

    // Inflated before the plugin context is stored, so this layout resolves against the activity's
    // own resources.
    this.setContentView(R.layout.plugin_setting_layout);
    this.pluginPackage = this.getIntent().getStringExtra("_pkg");
    // For a radio skin package the title bar is hidden; a layout without that view is tolerated.
    if (AppLockPrefs.isRadioSkin(this.pluginPackage)) {
      View filterView = this.findViewById(R.id.title_bar);
      if (filterView != null) {
        filterView.setVisibility(View.GONE);
      }
    }

    this.loadSettingFragment();
    // Registration still happens after loadSettingFragment has called finish; onDestroy
    // unregisters the receiver in either case.
    this.registerSettingReceiver();
  }

  protected void onDestroy() {
    super.onDestroy();
    this.unregisterSettingReceiver();
  }

  private void loadSettingFragment() {
    ResourceContextWrapper currentPlugin = PluginManager.getInstance().getCurrentPlugin();
    if (currentPlugin == null) {
      this.finish();
    } else {
      this.pluginContext = currentPlugin;
      // The fragment class is loaded through the plugin context, and the SettingHandleImpl it
      // receives holds the application context and the package name.
      Fragment fragment = ReflectiveFactory.createFragment(this.pluginContext, PluginFileNames.getSettingFragmentClass(this.pluginPackage), new SettingHandleImpl(AppContext.getContext(), this.pluginPackage));
      if (fragment != null) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.setting_plugin, fragment);
        transaction.commit();
      } else {
        // Uses super.getResources because getResources now answers from the plugin context, while
        // this id comes from the host's own R class.
        CharSequence message = super.getResources().getString(R.string.page_exception);
        Toast.makeText(AppContext.getContext(), message, 1).show();
        this.finish();
      }
    }

  }

  private void createSettingReceiver() {
    this.settingReceiver = new SettingPluginReceiver(this);
  }

  private void registerSettingReceiver() {
    // Created once and reused; onDestroy unregisters only if it exists.
    if (this.settingReceiver == null) {
      this.createSettingReceiver();
    }

    IntentFilter filter = new IntentFilter();
    filter.addAction("com.torsavio.xlocker.plugin.setting");
    this.registerReceiver(this.settingReceiver, filter);
  }

  private void unregisterSettingReceiver() {
    if (this.settingReceiver != null) {
      this.unregisterReceiver(this.settingReceiver);
    }

  }

  public static String getPluginPackage(SettingEntryActivity activity) {
    return activity.pluginPackage;
  }
}
