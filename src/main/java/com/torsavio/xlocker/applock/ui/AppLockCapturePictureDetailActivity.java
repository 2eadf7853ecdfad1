/*
 * Shows one captured picture: the app icon, a shortened description line, the capture time and the
 * decoded image, all taken from launch extras that startDetail writes. On creation, and again on
 * each resume while the item was flagged new, it marks the record read in CapturePictureManager by
 * its item id. The delete button's listener reads that id through the static getItemId.
 */
package com.torsavio.xlocker.applock.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import applock.AppIconCache;
import applock.CapturePictureDetailDeleteListener;
import applock.CapturePictureManager;
import applock.ImageUtils;
import applock.Record;
import applock.TimeFormatter;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;
import com.torsavio.xlocker.ui.common.layout.CommonTitleBar;

public class AppLockCapturePictureDetailActivity extends BaseActivity {

    private View.OnClickListener deleteClickListener = new CapturePictureDetailDeleteListener(this);

    private ImageView icon;
    private TextView text1;
    private TextView text2;
    private ImageView detailIcon;

    private String packageName;
    private long timestamp;
    private String picPath;
    private String label;
    private int itemId;
    private boolean isNewItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture_pic_detail);

        initViews();
        // bindData has to run after initViews, because it writes into the views looked up there.
        bindData();

        markViewed();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // isNewItem comes from the launch extra and is never reset, so every resume of a new item
        // repeats the mark.
        if (isNewItem) {
            markViewed();
        }
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setSettingImg(R.drawable.icon_title_delete);
        titleBar.setOnSettingListener(deleteClickListener);

        icon = (ImageView) findViewById(R.id.pic_item_icon);
        text1 = (TextView) findViewById(R.id.capture_pic_text1);
        text2 = (TextView) findViewById(R.id.capture_pic_text2);

        detailIcon = (ImageView) findViewById(R.id.pic_detail_id);
    }

    private void bindData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras leave the defaults: timestamp 0, item id 0, isNewItem false and null
            // strings.
            packageName = intent.getStringExtra("package_name");
            timestamp = intent.getLongExtra("timestamp", 0);
            picPath = intent.getStringExtra("pic_path");
            label = intent.getStringExtra("label");
            itemId = intent.getIntExtra("item_id", 0);
            isNewItem = intent.getBooleanExtra("item_new", false);
        }

        // bind icon
        Drawable drawable = AppIconCache.getInstance().getIcon(this, packageName);
        icon.setImageDrawable(drawable);

        // bind text
        String textTemplate = getResources().getString(R.string.capture_pic_item_tip);
        String text = String.format(textTemplate, label);

        final int SHORT_TEXT_LENGTH = 16;
        final int SHOWN_LENGTH = 15;
        // Text longer than 16 characters is cut to its first 15 plus "...". A 20-character string
        // becomes 18 characters, and a string of exactly 16 is kept whole.
        if (text.length() > SHORT_TEXT_LENGTH) {
            text = text.substring(0, SHOWN_LENGTH) + "...";
        }

        text1.setText(text);
        text2.setText(TimeFormatter.formatTime(timestamp));

        // bind pic
        Bitmap bitmap = ImageUtils.decodeFile(picPath);
        // Wrapping the bitmap with the activity's resources lets the drawable take the display
        // density into account.
        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
        detailIcon.setImageDrawable(bitmapDrawable);
    }

    private void markViewed() {
        CapturePictureManager.getInstance().markCaptureRead(itemId);
    }

    public static void startDetail(Context context, Record record) {
        // A null context or a null record starts nothing.
        if (context != null && record != null) {
            Intent intent = new Intent(context, AppLockCapturePictureDetailActivity.class);

            // Each key matches what bindData reads. package_name takes record.title, pic_path
            // takes record.packageName, label takes record.description, item_id takes record.type
            // and item_new takes record.enabled.
            intent.putExtra("package_name", record.title);
            intent.putExtra("timestamp", record.timestamp);
            intent.putExtra("pic_path", record.packageName);
            intent.putExtra("label", record.description);
            intent.putExtra("item_id", record.type);
            intent.putExtra("item_new", record.enabled);

            context.startActivity(intent);
        }
    }

    public static int getItemId(AppLockCapturePictureDetailActivity activity) {
        return activity.itemId;
    }
}
