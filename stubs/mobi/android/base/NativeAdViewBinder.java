// Stand-in for the mobi ad SDK's native-ad view binder (which views of a layout show the ad).
package mobi.android.base;

import android.content.Context;

public class NativeAdViewBinder {
    public int layoutId;
    public int mediaId;
    public int adChoicesImageId;
    public int iconImageId;
    public int titleTextId;
    public int subtitleTextId;
    public int callToActionTextId;

    public static class Builder {
        private final NativeAdViewBinder binder = new NativeAdViewBinder();

        public Builder(Context context, int layoutId) {
            binder.layoutId = layoutId;
        }

        public Builder mediaId(int id) {
            binder.mediaId = id;
            return this;
        }

        public Builder adChoicesImageId(int id) {
            binder.adChoicesImageId = id;
            return this;
        }

        public Builder iconImageId(int id) {
            binder.iconImageId = id;
            return this;
        }

        public Builder titleTextId(int id) {
            binder.titleTextId = id;
            return this;
        }

        public Builder subtitleTextId(int id) {
            binder.subtitleTextId = id;
            return this;
        }

        public Builder callToActionTextId(int id) {
            binder.callToActionTextId = id;
            return this;
        }

        public NativeAdViewBinder build() {
            return binder;
        }
    }
}
