/*
 * Shows a live camera preview as a magnifier, with a vertical zoom bar and a window-brightness
 * bar, buttons that step them, a flash toggle, front/back switching, photo capture and an album
 * entry. onCreate runs initPage, which binds views, counts today's visits to pick whether the red
 * bubble shows, and sets up the seek bars only once the camera permission is known to be granted.
 * The step buttons move the bars with setProgress, so the bar listeners log the change and apply
 * it. A photo goes from takePhoto through imageListener into SaveImageTask, which decodes and
 * saves it off the main thread and then re-enables the button. Every click first passes a
 * one-second debounce in onClick.
 */
package com.gd.fdq.modules.mirror;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Image;
import android.media.ImageReader;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gd.fdq.R;
import com.gd.fdq.modules.main.MainActivity;
import com.gd.fdq.modules.main.base.AbstractBaseActivity;
import com.gd.fdq.modules.main.camera.Camera2TextureView;
import com.mobiui.coin.view.RedBubbleView;
import com.common.CameraProxy;
import com.adsdk.core.ToastUtil;
import com.common.TaskHelper;
import com.adsdk.core.ToastUtil2;
import com.common.BrightnessUtil;
import com.adsdk.core.AdConfig;
import com.adsdk.core.DrawQuota;
import com.adsdk.core.Analytics2;
import com.common.DateUtil;
import com.adsdk.core.PreferenceHelper;
import com.adsdk.core.MemberUtils;
import com.common.BitmapUtil;
import com.adsdk.core.TaskInfo;
import com.adsdk.core.PreferenceHelper2;

import java.nio.ByteBuffer;

/**
 * 放大功能页面
 */
public class MagnifyActivity extends AbstractBaseActivity implements View.OnClickListener {

    public ImageView albumButton;
    public ImageView takePhotoButton;
    public ImageView flashButton;
    public ImageView switchCameraButton;
    public TextView switchCameraText;
    /**
     * The step buttons keep the zoom bar between 0 and 100, and the listener passes progress / 100
     * to setZoom, so progress 50 asks for zoom 0.5.
     */
    public VerticalSeekBar zoomSeekBar;
    public VerticalSeekBar brightnessSeekBar;
    public RedBubbleView tipBubble;
    public CameraProxy cameraProxy;
    public Camera2TextureView cameraView;
    /**
     * Flash state is tracked only here and is changed only by toggleFlash; it is not read back
     * from the camera.
     */
    public boolean flashOn = false;
    /**
     * onClick drops any click that comes within clickInterval ms of the last accepted one. With an
     * accepted click at 10000 ms, clicks at 10800 and 11000 are ignored and one at 11001 is
     * handled.
     */
    public long lastClickTime;
    /**
     * Last known zoom bar progress. The listener compares against it to choose which zoom event to
     * log, and the step buttons add or subtract from it.
     */
    public int zoomProgress;
    /**
     * Today's visit count, including the current opening.
     */
    public int activityTimes;
    /**
     * Only the brightness listener assigns it, so it holds 0 until the first change. Until then,
     * any new progress above 0 is logged as a brightness increase.
     */
    public int brightnessProgress;
    /**
     * Countdown that hides the first-use popup. startHideTimer and cancelHideTimer keep at most
     * one running.
     */
    public CountDownTimer timer;
    public PopupWindow popupWindow;
    /**
     * Runs the delayed task check. onDestroy removes all of its pending callbacks.
     */
    public Handler handler = new Handler();
    public long clickInterval = 1000;
    /**
     * Fraction of full window brightness added or removed per button press. 0.1 moves the
     * brightness bar by 10.
     */
    public float brightnessStep = 0.1f;

    /**
     * checkAndOpenAlbum requests only entry 1, the storage write permission.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Without camera permission this opens MainActivity instead of the magnifier. NEW_TASK lets
     * either start work from a context that is not an activity.
     */
    public static void startMagnify(Context context) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        Intent intent = new Intent(context, MagnifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initPage, because bindViews looks views up in it.
        setContentView(R.layout.activity_magnify);
        initPage();
    }

