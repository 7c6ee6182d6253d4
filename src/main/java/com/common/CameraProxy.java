/*
 * Drives one camera through camera2 on its own handler thread. openCamera picks the first camera
 * facing the chosen way. Once the camera opens, a session is built that feeds both the given
 * SurfaceTexture and a JPEG ImageReader. Zoom and torch are kept in fields and reapplied to the
 * repeating preview request on each change, and to each still capture. closeCamera bumps a
 * generation counter so that an open finishing later is discarded. release also quits the handler
 * thread, so it belongs at the very end of use.
 */
package com.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import java.util.Arrays;

/** The magnifier's camera through Android's camera2 API: preview, zoom, torch, still JPEGs. */
public class CameraProxy {
    private final CameraManager manager;
    private final Handler handler;
    private String cameraId;
    /**
     * The lens direction openCamera looks for; switchCamera flips it between back and front.
     */
    private int facing = CameraCharacteristics.LENS_FACING_BACK;
    private CameraDevice device;
    private CameraCaptureSession session;
    private CaptureRequest.Builder previewBuilder;
    private ImageReader imageReader;
    private ImageReader.OnImageAvailableListener imageListener;
    private SurfaceTexture texture;
    /**
     * Used for both the preview buffer and the JPEG reader; setPreviewSize ignores non-positive
     * sizes.
     */
    private int previewWidth = 1280, previewHeight = 720;
    /**
     * Fraction of the way from no zoom to the camera's largest digital zoom.
     */
    private float zoom;
    private boolean flash;
    /**
     * Volatile because it is written on the caller's thread and read in onOpened on the handler
     * thread.
     */
    private volatile int openGeneration;

    public CameraProxy(Activity activity) {
        manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        // Camera state callbacks, session callbacks and image callbacks all run on this thread,
        // not the caller's.
        HandlerThread thread = new HandlerThread("camera");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public boolean isFrontCamera() {
        return facing == CameraCharacteristics.LENS_FACING_FRONT;
    }

    public void setPreviewSize(int width, int height) {
        if (width > 0 && height > 0) {
            previewWidth = width;
            previewHeight = height;
        }
    }

    public void setImageAvailableListener(ImageReader.OnImageAvailableListener listener) {
        imageListener = listener;
        // If a reader already exists, the listener is rebound at once; otherwise startPreview
        // attaches it when it creates the reader.
        if (imageReader != null) imageReader.setOnImageAvailableListener(listener, handler);
    }

    @SuppressLint("MissingPermission")
    public void openCamera(SurfaceTexture surfaceTexture) {
        texture = surfaceTexture;
        try {
            // Reset so a failed search leaves no id from the other lens.
            cameraId = null;
            for (String id : manager.getCameraIdList()) {
                Integer f = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
                if (f != null && f == facing) {
                    cameraId = id;
                    break;
                }
            }
            // No camera faces that way: nothing opens and nothing is reported.
            if (cameraId == null) return;
            // Each open takes a new number; closeCamera and any later open move the counter past
            // it.
            final int generation = ++openGeneration;
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    // A closeCamera or a newer open came after this request, so this device is
                    // stale and is closed instead of kept.
                    if (generation != openGeneration) {
                        camera.close();
                        return;
                    }
                    device = camera;
                    startPreview();
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    camera.close();
                    // With device cleared, takePicture returns early from now on.
                    device = null;
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    camera.close();
                    device = null;
                }
            }, handler);
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        }
    }

    private void startPreview() {
        try {
            // The preview frames take this size; the same size is given to the ImageReader below.
            texture.setDefaultBufferSize(previewWidth, previewHeight);
            Surface surface = new Surface(texture);
            // At most 2 images can be acquired at a time, so the listener has to close each image
            // it takes.
            imageReader = ImageReader.newInstance(previewWidth, previewHeight, ImageFormat.JPEG, 2);
            if (imageListener != null) imageReader.setOnImageAvailableListener(imageListener, handler);
            previewBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            previewBuilder.addTarget(surface);
            // A capture can target only surfaces the session was created with, so the reader's
            // surface is registered here too, for takePicture.
            device.createCaptureSession(Arrays.asList(surface, imageReader.getSurface()), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession s) {
                    session = s;
                    // Only from here does the preview run; earlier zoom or flash changes were kept
                    // in fields and are applied now.
                    updatePreview();
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession s) {
                }
            }, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    private void applyZoomAndFlash(CaptureRequest.Builder builder) throws CameraAccessException {
        // Torch mode keeps the light on continuously, not just at the moment of capture.
        builder.set(CaptureRequest.FLASH_MODE, flash ? CaptureRequest.FLASH_MODE_TORCH : CaptureRequest.FLASH_MODE_OFF);
        Rect active = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        Float max = manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        // If the camera does not report these values, the torch setting still applies but no crop
        // is set.
        if (active == null || max == null) return;
        // The ratio rises linearly from 1 at zoom 0 to max at zoom 1; e.g. max 4 and zoom 0.5 give
        // 2.5.
        float ratio = 1 + (max - 1) * zoom;
        int w = (int) (active.width() / ratio), h = (int) (active.height() / ratio);
        // Centred crop: a 4000x3000 array at ratio 2.5 gives 1600x1200 starting at (1200, 900).
        int l = (active.width() - w) / 2, t = (active.height() - h) / 2;
        builder.set(CaptureRequest.SCALER_CROP_REGION, new Rect(l, t, l + w, t + h));
    }

    private void updatePreview() {
        // Called before the session is configured, this only keeps the field values for
        // onConfigured.
        if (session == null || previewBuilder == null) return;
        try {
            applyZoomAndFlash(previewBuilder);
            session.setRepeatingRequest(previewBuilder.build(), null, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /** Zoom from 0 (none) to 1 (the camera's largest digital zoom). */
    public void setZoom(float value) {
        zoom = Math.max(0, Math.min(1, value));
        updatePreview();
    }

    public void turnOnFlash() {
        flash = true;
        updatePreview();
    }

    public void turnOffFlash() {
        flash = false;
        updatePreview();
    }

    public void takePicture() {
        // Before the session exists, no capture is made and the caller gets no notice.
        if (session == null || device == null) return;
        try {
            CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // Only the reader is targeted, so the still goes to the image listener and not to the
            // preview.
            builder.addTarget(imageReader.getSurface());
            applyZoomAndFlash(builder);
            session.capture(builder.build(), null, handler);
        } catch (CameraAccessException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void switchCamera() {
        // The lens is flipped first, then the camera is reopened on the same texture if one was
        // ever given.
        facing = isFrontCamera() ? CameraCharacteristics.LENS_FACING_BACK : CameraCharacteristics.LENS_FACING_FRONT;
        closeCamera();
        if (texture != null) openCamera(texture);
    }

    public void closeCamera() {
        // Bumped before closing, so an onOpened still pending is rejected.
        openGeneration++;
        if (session != null) {
            session.close();
            session = null;
        }
        if (device != null) {
            device.close();
            device = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
    }

    public void release() {
        closeCamera();
        // quitSafely lets messages already queued run, then stops the thread.
        handler.getLooper().quitSafely();
    }
}
