/*
 * Builds the starting list of apps to lock from a JSON data file. The file is copied from assets
 * into internal storage on first use. Each "presetApps" entry is kept only if its package is
 * installed. When none is kept, the default SMS app is offered instead. Returns null when the copy
 * fails and no fallback applies.
 */
package applock;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.torsavio.xlocker.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads preset application data from a local data file.
 */
public class PresetAppLoader {

    /**
     * init preset app resource name
     */
    private static final String DATA_FILE = AppLockConstants2.enabled ? "applock_v5_data_en"
            : "applock_v5_data";

    /**
     * The data file name is fixed when this class loads, from AppLockConstants2.enabled at that
     * moment, so a later change to the flag never switches files.
     */
    public static List loadPresetApps() {
        List<AppLockInfo> list = null;

        new PresetAppLoader();

        File dataFile = new File(AppContext.getAppContext().getFilesDir().getAbsolutePath()
                + File.separator + DATA_FILE);

        boolean copied = true;
        // An existing copy is read as is and is never extracted again here.
        if (!dataFile.exists()) {
            copied = AssetUtils.extractAsset(AppContext.getContext(), DATA_FILE,
                    dataFile.getParent(), dataFile.getName(), false, null, null);
        }

        if (copied) {
            // Any parse failure, such as malformed JSON or a missing "presetApps" key, sets the
            // whole list to null instead of keeping the entries parsed so far.
            try {
                String fileContent = readFileText(dataFile);
                if (!TextUtils.isEmpty(fileContent)) {
                    JSONObject json = new JSONObject(fileContent);
                    JSONArray presetApps = json.getJSONArray("presetApps");
                    if (presetApps != null) {
                        list = new ArrayList();
                        for (int i = 0; i < presetApps.length(); i++) {
                            AppLockInfo app = new AppLockInfo();
                            app.fromJson(presetApps.getJSONObject(i));
                            // Each entry runs a full installed-packages query, so N entries cost N
                            // PackageManager scans.
                            if (isInstalledPackage(app.packageName)) {
                                list.add(app);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                list = null;
            }

            // Cannot find any preset apps loaded from JSON, add default SMS app
            if ((list == null) || (list.size() == 0)) {
                String defaultSmsPackage = SmsUtils.getDefaultSmsPackage(AppContext
                        .getAppContext());
                if (!TextUtils.isEmpty(defaultSmsPackage)) {
                    AppLockInfo smsApp = new AppLockInfo();
                    smsApp.checked = true;
                    smsApp.packageName = defaultSmsPackage;
                    smsApp.userApp = false;
                    smsApp.uninstalled = false;
                    String text = AppContext.getContext().getString(
                            R.string.applock_default_sms_label);
                    smsApp.label = text;
                    list = new ArrayList();
                    list.add(smsApp);
                }
            }
        }

        return list;
    }

    /**
     * Returns null for a null file, a file over 65536 bytes or a read error. Otherwise the bytes
     * are decoded with the platform default charset.
     */
    private static String readFileText(File file) {
        String text = null;
        if (file == null) {
            return text;
        }
        long length = file.length();
        // The size cap is checked before opening; a missing file reports length 0, passes, then
        // fails on open and yields null.
        if (length > 64 * 1024) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        byte[] buf = new byte[8192];
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            int n;
            while ((n = is.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            sb.append(new String(bos.toByteArray()));
            text = sb.toString();
        } catch (Exception e) {// unused

        } finally {
            IoUtils3.closeQuietly(is);
        }
        return text;
    }

    /**
     * Linear scan over every installed package, comparing names with TextUtils.equals.
     */
    public static boolean isInstalledPackage(String packageName) {
        PackageManager pm = AppContext.getContext().getPackageManager();
        List<PackageInfo> packageInfoList = PackageQueries.queryInstalledPackages(pm, 0);

        Iterator iterator = packageInfoList.iterator();
        while (iterator.hasNext()) {
            PackageInfo info = (PackageInfo) iterator.next();
            if (!TextUtils.equals(info.packageName, packageName))
                continue;
            return true;
        }
        return false;
    }
}