    /**
     * bindViews must run first, because each later step uses tipBubble, the seek bars or
     * cameraProxy.
     */
    public final void initPage() {
        Analytics2.onEvent("page_show",
                Pair.create("page_show", "放大镜功能页")
        );
        // 绑定控件
        bindViews();
        // 更新活动次数
        updateActivityTimes();
        // 检查相机权限
        checkCameraPermission();
        // 处理任务
        handleTaskIntent();
        // 自身功能的立即到账金币
        updateGoldCount();
    }

    /**
     * 绑定控件
     */
    public final void bindViews() {
        switchCameraButton = findViewById(R.id.iv_switch_camera);
        switchCameraText = findViewById(R.id.tv_switch_camera);
        flashButton = findViewById(R.id.iv_flash);
        zoomSeekBar = findViewById(R.id.seek_bar_zoom);
        brightnessSeekBar = findViewById(R.id.seek_bar_brightness);
        tipBubble = findViewById(R.id.tip_num_bubble);
        albumButton = findViewById(R.id.iv_album);
        takePhotoButton = findViewById(R.id.iv_take_photo);
        cameraView = (Camera2TextureView) findViewById(R.id.camera_view);
        // The proxy comes from the texture view; the methods below check it for null before using
        // it.
        cameraProxy = cameraView.getCameraProxy();

        albumButton.setOnClickListener(this);
        takePhotoButton.setOnClickListener(this);
        flashButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        findViewById(R.id.iv_brightness_up).setOnClickListener(this);
        findViewById(R.id.iv_brightness_down).setOnClickListener(this);
        findViewById(R.id.iv_zoom_up).setOnClickListener(this);
        findViewById(R.id.iv_zoom_down).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
    }

    /**
     * 更新今日打开次数并决定是否显示红气泡
     */
    public final void updateActivityTimes() {
        // Looks up task "10008". A closed global switch, a missing task or an invalid max amount
        // hides the bubble and skips the visit count entirely.
        TaskInfo info = DrawQuota.getTask("10008");
        // 总开关没打开或者任务已失效直接隐藏红气泡
        if (!AdConfig.isSwitchOn() || info == null || DrawQuota.isInvalid(info.getMaxMoney())) {
            tipBubble.setVisibility(View.GONE);
            return;
        }
        // 检测活动是什么时候的数据如果不是今日就清零一下
        String currentDate = DateUtil.getToday();
        // The first run stores today's date without resetting. A stored date other than today is
        // replaced and the count is reset to 0.
        String activeDate = (String) PreferenceHelper2.get(this, "MagnifyActivityDate", "");
        if (TextUtils.isEmpty(activeDate)) {
            PreferenceHelper2.put(this, "MagnifyActivityDate", currentDate);
        } else if (!TextUtils.equals(currentDate, activeDate)) {
            PreferenceHelper2.put(this, "MagnifyActivityDate", currentDate);
            PreferenceHelper2.put(this, "MagnifyActivityTimes", 0);
        }
        // 活动次数
        activityTimes = (int) PreferenceHelper2.get(this, "MagnifyActivityTimes", 0) + 1;
        PreferenceHelper2.put(this, "MagnifyActivityTimes", activityTimes);
        // 判断活动次数
        if (activityTimes == 1 || activityTimes == 3 || activityTimes == 8) {
            tipBubble.setVisibility(View.VISIBLE);
        } else {
            tipBubble.setVisibility(View.GONE);
        }
    }

