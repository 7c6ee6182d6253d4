/*
 * Runs the camera magnifier screen end to end in Robolectric against a shadow back camera. setUp
 * registers camera "0" with a 4000x3000 active array and a 5x maximum digital zoom, and grants
 * camera and storage permissions. The test hands the TextureView a surface so the CameraProxy
 * opens its session, then reads the preview request back from the proxy's private builder to check
 * the zoom crop and the torch. The photo is completed by feeding a JPEG frame straight to
 * SaveImageTask, after which the album screen is checked with one photo and with twelve. Camera
 * work finishes on another thread, so checks on it go through await.
 */
package com.gd.fdq.modules.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.media.Image;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.common.BitmapUtil;
import com.common.CameraProxy;
import com.gd.fdq.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MagnifyActivityTest {

    private MagnifyActivity mag;

    @Before
    public void setUp() {
        // The last-click time here is static and shared across tests; zeroing it keeps an earlier
        // test's click from blocking this test's first click.
        com.adsdk.core.FastClickUtil.lastClickTime = 0;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        // The active array is the full sensor rectangle that the zoom crop is cut from.
        shadowOf(back).set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect(0, 0, 4000, 3000));
        shadowOf(back).set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 5f);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
    }

    /**
     * Reads a private field by name, looked up on the object's own class only, so inherited fields
     * are not found.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** The camera's own thread answers in the background: wait for it, letting the main looper run. */
    private static void await(Callable<Boolean> done) throws Exception {
        // Up to 100 checks 20 ms apart, about two seconds, followed by one last assertion so a
        // timeout fails the test.
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.call());
    }

    private void click(int id) {
        // Zeroing the activity's last click time before each tap lets taps in quick succession all
        // register.
        mag.lastClickTime = 0;
        mag.findViewById(id).performClick();
    }

    private CaptureRequest preview() throws Exception {
        // Building the proxy's current preview builder yields a request holding the values last
        // set on it, such as the crop region or the flash mode.
        return ((CaptureRequest.Builder) field(mag.cameraProxy, "previewBuilder")).build();
    }

    /** One JPEG frame as the camera's ImageReader hands it over: plane 0 holds the compressed bytes. */
    private static Image jpegFrame() {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        final ByteBuffer bytes = ByteBuffer.wrap(jpeg.toByteArray());
        // Only the format, the size and plane 0's buffer carry data; every other method returns
        // zero or does nothing.
        return new Image() {
            public int getFormat() { return ImageFormat.JPEG; }
            public int getWidth() { return 64; }
            public int getHeight() { return 48; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public void close() { }
            public Plane[] getPlanes() {
                return new Plane[]{new Plane() {
                    public int getRowStride() { return 0; }
                    public int getPixelStride() { return 0; }
                    public ByteBuffer getBuffer() { return bytes; }
                }};
            }
        };
    }

    @Test
    public void previewZoomBrightnessTorchPhotoSavedAndShownInAlbumThenCloseAnswersHome() throws Exception {
        mag = Robolectric.buildActivity(MagnifyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MagnifyActivity.class).putExtra("from", "home")).setup().get();
        // No GPU under Robolectric, so the TextureView never gets its surface by itself: hand it one.
        mag.cameraView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        final CameraProxy camera = mag.cameraProxy;
        await(() -> field(camera, "session") != null);
        // On opening, the zoom bar starts at 2 and the window brightness at 0.5.
        assertEquals(2, mag.zoomSeekBar.getProgress());
        assertEquals(0.5f, mag.getWindow().getAttributes().screenBrightness, 0.001);

        click(R.id.iv_zoom_up);
        click(R.id.iv_zoom_up);
        // Each zoom-up tap adds 10 to the bar, taking 2 to 22; the crop then fits 1 + 0.22 × (5 −
        // 1) = 1.88, with width 4000 / 1.88 ≈ 2127, left (4000 − 2127) / 2 ≈ 936 and right 936 +
        // 2127 = 3063.
        assertEquals(22, mag.zoomSeekBar.getProgress());
        // zoom 0.22 of a 5x maximum is 1.88x: the sensor's 4000x3000 cropped to its centre 2127x1595
        await(() -> new Rect(936, 702, 3063, 2297).equals(preview().get(CaptureRequest.SCALER_CROP_REGION)));

        click(R.id.iv_brightness_up);
        // One brightness tap moves the window brightness by 0.1, and the bar mirrors it in
        // hundredths (0.6 shows as 60); the two down taps that follow give 0.4.
        assertEquals(0.6f, mag.getWindow().getAttributes().screenBrightness, 0.001);
        assertEquals(60, mag.brightnessSeekBar.getProgress());
        click(R.id.iv_brightness_down);
        click(R.id.iv_brightness_down);
        assertEquals(0.4f, mag.getWindow().getAttributes().screenBrightness, 0.001);

        click(R.id.iv_flash);
        // Each flash tap toggles the preview between torch and off; the change reaches the request
        // on the camera thread, so the check waits.
        await(() -> preview().get(CaptureRequest.FLASH_MODE) == CaptureRequest.FLASH_MODE_TORCH);
        click(R.id.iv_flash);
        await(() -> preview().get(CaptureRequest.FLASH_MODE) == CaptureRequest.FLASH_MODE_OFF);

        click(R.id.iv_take_photo);
        // The shutter stays disabled from the tap until the image has been saved.
        assertFalse(mag.takePhotoButton.isClickable());
        // The shadow session takes the still request but no camera fills the reader: deliver the JPEG
        // frame the way the reader's listener does.
        mag.new SaveImageTask().execute(jpegFrame());
        // Saving enables the shutter again, and the album folder then holds exactly one non-empty
        // file.
        await(() -> mag.takePhotoButton.isClickable());
        File[] saved = BitmapUtil.albumDir().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        Intent album = shadowOf(mag).getNextStartedActivity();
        assertEquals(LookPhotoActivity.class.getName(), album.getComponent().getClassName());
        LookPhotoActivity look = Robolectric.buildActivity(LookPhotoActivity.class, album).setup().get();
        // The viewer's content view is a single ListView with one row per photo in the album.
        ListView list = (ListView) ((ViewGroup) look.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, list.getCount());
        // The row's picture loads asynchronously, so the check waits for its drawable.
        await(() -> list.getChildCount() == 1 && ((ImageView) list.getChildAt(0)).getDrawable() != null);
        // Many photos: only the rows on screen are made and hold a picture.
        for (int i = 0; i < 11; i++) {
            Files.copy(saved[0].toPath(), new File(saved[0].getParentFile(), i + ".jpg").toPath());
        }
        // Eleven copies plus the saved photo make 12 files; the list reports all 12 but makes rows
        // only for those that fit, fewer than 12.
        LookPhotoActivity many = Robolectric.buildActivity(LookPhotoActivity.class, album).setup().get();
        ListView rows = (ListView) ((ViewGroup) many.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(12, rows.getCount());
        await(() -> rows.getChildCount() > 0 && rows.getChildCount() < 12);

        click(R.id.iv_album);
        assertEquals(LookPhotoActivity.class.getName(), shadowOf(mag).getNextStartedActivity().getComponent().getClassName());
        click(R.id.iv_close);
        assertTrue(mag.isFinishing());
        // Closing finishes the screen, which was opened with "from" set to "home", with result
        // code 4098.
        assertEquals(4098, shadowOf(mag).getResultCode());
    }
}
