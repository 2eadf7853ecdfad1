/*
 * Resolves one skin into what is needed to build its lock screen view: a package name, resources,
 * a class loader, a context to inflate with and a root view class name. The constructor picks one
 * of three modes from the skin path and the settings. isValid requires all five pieces, createView
 * builds the root view by reflection, and getSkinDrawable swaps host drawables for skin drawables
 * with the same name.
 */
package applock;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.torsavio.xlocker.applock.imayfly.ILockHandle;

import java.io.File;

public class SkinContext {
    private static final String TAG = SkinContext.class.getSimpleName();

    private final Context context;
    private final Context hostContext;
    /**
     * The requested skin path; SkinLoadTask matches cached contexts against it.
     */
    public final String skinPath;
    public final boolean isSkinApk;
    public final String skinPackage;
    public final boolean hasSkin;
    private final String skinFile;
    /**
     * True only for a non-apk skin whose resolved file ends in .skin.
     */
    public final boolean isSkinFile;
    private final String packageName;
    private final Resources resources;
    private final ClassLoader classLoader;
    private final String rootViewClass;

    /**
     * A null context falls back to the application context, and a null path falls back to the
     * current skin name from settings.
     */
    SkinContext(Context context, String skinPath) {
        boolean defaultSkinFile = false;
        String defaultClass = null;
        if (context == null) {
            context = AppContext.getContext();
        }

        if (skinPath == null) {
            skinPath = SkinHelper.getCurrentSkin();
        }

        this.context = context;
        this.skinPath = skinPath;
        this.isSkinApk = SkinHelper.isSkinInstalled(this.skinPath);
        String pkg = null;
        if (this.isSkinApk) {
            // Apk mode keys off the globally active package, not the given path.
            this.skinPackage = SkinPaths.getActiveSkinPackage();
        } else {
            this.skinPackage = null;
        }

        this.hasSkin = this.skinPackage != null;
        // Apk mode with no active package leaves skinFile null; the other mode resolves the file
        // from the path itself.
        if (this.isSkinApk) {
            if (this.hasSkin) {
                pkg = SkinPaths.getSkinFilePath(this.skinPackage);
            }
        } else {
            pkg = SkinPaths.getSkinFilePath(this.skinPath);
        }

        this.skinFile = pkg;
        if (!this.isSkinApk && this.skinFile != null
                && this.skinFile.endsWith(".skin")) {
            defaultSkinFile = true;
        }

        this.isSkinFile = defaultSkinFile;
        // For a .skin file, resources and classes come from the file, but views are built with the
        // plain host context.
        if (this.isSkinFile) {
            this.packageName = this.readPackageName(this.skinFile);
            this.resources = this.loadResources(context, this.skinFile);
            this.classLoader = this.loadClassLoader(context, this.skinFile);
            this.hostContext = context;
            this.rootViewClass = SkinPaths.getRootViewClassName();
        } else if (this.isSkinApk) {
            String skinPackageName;
            if (this.hasSkin) {
                ReportFacade.reportItemValue(94, 1);
                skinPackageName = this.readPackageName(this.skinFile);
            } else {
                skinPackageName = null;
            }

            String resolvedPackage;
            if (skinPackageName == null) {
                resolvedPackage = context.getPackageName();
            } else {
                resolvedPackage = skinPackageName;
            }

            this.packageName = resolvedPackage;
            Resources skinResources;
            if (this.hasSkin) {
                skinResources = this.loadResources(context, this.skinFile);
            } else {
                skinResources = null;
            }

            Resources resolvedResources;
            if (skinResources == null) {
                resolvedResources = context.getResources();
            } else {
                resolvedResources = skinResources;
            }

            this.resources = resolvedResources;
            this.classLoader = context.getClassLoader();
            this.hostContext = context;
            this.rootViewClass = SkinPaths.getRootViewClassName();
        } else {
            this.packageName = this.readPackageName(this.skinFile);
            this.resources = this.loadResources(context, this.skinFile);
            this.classLoader = this.loadClassLoader(context, this.skinFile);
            this.hostContext = new ResourceContextWrapper(context, this.resources, this.classLoader);
            if (this.packageName != null) {
                defaultClass = this.packageName + ".ui.RootView";
            }

            this.rootViewClass = defaultClass;
        }

    }

