/*
 * Captures a face feature and stores it for later authentication. onCreate keeps the screen on and
 * adds a FaceDetectPreview with face-rate bounds of 0.4 and 0.7 and a stable-face limit of 10;
 * detection callbacks post messages to a handler on the main looper. When the preview delivers a
 * feature, it is stored at once and kept in the feature field. The save button stores it again and
 * returns RESULT_OK, while back returns RESULT_CANCELED. Static wrappers expose the preview and
 * setState to outside code.
 */
package com.torsavio.xlocker.facedetect.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import applock.EnrollmentActivityHandler;
import applock.EnrollmentState;
import applock.FaceDetectionListener;
import applock.FaceFeatureStore;
import applock.FaceRect;

import com.torsavio.xlocker.R;
import com.torsavio.xlocker.applock.ui.base.BaseActivity;

/**
 * 人脸录入
 */
public class EnrollmentActivity extends BaseActivity implements View.OnClickListener, FaceDetectionListener {

    private static final String TAG = EnrollmentActivity.class.getSimpleName();

    private FaceDetectPreview preview;
    private TextView tipsView;
    private View tipsContainer;
    private ImageView faceCursor;
    private Button saveButton;

    private ImageView faceScanner;
    private Animation scanAnimation;

    /**
     * The last feature delivered by onFaceRecognized; null until then.
     */
    private float[] feature;

    private EnrollmentState state;
    /**
     * Built on the main looper so messages from preview callbacks are handled on the UI thread.
     */
    private Handler handler = new EnrollmentActivityHandler(this, Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display from sleeping while the user holds still for scanning.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_enrollment);

        ViewGroup container = (ViewGroup) findViewById(R.id.preview_container);

        preview = new FaceDetectPreview(this);
        preview.setMinFaceRate(0.4f);
        preview.setMaxFaceRate(0.7f);
        // No detect timeout is set here, so the preview keeps its default of -1 and schedules no
        // timeout task.
        preview.setStableFacesLimit(10);
        preview.setDetectCallback(this);
        container.addView(preview);

        tipsView = (TextView) findViewById(R.id.tips);
        tipsContainer = findViewById(R.id.tips_container);
        faceCursor = (ImageView) findViewById(R.id.face_cursor);
        saveButton = (Button) findViewById(R.id.button_save);
        saveButton.setOnClickListener(this);
        faceScanner = (ImageView) findViewById(R.id.face_scanner);

        // state starts as null, so this call paints Initialized, which disables save.
        setState(EnrollmentState.Initialized);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onDestroy() {
        // The scan animation is stopped before the superclass tears the activity down.
        stopScanAnimation();
        super.onDestroy();
    }

    /**
     * Back returns a cancel result, but a feature already delivered by onFaceRecognized has been
     * stored by then.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        // updateViews enables this button only in Recognized and disables it in Initialized.
        if (saveButton == v) {
            saveFeature(feature);
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onFaceDetected(FaceDetectPreview preview, FaceRect faceRect, boolean lightOn,
            boolean isStable) {
        // Message 0 uses arg1 = 1 when a face was found and arg2 = 1 when it is stable; the
        // rectangle itself is not passed.
        Message msg = handler.obtainMessage(0, faceRect != null ? 1 : 0,
                (!isStable) ? 0 : 1);
        handler.sendMessage(msg);
    }

    @Override
    public void onFaceRecognized(FaceDetectPreview preview, float[] lastFeature,
            float[] displayFeature, boolean displayFeOwnerConfirmd) {
        // A null display feature is ignored. Otherwise it is saved right away, before the user
        // presses save, and message 1 is posted.
        if (displayFeature != null) {
            feature = displayFeature;
            saveFeature(feature);
            Message msg = handler.obtainMessage(1);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onTimeout(FaceDetectPreview preview) {
    }

    @Override
    public void onError(FaceDetectPreview preview, int errorCode) {
    }

    private void setState(EnrollmentState newState) {
        if (state != newState) {
            state = newState;
            updateViews();
        }
    }

    /**
     * Detected and OutOfPosition only change the tip text and cursor image, leaving cursor
     * visibility and the save button as earlier states set them. Recognized is the only state that
     * enables save and stops the scan animation.
     */
    private void updateViews() {
        switch (state) {
            case Initialized:
                tipsView.setText(R.string.fd_put_face_to_screen);
                tipsView.setBackgroundColor(0x00000000);
                tipsContainer.setBackgroundColor(getResources().getColor(R.color.fd_mask_normal));
                faceCursor.setImageResource(R.drawable.face_cursor_gray);
                faceCursor.setVisibility(View.VISIBLE);
                saveButton.setEnabled(false);
                break;
            case Detected:
                tipsView.setText(R.string.fd_scaning);
                tipsView.setBackgroundColor(0x00000000);
                tipsContainer.setBackgroundColor(getResources().getColor(R.color.fd_mask_normal));
                faceCursor.setImageResource(R.drawable.face_cursor_green);
                break;
            case OutOfPosition:
                tipsView.setText(R.string.fd_scan_adjust_distance);
                tipsView.setBackgroundColor(0x00000000);
                tipsContainer.setBackgroundColor(getResources().getColor(R.color.fd_mask_normal));
                faceCursor.setImageResource(R.drawable.face_cursor_gray);
                break;
            case Recognized:
                tipsView.setText(R.string.fd_scan_done);
                tipsView.setBackgroundResource(R.drawable.face_tips_shape);
                tipsContainer.setBackgroundColor(0x00000000);
                faceCursor.setVisibility(View.INVISIBLE);
                saveButton.setEnabled(true);
                stopScanAnimation();
                break;
        }
    }

    /**
     * The check on scanAnimation makes repeated calls, from Recognized and from onDestroy, do
     * nothing after the first.
     */
    private void stopScanAnimation() {
        if (scanAnimation != null) {
            faceScanner.setAnimation(null);
            faceScanner.setVisibility(View.GONE);
            scanAnimation = null;
        }
    }

    /**
     * Static accessors that let outside code reach the private preview and setState from an
     * activity reference.
     */
    public static FaceDetectPreview getPreview(EnrollmentActivity activity) {
        return activity.preview;
    }

    public static void setState(EnrollmentActivity activity, EnrollmentState newState) {
        activity.setState(newState);
    }

    private void saveFeature(float[] feature) {
        FaceFeatureStore.saveFaceFeature(feature);
    }
}
