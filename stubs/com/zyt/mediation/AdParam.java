// Stand-in for the ZYT mediation ad SDK's request parameters (com.zyt.mediation.AdParam).
package com.zyt.mediation;

import mobi.android.base.NativeAdViewBinder;

public class AdParam {
    public float width;
    public float height;
    public NativeAdViewBinder binder;

    public static Builder create() {
        return new Builder();
    }

    public static class Builder {
        private final AdParam param = new AdParam();

        public Builder setSize(float width, float height) {
            param.width = width;
            param.height = height;
            return this;
        }

        public Builder setSize(int width, int height) {
            return setSize((float) width, (float) height);
        }

        public Builder setNativeAdViewBinder(NativeAdViewBinder binder) {
            param.binder = binder;
            return this;
        }

        public AdParam build() {
            return param;
        }
    }
}
