// Stand-in for ImageSelector's picker screen: a grid of the device's images from MediaStore;
// tapping picks (single) or toggles (multiple, up to the maximum; "Done" returns them). The
// camera button, or openCamera, takes a photo instead. With crop on, the single pick goes through
// ClipImageActivity. The chosen paths come back under ImageSelector.SELECT_RESULT.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.ImageUtil;

import java.util.ArrayList;

public class ImageSelectorActivity extends Activity {
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_CLIP = 2;

    private final ArrayList<String> mImages = new ArrayList<>();
    private ArrayList<String> mSelected = new ArrayList<>();
    private boolean mSingle;
    private boolean mCrop;
    private int mMaxCount;
    private BaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mSingle = intent.getBooleanExtra(ImageSelector.KEY_SINGLE, false);
        mCrop = intent.getBooleanExtra(ImageSelector.KEY_CROP, false);
        mMaxCount = intent.getIntExtra(ImageSelector.KEY_MAX_COUNT, 0);
        ArrayList<String> selected = intent.getStringArrayListExtra(ImageSelector.KEY_SELECTED);
        if (selected != null) mSelected = new ArrayList<>(selected);
        if (intent.getBooleanExtra(ImageSelector.KEY_OPEN_CAMERA, false)) {
            openCamera();
            return;
        }
        // MediaStore is read without asking for storage permission, whereas the library's picker
        // requests it at runtime before loading images.
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        if (intent.getBooleanExtra(ImageSelector.KEY_USE_CAMERA, false)) {
            Button camera = new Button(this);
            camera.setText("Camera");
            camera.setOnClickListener(v -> openCamera());
            bar.addView(camera);
        }
        if (!mSingle) {
            Button done = new Button(this);
            done.setText("Done");
            done.setOnClickListener(v -> finishWith(mSelected));
            bar.addView(done);
        }
        root.addView(bar);
        // One flat grid of all images, newest first, whereas the library also offers switching
        // between folders and a preview screen.
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        mAdapter = new ImageAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onImageClick(mImages.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }

    private void loadImages() {
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                mImages.add(cursor.getString(0));
            }
        }
    }

    private void onImageClick(String path) {
        if (mSingle) {
            pickOne(path);
        } else if (mSelected.contains(path)) {
            mSelected.remove(path);
        } else if (mMaxCount <= 0 || mSelected.size() < mMaxCount) {
            mSelected.add(path);
        }
        mAdapter.notifyDataSetChanged();
    }

    private void pickOne(String path) {
        if (mCrop) {
            startActivityForResult(new Intent(this, ClipImageActivity.class)
                    .putExtra(ClipImageActivity.KEY_PATH, path), REQUEST_CLIP);
        } else {
            ArrayList<String> result = new ArrayList<>();
            result.add(path);
            finishWith(result);
        }
    }

    private void openCamera() {
        // No output file is passed, whereas the library gives the camera a file to write the
        // full-size photo into.
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null) {
            if (mAdapter == null) finish();
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // Without an output file the camera hands back a small bitmap, saved here as a file.
            Bitmap photo = (Bitmap) data.getParcelableExtra("data");
            String path = ImageUtil.saveImage(photo, getCacheDir().getAbsolutePath() + "/camera");
            if (!path.isEmpty()) pickOne(path);
        } else if (requestCode == REQUEST_CLIP) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    private void finishWith(ArrayList<String> paths) {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths));
        finish();
    }

    private class ImageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            int size = parent.getWidth() / 4;
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            String path = mImages.get(position);
            view.setImageBitmap(ImageUtil.decodeSampledBitmapFromFile(path, size, size));
            view.setColorFilter(mSelected.contains(path) ? Color.argb(120, 0, 0, 0) : Color.TRANSPARENT);
            return view;
        }
    }
}
