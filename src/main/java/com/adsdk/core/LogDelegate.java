/*
 * Nests AndroidLogger, which forwards debug, verbose and error messages, each with an optional
 * throwable, to android.util.Log under the caller's tag.
 */
package com.adsdk.core;

import android.util.Log;

public interface LogDelegate {
	class AndroidLogger implements LogDelegate {
        public void debug(String tag, String msg, Throwable tr) {
            Log.d(tag, msg, tr);
        }

        public void verbose(String tag, String msg, Throwable tr) {
            Log.v(tag, msg, tr);
        }

        public void error(String tag, String msg, Throwable tr) {
            Log.e(tag, msg, tr);
        }
    }
}
