/*
 * Ties the camera's lifetime to the preview surface. When the SurfaceTexture becomes available,
 * its size is passed to a CameraProxy and the camera is opened onto that surface. When the surface
 * is destroyed, the camera is closed. The proxy is built in the constructor and callers can fetch
 * it.
 */
package com.gd.fdq.modules.main.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.common.CameraProxy;

/** The magnifier's camera preview: opens the camera when its surface is ready. */
public class Camera2TextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private final CameraProxy cameraProxy;

    public Camera2TextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires the view to be inflated with an Activity context; any other context
        // throws ClassCastException.
        cameraProxy = new CameraProxy((Activity) context);
        setSurfaceTextureListener(this);
    }

    public CameraProxy getCameraProxy() {
        return cameraProxy;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        cameraProxy.setPreviewSize(width, height);
        cameraProxy.openCamera(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        cameraProxy.closeCamera();
        // Returning true tells TextureView to release the SurfaceTexture itself, so nothing may
        // use the surface after the camera is closed.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
