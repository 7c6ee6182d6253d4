/*
 * Takes one screenshot through MediaProjection and hands it to PictureMagnifyActivity. On API 21
 * and above, the first run asks for capture permission through the system dialog. A granted result
 * is kept in the static resultCode and projectionData, so later instances skip the dialog and go
 * straight to ScreenShotHelper. Success opens PictureMagnifyActivity with the image URI under
 * SCREENSHOT_URI, and success, failure or a declined dialog all finish this activity.
 */
package com.gd.fdq.modules.screenshot;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import com.gd.fdq.modules.mirror.PictureMagnifyActivity;
import com.common.ScreenShotHelper;
import com.adsdk.core.ContextHelper;

public class ScreenShotActivity extends Activity {

    public static final int INTENT_REQUEST_CODE = 8964;
    public String path;

    /**
     * Static, so the capture grant outlives this activity and is shared by later instances in the
     * same process; 0 and null mean no grant is stored yet.
     */
    public static int resultCode = 0;
    public static Intent projectionData = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Leaves the window without title, background or dimming, so the screen underneath stays
        // visible while this activity runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setDimAmount(0);
        path = getIntent().getStringExtra("path");
        long delayTime = getIntent().getLongExtra("delay_time", 0);

        startCapture();

    }

    public void startCapture() {
        // Below API 21 the method does nothing and the activity is left open.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if(projectionData == null) {
                // The result comes back in onActivityResult under INTENT_REQUEST_CODE.
                startActivityForResult(createCaptureIntent(), INTENT_REQUEST_CODE);
            }
            else {
                ContextHelper.prepare(ScreenShotActivity.this);
                ScreenShotHelper shotHelper = new ScreenShotHelper(ScreenShotActivity.this, resultCode, projectionData);
                shotHelper.takeScreenshot(path, new ScreenShotHelper.Callback() {
                    @Override
                    public void onSuccess(String s) {
                        Intent showIntent = new Intent(ScreenShotActivity.this, PictureMagnifyActivity.class);
                        showIntent.putExtra("SCREENSHOT_URI", s);
                        startActivity(showIntent);
                        finish();
                    }

                    @Override
                    public void onFailure() {
                        finish();
                    }
                });
            }
        }
    }

    public final Intent createCaptureIntent() {
        // The string is the name under which the MediaProjectionManager system service is
        // registered; the returned intent opens the system's capture-consent screen.
        return ((MediaProjectionManager) getSystemService("media_projection")).createScreenCaptureIntent();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored here.
        if (requestCode == INTENT_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                ContextHelper.prepare(ScreenShotActivity.this);
                // Posting with zero delay runs the capture on the UI thread after onActivityResult
                // has returned.
                this.getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stores the grant only if none is cached, so an existing cached pair is
                        // kept. Inside run, resultCode is the method parameter, which shadows the
                        // static field, so the static is reached through the getter and setter.
                        if (getResultCode() == 0 && getProjectionData() == null) {
                            setResultCode(resultCode);
                            setProjectionData(data);
                        }
                        ScreenShotHelper shotHelper = new ScreenShotHelper(ScreenShotActivity.this, resultCode, data);
                        shotHelper.takeScreenshot(path, new ScreenShotHelper.Callback() {
                            @Override
                            public void onSuccess(String s) {
                                Intent showIntent = new Intent(ScreenShotActivity.this, PictureMagnifyActivity.class);
                                showIntent.putExtra("SCREENSHOT_URI", s);
                                startActivity(showIntent);
                                finish();
                            }

                            @Override
                            public void onFailure() {
                                finish();
                            }
                        });
                    }
                }, 0);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled dialog and any other result both close the activity without a
                // capture.
                finish();
            } else {
                finish();
            }
        }
    }

    public static int getResultCode() {
        return ScreenShotActivity.resultCode;
    }

    /**
     * Both setters return the value just stored.
     */
    public static int setResultCode(int resultCode) {
        ScreenShotActivity.resultCode = resultCode;
        return ScreenShotActivity.resultCode;
    }

    public static Intent setProjectionData(Intent projectionData) {
        ScreenShotActivity.projectionData = projectionData;
        return ScreenShotActivity.projectionData;
    }

    public static Intent getProjectionData() {
        return ScreenShotActivity.projectionData;
    }

}
