/*
 * Grid item for one skin plugin, with a thumbnail, a title and a mark that shows whether the skin
 * is in use or needs downloading. setConfig fills it from a PluginInfo: it builds the finished and
 * temporary jar paths and shows a bundled image for types 21 and 22. For other types it loads the
 * thumbnail through SkinManager. It then sets the mark from the saved current skin and the files
 * on disk, and may queue a download. A RippleFloatView child gives touch feedback and passes
 * clicks back to the item.
 */
package com.torsavio.xlocker.applock.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import applock.AppContext;
import applock.AppLockPrefs;
import applock.DownloadManager;
import applock.AttributeUtils;
import applock.FileUtils;
import applock.NetworkUtils;
import applock.PluginFileNames;
import applock.PluginInfo;
import applock.SkinImageLoadListener2;
import applock.SkinManager;
import applock.SkinPaths;
import applock.ViewRef;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.lockutils.download.DownloadTaskInfo;

public class SkinItemLayout extends RelativeLayout {

    private PluginInfo config;
    private ImageView thumbImage;
    private TextView descText;
    private ImageView selectedMark;
    private ImageView newMark;

    /**
     * Static bridge to the private decodeBitmap for code outside the class; each call decodes the
     * resource again.
     */
    public static Bitmap decodeBitmapFor(SkinItemLayout layout, int resId) {
        return layout.decodeBitmap(resId);
    }

    public SkinItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.individ_list_item, this);

        descText = (TextView) findViewById(R.id.skin_des);
        selectedMark = (ImageView) findViewById(R.id.skin_selected);
        newMark = (ImageView) findViewById(R.id.skin_new_mark);
        thumbImage = (ImageView)findViewById(R.id.skin_thumud_img);
        // 将波纹添加到当前试图中
        RippleFloatView ripple = new RippleFloatView(context);
        // Added after inflation, so it is the last child and is drawn over the item's content; as
        // its carrier, this layout receives its clicks.
        addView(ripple);
        ripple.setCarrierView(this);
    }

    public SkinItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Height follows width through the ratio, plus 40 dp. For example, width 300 px gives 300
        // / 0.67 = 447.8, truncated to 447, before the extra. The EXACTLY spec then fixes that
        // height whatever the parent offered.
        int height = (int) (width / getLayoutRatio());
        height += AttributeUtils.dp2px(getContext(), 40.0F);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    protected float getLayoutRatio() {
        return 0.67F;
    }

    /**
     * For types other than 21 and 22 it creates a Handler for the skin loader, so it must be
     * called on a thread with a Looper, normally the UI thread.
     */
    public void setConfig(final PluginInfo cfg, boolean forceUpdate) {
        config = cfg;
        // 设置标题
        descText.setText(config.title);

        String skinName;
        int skinType;

        // 皮肤名称
        skinName = config.plugin + AppLockPrefs.getSkinSuffix();
        // 皮肤类型
        skinType = config.type;

        // 皮肤路径
        String themePath = SkinPaths.getThemeDir();
        // The finished jar and its temporary file for the same skin; which of them exists decides
        // the mark and whether a download starts.
        String jar = themePath + "/" + PluginFileNames.getPluginJarName(skinName, false);
        String jarTemp = themePath + "/" + PluginFileNames.getPluginJarName(skinName, true);
        // 非强制更新时先清空缩略图
        if (!forceUpdate) {
            thumbImage.setImageBitmap(null);
        }

        if (skinType == 22) {
            // 数字皮肤

            thumbImage.setImageBitmap(decodeBitmap(R.drawable.skin_number_def));
            SkinManager.getInstance().cacheName(thumbImage.hashCode(), "SKIN_DEF_NUMBER_TYPE");
        } else if (skinType == 21) {
            // 手势皮肤

            thumbImage.setImageBitmap(decodeBitmap(R.drawable.skin_pattern_def));
            SkinManager.getInstance().cacheName(thumbImage.hashCode(), "SKIN_DEF_PATTERN_TYPE");
        } else {
            // 自定义皮肤

            SkinManager.getInstance().loadSkin(new Handler(), config.thumbnail, skinName, new ViewRef(thumbImage),
                    new SkinImageLoadListener2(SkinItemLayout.this));
        }

        // Compared with skinName, which carries the same suffix, to tell whether this item is the
        // skin in use.
        String currSkinName = AppLockPrefs.getSkinNameWithSuffix();

        // 选中标记
        if (currSkinName.equals(skinName)) {
            selectedMark.setVisibility(View.VISIBLE);
            selectedMark.setImageBitmap(decodeBitmap(R.drawable.skin_sel_img));
        } else if (FileUtils.isFilePath(jar) || skinType == 22
                || skinType == 21) {
            // An installed jar or a built-in type needs no download, so no mark is shown.
            selectedMark.setVisibility(View.GONE);
        } else {
            selectedMark.setVisibility(View.VISIBLE);
            selectedMark.setImageBitmap(decodeBitmap(R.drawable.download_staus));
        }

        // 只有临时文件时显示勾选标记
        if (FileUtils.isFilePath(jarTemp) && !FileUtils.isFilePath(jar)) {
            // A temp file without the finished jar overrides the mark set above: the in-use check
            // mark is kept, and the mark is hidden otherwise.
            if (currSkinName.equals(skinName)) {
                selectedMark.setVisibility(View.VISIBLE);
                selectedMark.setImageBitmap(decodeBitmap(R.drawable.skin_sel_img));
            } else {
                selectedMark.setVisibility(View.GONE);
            }

            // 下载
            final Context context = AppContext.getContext();
            // The jar is queued for download to its final path only when both checks pass, that is
            // on Wi-Fi.
            if (NetworkUtils.isNetworkConnected(context) && NetworkUtils.isWifiConnected(context)) {
                final DownloadTaskInfo info = new DownloadTaskInfo(config.apkUrl, jar, 10);
                DownloadManager.getInstance().addTask(info);
            }
        }


        newMark.setVisibility(View.GONE);
        invalidate();
    }

    private Bitmap decodeBitmap(int resId) {
        Resources res = getContext().getResources();
        Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
        return bitmap;
    }

}
