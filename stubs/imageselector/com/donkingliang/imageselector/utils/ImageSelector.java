// Stand-in for ImageSelector's builder: opens ImageSelectorActivity with the chosen options; the
// picked image paths come back to onActivityResult under SELECT_RESULT.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import com.donkingliang.imageselector.ImageSelectorActivity;

import java.util.ArrayList;

public class ImageSelector {
    public static final String SELECT_RESULT = "select_result";
    public static final String KEY_SINGLE = "single";
    public static final String KEY_MAX_COUNT = "max_count";
    public static final String KEY_SELECTED = "selected";
    public static final String KEY_CROP = "crop";
    public static final String KEY_USE_CAMERA = "use_camera";
    public static final String KEY_OPEN_CAMERA = "open_camera";

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean useCamera;
        private boolean single;
        private boolean crop;
        private boolean openCamera;
        private int maxCount;
        private ArrayList<String> selected;

        public Builder useCamera(boolean useCamera) {
            this.useCamera = useCamera;
            return this;
        }

        public Builder setSingle(boolean single) {
            this.single = single;
            return this;
        }

        public Builder setCrop(boolean crop) {
            this.crop = crop;
            return this;
        }

        /** Crops to a square either way; a round mask is not drawn. */
        public Builder setCircle(boolean circle) {
            return this;
        }

        public Builder setMaxSelectCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public Builder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        public Builder openCamera(boolean openCamera) {
            this.openCamera = openCamera;
            return this;
        }

        public void start(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ImageSelectorActivity.class)
                    .putExtra(KEY_SINGLE, single)
                    .putExtra(KEY_MAX_COUNT, maxCount)
                    .putExtra(KEY_CROP, crop)
                    .putExtra(KEY_USE_CAMERA, useCamera)
                    .putExtra(KEY_OPEN_CAMERA, openCamera)
                    .putStringArrayListExtra(KEY_SELECTED, selected);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
