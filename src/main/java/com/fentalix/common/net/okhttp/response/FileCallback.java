package com.fentalix.common.net.okhttp.response;

import android.os.Handler;
import android.os.Looper;

import com.fentalix.common.net.okhttp.exception.OkHttpException;
import com.fentalix.common.net.okhttp.listener.DisposeDataHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Writes a download to the handle's file path and hands the File to the listener on the main thread. */
@SuppressWarnings("unchecked")
public class FileCallback implements Callback {

    private final DisposeDataHandle handle;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallback(DisposeDataHandle handle) {
        this.handle = handle;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fail(new OkHttpException(OkHttpException.NETWORK_ERROR, e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        final File file = new File(handle.mSource);
        try {
            if (!response.isSuccessful() || response.body() == null) {
                fail(new OkHttpException(response.code(), response.message()));
                return;
            }
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            fail(new OkHttpException(OkHttpException.OTHER_ERROR, e));
            return;
        } finally {
            response.close();
        }
        mainHandler.post(() -> {
            if (handle.mListener != null) {
                handle.mListener.onSuccess(file);
            }
        });
    }

    private void fail(OkHttpException e) {
        mainHandler.post(() -> {
            if (handle.mListener != null) {
                handle.mListener.onFailure(e);
            }
        });
    }
}
