package com.fentalix.common.net.okhttp.listener;

/**
 * What a response is turned into and who gets it: the class a JSON body is parsed into, or the
 * file path a download is written to.
 */
public class DisposeDataHandle {

    public final DisposeDataListener mListener;
    public final Class<?> mClass;
    public final String mSource;

    public DisposeDataHandle(DisposeDataListener listener, Class<?> clazz) {
        this(listener, clazz, null);
    }

    public DisposeDataHandle(DisposeDataListener listener, String source) {
        this(listener, null, source);
    }

    private DisposeDataHandle(DisposeDataListener listener, Class<?> clazz, String source) {
        this.mListener = listener;
        this.mClass = clazz;
        this.mSource = source;
    }
}
