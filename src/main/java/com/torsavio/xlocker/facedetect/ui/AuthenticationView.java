/*
 * Provides the face authentication screen as a layout. It inflates the layout and embeds a
 * FaceDetectPreview set up with a 10-second timeout, a stable-face limit of 2 and the stored
 * enrolled feature, then listens to that preview's detection events. Each event callback only
 * posts a numbered message to a handler bound to the main looper, so state changes can run on the
 * UI thread. setState, updateViews and shakeTips do the UI work, and public static wrappers expose
 * them to outside code.
 */
package com.torsavio.xlocker.facedetect.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import applock.AuthAnimationListener;
import applock.AuthenticationCallback;
import applock.AuthenticationState;
import applock.AuthenticationViewHandler;
import applock.AttributeUtils;
import applock.FaceDetectionListener;
import applock.FaceFeatureStore;
import applock.FaceRect;

import com.torsavio.xlocker.R;

/**
 * 人脸认证
 */
public class AuthenticationView extends RelativeLayout implements View.OnClickListener, FaceDetectionListener {

    private static final String TAG = AuthenticationView.class.getSimpleName();

    private FaceDetectPreview preview;
    private TextView tipsView;
    private View tipsContainer;
    private ImageView faceCursor;
    private Button cancelButton;

    /**
     * The enrolled feature is loaded once during construction and handed to the preview, which
     * compares live faces against it.
     */
    private float[] featureToClassify = null;

    private AuthenticationCallback authCallback;
    private AuthenticationState state;
    /**
     * Built on the main looper so that messages posted from the preview's callbacks are handled on
     * the UI thread.
     */
    private Handler handler = new AuthenticationViewHandler(this, Looper.getMainLooper());

    public AuthenticationView(Context context) {
        this(context, null);
    }

    public AuthenticationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AuthenticationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(getContext(), R.layout.activity_authentication, this);
        ViewGroup container = (ViewGroup) findViewById(R.id.preview_container);

        preview = new FaceDetectPreview(context);
        preview.setDetectCallback(this);
        // The timeout is in seconds, so the preview posts its timeout task after 10 × 1000 = 10000
        // ms.
        preview.setDetectTimeout(10);
        preview.setStableFacesLimit(2);
        // Loaded before setFeatureToClassfy so the preview already holds the enrolled feature when
        // detection starts.
        featureToClassify = loadFeature();
        preview.setFeatureToClassfy(featureToClassify);
        container.addView(preview);

        tipsView = (TextView) findViewById(R.id.tips);
        tipsContainer = findViewById(R.id.tips_container);
        faceCursor = (ImageView) findViewById(R.id.face_cursor);
        cancelButton = (Button) findViewById(R.id.button_cancel);
        cancelButton.setHeight(AttributeUtils.dp2px(getContext(), 44.0F));
        cancelButton.setOnClickListener(this);

        // state starts as null, so this first call always counts as a change and paints the
        // Initialized views.
        setState(AuthenticationState.Initialized);
    }

    public void setAuthCallback(AuthenticationCallback callback) {
        authCallback = callback;
    }

    public AuthenticationCallback getAuthCallback() {
        return authCallback;
    }

    /**
     * Static accessor that lets outside code read the private callback from a view reference.
     */
    public static AuthenticationCallback getAuthCallback2(AuthenticationView view) {
        return view.authCallback;
    }

    @Override
    public void onClick(View v) {
        // The cancel button reports through the callback's onDetected; nothing happens if no
        // callback was set.
        if (cancelButton == v && authCallback != null) {
            authCallback.onDetected();
        }
    }

    @Override
    public void onFaceDetected(FaceDetectPreview preview, FaceRect faceRect, boolean lightOn,
            boolean isStable) {
        // Message 0 carries the face rectangle; the lightOn and isStable flags are not forwarded.
        Message message = handler.obtainMessage(0, faceRect);
        handler.sendMessage(message);
    }

    @Override
    public void onFaceRecognized(FaceDetectPreview preview, float[] lastFeature,
            float[] displayFeature, boolean displayFeOwnerConfirmd) {
        // Message 1 means the live face matched the enrolled owner; message 2 means it did not.
        Message msg = handler.obtainMessage(displayFeOwnerConfirmd ? 1 : 2);
        handler.sendMessage(msg);
    }

    @Override
    public void onTimeout(FaceDetectPreview preview) {
        Message msg = handler.obtainMessage(3);
        handler.sendMessage(msg);
    }

    @Override
    public void onError(FaceDetectPreview preview, int errorCode) {
        // Timeout posts message 3 and error posts message 4; the error code itself is not
        // forwarded.
        Message msg = handler.obtainMessage(4);
        handler.sendMessage(msg);
    }

    public static void updateState(AuthenticationView view, AuthenticationState newState) {
        view.setState(newState);
    }

    /**
     * Setting the current state again skips updateViews, so repeated identical events do not
     * redraw.
     */
    private void setState(AuthenticationState newState) {
        if (state != newState) {
            state = newState;
            updateViews();
        }
    }

    /**
     * Each state sets the tip text, mask color, cursor visibility and whether cancel is enabled.
     * RecognizedSame, RecognizedDiff and Timeout hide the cursor and disable cancel, and Timeout
     * reuses the failure text. Detected leaves the tips background as the previous state left it.
     */
    private void updateViews() {
        switch (state) {
            case Initialized:
                tipsView.setText(R.string.fd_put_face_to_screen);
                tipsView.setBackgroundColor(0x00000000);
                tipsContainer.setBackgroundColor(getResources().getColor(R.color.fd_mask_normal));
                faceCursor.setVisibility(View.VISIBLE);
                cancelButton.setEnabled(true);
                break;
            case Detected:
                tipsView.setText(R.string.fd_recognizing);
                tipsContainer.setBackgroundColor(getResources().getColor(R.color.fd_mask_normal));
                faceCursor.setVisibility(View.VISIBLE);
                cancelButton.setEnabled(true);
                break;
            case RecognizedSame:
                tipsView.setText(R.string.fd_recognize_successed);
                tipsView.setBackgroundResource(R.drawable.face_tips_shape);
                tipsContainer.setBackgroundColor(0x00000000);
                faceCursor.setVisibility(View.INVISIBLE);
                cancelButton.setEnabled(false);
                break;
            case RecognizedDiff:
                tipsView.setText(R.string.fd_recognize_failed);
                tipsView.setBackgroundResource(R.drawable.face_tips_shape);
                tipsContainer.setBackgroundColor(0x00000000);
                faceCursor.setVisibility(View.INVISIBLE);
                cancelButton.setEnabled(false);
                break;
            case Timeout:
                tipsView.setText(R.string.fd_recognize_failed);
                tipsView.setBackgroundResource(R.drawable.face_tips_shape);
                tipsContainer.setBackgroundColor(0x00000000);
                faceCursor.setVisibility(View.INVISIBLE);
                cancelButton.setEnabled(false);
                break;
        }
    }

    public static void shakeTips(AuthenticationView view) {
        view.shakeTips();
    }

    private void shakeTips() {
        // The state at the moment of the shake is captured and given to the animation listener, so
        // the listener sees that state even if state changes while the animation runs.
        AuthenticationState state = this.state;
        Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.face_tips_shake);
        shakeAnimation.setAnimationListener(new AuthAnimationListener(this, state));
        tipsView.setAnimation(shakeAnimation);
        // A 300 ms vibration accompanies the shake.
        vibrate(300);
    }

    private void vibrate(int milliseconds) {
        Vibrator vibrator = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    private float[] loadFeature() {
        return FaceFeatureStore.loadFaceFeature();
    }
}
