package com.fentalix.common.net.okhttp.response;

import com.fentalix.common.net.okhttp.exception.OkHttpException;
import com.fentalix.common.net.okhttp.listener.DisposeDataHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Response;

/** Writes a download to the handle's file path and hands the File to the listener on the main thread. */
@SuppressWarnings("unchecked")
public class FileCallback extends JsonCallback {

    public FileCallback(DisposeDataHandle handle) {
        super(handle);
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
        deliver(file);
    }
}