    /**
     * Parses the archive at path and returns null if it cannot be parsed or any error is thrown.
     */
    private String readPackageName(String path) {
        String pkg = null;
        try {
            PackageInfo pkgInfo = this.context.getPackageManager().getPackageArchiveInfo(path,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES |
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            if (pkgInfo != null) {
                pkg = pkgInfo.packageName;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return pkg;
    }

    /**
     * Builds Resources over the file by calling AssetManager.addAssetPath through reflection,
     * using the host's display metrics and configuration; returns null when the file is missing or
     * any step throws.
     */
    private Resources loadResources(Context context, String path) {
        Resources res = null;
        try {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                AssetManager am = AssetManager.class.newInstance();
                am.getClass().getMethod("addAssetPath", String.class).invoke(am, path);
                res = new SkinResources(this, am, context.getResources().getDisplayMetrics(),
                        context.getResources().getConfiguration());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return res;
    }

    private ClassLoader loadClassLoader(Context context, String path) {
        return this.createClassLoader(context, path);
    }

    /**
     * Returns null for an empty path, for a path that is not a file, or for a file that
     * DexVerifier rejects; optimized output goes to files/dexout, created on demand, and the host
     * loader is the parent.
     */
    private ClassLoader createClassLoader(Context context, String path) {
        SkinClassLoader classLoader = null;
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isFile() && DexVerifier.verify(context, file.getAbsolutePath())) {
                File optimizedDir = new File(context.getFilesDir(), "dexout");
                if (!FileUtils.isDirectory(optimizedDir)) {
                    FileUtils.makeDirectories(optimizedDir);
                }

                classLoader = new SkinClassLoader(this, file.getAbsolutePath(),
                        optimizedDir.getAbsolutePath(), null, context.getClassLoader());
            }
        }

        return classLoader;
    }

    /**
     * A plugin skin whose file is missing or unreadable fails here, because its package name,
     * resources and class loader are then null.
     */
    public boolean isValid() {
        return this.packageName != null && this.resources != null
                && this.classLoader != null && this.hostContext != null && this.rootViewClass != null;
    }

    /**
     * Only apk skins can go stale: this is true when the active package differs from the one
     * captured at construction, and null on both sides counts as equal.
     */
    public boolean needsUpdate() {
        boolean changed = false;
        if (this.isSkinApk) {
            String apk = SkinPaths.getActiveSkinPackage();
            if (apk == null) {
                changed = this.skinPackage != null;
            } else {
                changed = !apk.equals(this.skinPackage);
            }
        }

        return changed;
    }

    /**
     * Inflation uses hostContext, so in plugin mode the view sees the skin's resources and
     * classes.
     */
    public View createView(ILockHandle handle) {
        return ReflectiveFactory.createView(this.hostContext, this.rootViewClass, handle);
    }

    public Drawable getSkinDrawable(int resId) {
        // Starts from the host drawable and replaces it with the skin drawable that has the same
        // entry name; if the skin lacks it, the lookup gives 0, getDrawable throws
        // NotFoundException and the host drawable is kept.
        Drawable drawable = this.context.getResources().getDrawable(resId);
        if (this.resources != null) {
            String resName = this.context.getResources().getResourceEntryName(resId);
            int identifier = this.resources.getIdentifier(resName, "drawable", this.packageName);
            try {
                // Below API 22 the one-argument getDrawable is used; from 22 on, the theme-taking
                // form is used with no theme.
                if (Build.VERSION.SDK_INT < 22) {
                    drawable = this.resources.getDrawable(identifier);
                } else {
                    drawable = this.resources.getDrawable(identifier, null);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }

        return drawable;
    }
}