    /**
     * 首次使用时显示提示弹窗
     */
    public final void showFirstUseTip() {
        // The flag is cleared right after the first showing, so later focus changes do not show
        // the popup again.
        if (PreferenceHelper.getBoolean("MagnifyActivityFirst", true)) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_mask, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The view is measured before showing so that its height is known. The popup sits
            // directly above the album button, with its left edge at the button's horizontal
            // centre; a button top at y=1600 and a popup 200 high give y=1400.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int[] location = new int[2];
            albumButton.getLocationOnScreen(location);
            int yOffset = -view.getMeasuredHeight() + location[1];
            popupWindow.showAtLocation(albumButton, Gravity.NO_GRAVITY, location[0] + albumButton.getWidth() / 2, yOffset);
            PreferenceHelper.putBoolean("MagnifyActivityFirst", false);
            startHideTimer();
        }
    }

    /**
     * Counts uses of this feature toward a daily gold count kept under the function_gold_* keys.
     * The limit is only read here, never written, and members skip the count altogether.
     */
    public final void updateGoldCount() {
        if (MemberUtils.isMember()) {
            return;
        }
        //日期变化
        String nowTime = DateUtil.formatNow(DateUtil.DATE_PATTERN);
        String time = PreferenceHelper.getString("function_gold_date", null);
        // On the first ever call the date is stored as today, so the same-day branch below
        // applies.
        if (TextUtils.isEmpty(time)) {
            time = nowTime;
            PreferenceHelper.putString("function_gold_date", time);
        }
        int maxLimit = PreferenceHelper.getInt("function_gold_limit", 0);
        int nowNum = PreferenceHelper.getInt("function_gold_num", 0);
        // On the same day the count goes up only while it is below the stored limit; with limit 3
        // and count 3 it stays 3, and with the default limit 0 it never moves. A new day sets the
        // count to 1, or to 0 when the limit is 0.
        if (nowTime.equals(time)) {
            if (maxLimit > nowNum) {
                PreferenceHelper.putInt("function_gold_num", nowNum + 1);
            }
        } else {
            PreferenceHelper.putString("function_gold_date", nowTime);
            PreferenceHelper.putInt("function_gold_num", maxLimit > 0 ? 1 : 0);
        }
    }

    public final void checkCameraPermission() {
        // Below Android M, permissions are granted at install, so the seek bars are set up at
        // once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            int hasCameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if(hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
                //没有权限，申请权限
                //开始弹窗
                Analytics2.onEvent("window_show",
                        Pair.create("enlarge_window ", "相机权限弹窗")
                );
                // Request code 321 is matched in onRequestPermissionsResult, which calls
                // setupSeekBars if the user grants.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        321);
            } else {
                // 初始化seekbar
                setupSeekBars();
            }
        } else {
            // 初始化seekbar
            setupSeekBars();
        }
    }

    /**
     * A task key of -1 means the intent carries no task. When TaskHelper is not ready, one retry
     * runs after 5 s through handler; that retry calls handleTaskKey without checking readiness
     * again.
     */
    public final void handleTaskIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            final int taskKey = intent.getIntExtra("taskkey", -1);
            if (taskKey != -1) {
                if (TaskHelper.isTaskReady(taskKey)) {
                    handleTaskKey(taskKey);
                } else {
                    // 延迟5秒再检测
                    handler.postDelayed(() -> handleTaskKey(taskKey), 5 * 1000);
                }
            }
        }
    }

    /**
     * Runs only after camera permission is granted, either directly from checkCameraPermission or
     * from the permission result. The zoom default of 2 gives setZoom(0.02), and the brightness
     * default of 50 gives 0.5.
     */
    public final void setupSeekBars() {
        //放大seekBar
        //恢复上次保存的位置
        int progress = PreferenceHelper.getInt("zoom_progress", 2);
        // The progress is restored before the listener is attached, so this restore logs no
        // event; the field and the camera zoom are set by hand below.
        zoomSeekBar.setProgress(progress);
        zoomProgress = progress;
        if (cameraProxy != null) {
            cameraProxy.setZoom((float) progress / 100);
        }
        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The direction is taken from the previous progress; an unchanged value is logged
                // as a decrease.
                if (progress > zoomProgress) {
                    Analytics2.onEvent("page_bnt_click",
                            Pair.create("enlarge_bnt_click ", "倍数加大"));
                } else  {
                    Analytics2.onEvent("page_bnt_click",
                            Pair.create("enlarge_bnt_click ", "倍数减小"));
                }
                // Stored before the camera call so that the step buttons continue from the bar's
                // current position.
                zoomProgress = progress;
                // 调解zoom
                if(cameraProxy != null) {
                    cameraProxy.setZoom((float) progress / 100);
                } else {
                    ToastUtil2.show("正在加载相机组件...");
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });
        //亮度seekBar
        int brightness = PreferenceHelper.getInt("brightness_progress", 50);
        // The listener is not attached yet, so this restore logs nothing and the brightness is
        // applied directly on the next line.
        brightnessSeekBar.setProgress(brightness);
        BrightnessUtil.setBrightness((float) brightness /100, this);
        brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (progress > brightnessProgress) {
                    Analytics2.onEvent("page_bnt_click",
                            Pair.create("enlarge_bnt_click ", "亮度调亮"));
                } else  {
                    Analytics2.onEvent("page_bnt_click",
                            Pair.create("enlarge_bnt_click ", "亮度降低"));
                }
                //存储上次调节的亮度
                PreferenceHelper.putInt("brightness_progress", progress);
                //调节亮度
                BrightnessUtil.setBrightness((float) progress/100, MagnifyActivity.this);
                brightnessProgress = progress;
            }

            @Override public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override public void onStopTrackingTouch(SeekBar seekBar) {}
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                            @NonNull String[] permissions,
                                            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the storage request from checkAndOpenAlbum, and 321 is the camera request from
        // checkCameraPermission.
        if (requestCode == 123) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                   openAlbum();
                } else {
                    ToastUtil.show("查看相册需要使用读写权限，请确认开启");
                }
            } else {
                // Below M no runtime request exists, so the result is treated as granted.
                openAlbum();
            }
        } else if (requestCode == 321) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Analytics2.onEvent("window_click",
                            Pair.create("enlarge_window ", "相机权限弹窗允许")
                    );
                    //权限允许
                    //初始化seekBar
                    setupSeekBars();
                }  else {
                    Analytics2.onEvent("window_click",
                            Pair.create("enlarge_window ", "相机权限弹窗拒绝")
                    );
                    // On denial setupSeekBars never runs, so neither bar gets a listener or a
                    // restored value.
                    ToastUtil.show("使用放大镜功能需要开启摄像头与手电筒权限，请确认开启");
                }
            } else {
                Analytics2.onEvent("window_click",
                        Pair.create("enlarge_window ", "相机权限弹窗允许")
                );
                //权限允许
                //初始化seekBar
                setupSeekBars();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int uiOptions;
            // The system clears these flags when focus is lost, so they are applied again on each
            // gain. IMMERSIVE_STICKY, from KitKat on, re-hides the bars after a swipe reveals
            // them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                uiOptions =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            } else {
                uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
        // Called on every focus change, lost or gained; the first-use flag limits it to a single
        // showing.
        showFirstUseTip(); //显示第一次使用功能时的提示图
    }

    @Override
    public void onBackPressed() {
        // Uses the same result code as closeActivity.
        setResult(4098, new Intent());
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, whatever visibility updateActivityTimes chose.
        tipBubble.show(); // 显示
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed task check so that it cannot run after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        cancelHideTimer();
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (cameraProxy != null) {
            // The camera is closed before the proxy is released.
            cameraProxy.closeCamera();
            cameraProxy.release();
        }
        tipBubble.release();
    }

    @Override
    public void onClick(View v) {
        long current = System.currentTimeMillis();
        if (current - lastClickTime <= clickInterval) {
            return;
        }
        lastClickTime = current;
        switch (v.getId()) {
            case R.id.iv_close:
                closeActivity();
                break;
                //切换相机
            case R.id.iv_switch_camera:
                switchCamera();
                break;
                //开关闪光灯
            case R.id.iv_flash:
                toggleFlash();
                break;
            case R.id.iv_take_photo:
                takePhoto();
                break;
                //亮度增大
            case R.id.iv_brightness_up:
                increaseBrightness();
                break;
            case R.id.iv_brightness_down:
                decreaseBrightness();
                break;
                //放大增大
            case R.id.iv_zoom_up:
                increaseZoom();
                break;
            case R.id.iv_zoom_down:
                decreaseZoom();
                break;
            // The album button goes through dismissPopupWindow, which closes the tip popup and
            // then runs the storage permission check.
            case R.id.iv_album:
                dismissPopupWindow();
                break;
            default:
                break;
        }
    }

    public final void closeActivity() {
        setResult(4098, new Intent());
        finish();
    }

    public final void checkAndOpenAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限
            int hasWriteExternalStoragePermission = ContextCompat
                    .checkSelfPermission(this, PERMISSIONS[1]);
            if (hasWriteExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
                //没有权限，申请权限
                ActivityCompat.requestPermissions(this,
                        new String[]{PERMISSIONS[1]},
                        123);
            } else {
                openAlbum();
            }
        } else {
            openAlbum();
        }
    }

    public final void openAlbum() {
        Analytics2.onEvent("page_bnt_click",
                Pair.create("enlarge_bnt_click ", "相册")
        );
        startActivity(new Intent(this, LookPhotoActivity.class));
    }

    /**
     * The button stays disabled until SaveImageTask.onPostExecute. With no proxy the method
     * returns before disabling anything.
     */
    public final void takePhoto() {
        if (cameraProxy == null) {
            return;
        }
        // 避免出现多张相片
        takePhotoButton.setClickable(false);
        Analytics2.onEvent("page_bnt_click",
                Pair.create("enlarge_bnt_click ", "拍照")
        );
        // The listener is set before every shot, ahead of takePicture.
        cameraProxy.setImageAvailableListener(imageListener);
        cameraProxy.takePicture();
    }

    public ImageReader.OnImageAvailableListener imageListener =
            new ImageReader.OnImageAvailableListener() {
                @Override
                public void onImageAvailable(ImageReader reader) {
                    // Each available image is handed to a new task, which closes it after saving.
                    new SaveImageTask().execute(reader.acquireNextImage());
                }
            };

    /**
     * An inner class, so it reads cameraProxy on the worker thread and touches takePhotoButton in
     * onPostExecute on the main thread.
     */
    public class SaveImageTask extends AsyncTask<Image, Void, Void> {
        @Override
        public Void doInBackground(Image... params) {
            if(cameraProxy == null) {
                return null;
            }
            Image image = params[0];
            // Treats the first plane as one complete encoded image that BitmapFactory can decode,
            // copying its remaining bytes into an array.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            final byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            long s = System.currentTimeMillis();
            // Front-camera shots pass through rotateBitmap with angle 0 and both flags true before
            // saving; back-camera shots are saved as decoded.
            if (cameraProxy.isFrontCamera()) {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                Log.d(TAG, "BitmapFactory.decodeByteArray time: " + (System.currentTimeMillis() - s));
                s = System.currentTimeMillis();
                bitmap = BitmapUtil.rotateBitmap(bitmap, 0, true, true);
                Log.d(TAG, "rotateBitmap time: " + (System.currentTimeMillis() - s));
                s = System.currentTimeMillis();
                BitmapUtil.saveBitmap(bitmap);
                Log.d(TAG, "saveBitmap time: " + (System.currentTimeMillis() - s));
                bitmap.recycle();
            } else {
                BitmapUtil.saveBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                Log.d(TAG, "saveBitmap time: " + (System.currentTimeMillis() - s));
            }
            // Returns the image to the reader once its bytes have been copied.
            image.close();
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            takePhotoButton.setClickable(true);
            // dismissPopupWindow also calls checkAndOpenAlbum, so every saved photo leads into the
            // album permission check and possibly LookPhotoActivity.
            dismissPopupWindow();
        }
    }

    public final void switchCamera() {
        if (cameraProxy == null) {
            return;
        }
        // The label is chosen from the camera that is active before switchCamera runs.
        if (cameraProxy.isFrontCamera()) {
            switchCameraText.setText("切换前摄像");
        } else {
            switchCameraText.setText("切换后摄像");
        }
        // The preview size is set to the view's current size before the switch.
        cameraProxy.setPreviewSize(cameraView.getWidth(), cameraView.getHeight());
        cameraProxy.switchCamera();
    }

    public final void dismissPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        checkAndOpenAlbum();
    }

    public final void toggleFlash() {
        if (cameraProxy == null) {
            return;
        }
        Analytics2.onEvent("page_bnt_click",
                Pair.create("enlarge_bnt_click ", "手电筒")
        );
        // flashOn is flipped only after the turn-on or turn-off call returns.
        if(flashOn) {
            cameraProxy.turnOffFlash();
            flashOn = false;
        } else {
            cameraProxy.turnOnFlash();
            flashOn = true;
        }
    }


    /**
     * 启动超时任务
     */
    public final void startHideTimer() {
        //先取消其他的倒计时
        cancelHideTimer();
        // Fires once after 5000 ms; the 1000 ms ticks do nothing.
        timer = new CountDownTimer(5000,1000) {
            @Override
            public void onTick(long millisUntilFinished) {}
            @Override
            public void onFinish() {
                if(popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        }.start();
    }
    /**
     * 取消超时任务
     */
    public final void cancelHideTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Adds 10, capped at 100, so 95 becomes 100. setProgress fires the listener, which logs a
     * second event and applies the zoom.
     */
    public final void increaseZoom() {
        Analytics2.onEvent("page_bnt_click",
                Pair.create("enlarge_bnt_click ", "倍数加大")
        );
        zoomProgress += 10;
        if (zoomProgress > 100) {
            zoomProgress = 100;
        }
        zoomSeekBar.setProgress(zoomProgress);
    }

    public final void increaseBrightness() {
        Analytics2.onEvent("page_bnt_click",
                Pair.create("enlarge_bnt_click ", "亮度调亮")
        );
        // Works on window brightness as a value between 0 and 1. At or beyond either bound it does
        // nothing, and a step that would reach 1 is dropped: 0.95 + 0.1 = 1.05 returns, so 0.9 is
        // the highest the button reaches.
        float brightness = BrightnessUtil.getBrightness(this);
        if (brightness >= 1 || brightness <= 0) {
            return;
        }
        brightness = brightness + brightnessStep;
        if (brightness <= 0 || brightness >=1) {
            return;
        }
        // Progress is truncated, so 0.599 gives 59. setProgress fires the listener, which saves
        // and applies the brightness, and the next line applies it again.
        brightnessSeekBar.setProgress((int) (100 * brightness));
        BrightnessUtil.setBrightness(brightness, this);
    }

    /**
     * Subtracts 10, floored at 0, so 5 becomes 0. The listener applies the zoom.
     */
    public final void decreaseZoom() {
        Analytics2.onEvent("page_bnt_click",
                Pair.create("enlarge_bnt_click ", "倍数减小")
        );
        zoomProgress -= 10;
        if (zoomProgress <= 0) {
            zoomProgress = 0;
        }
        zoomSeekBar.setProgress(zoomProgress);
    }

    public final void decreaseBrightness() {
        Analytics2.onEvent("page_bnt_click",
                Pair.create("enlarge_bnt_click ", "亮度降低")
        );
        float brightness = BrightnessUtil.getBrightness(this);
        // The upper check here is strict, so a brightness of exactly 1.0 can still drop to 0.9. A
        // step from 0.05 would give -0.05 and returns without change.
        if (brightness > 1 || brightness <= 0) {
            return;
        }
        brightness = brightness - brightnessStep;
        if (brightness <= 0 || brightness >=1) {
            return;
        }
        brightnessSeekBar.setProgress((int) (100 * brightness));
        BrightnessUtil.setBrightness(brightness, this);
    }

    public final void handleTaskKey(final int taskKey) {
    }

}
