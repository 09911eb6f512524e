// Stand-in for ImageSelector's crop screen: shows the picked image and, on "Use", cuts the
// largest centred square out of it, saves it and returns its path under
// ImageSelector.SELECT_RESULT.
package com.donkingliang.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.ImageUtil;

import java.util.ArrayList;

public class ClipImageActivity extends Activity {
    public static final String KEY_PATH = "path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bitmap bitmap = ImageUtil.decodeSampledBitmapFromFile(getIntent().getStringExtra(KEY_PATH), 1080, 1080);
        if (bitmap == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Button use = new Button(this);
        use.setText("Use");
        use.setOnClickListener(v -> {
            // The square is fixed here, whereas the library's crop screen lets the user move and
            // zoom the image under the frame first.
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2,
                    (bitmap.getHeight() - side) / 2, side, side);
            ArrayList<String> result = new ArrayList<>();
            result.add(ImageUtil.saveImage(square, getCacheDir().getAbsolutePath() + "/clip"));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImageSelector.SELECT_RESULT, result));
            finish();
        });
        root.addView(use);
        ImageView image = new ImageView(this);
        image.setImageBitmap(bitmap);
        root.addView(image);
        setContentView(root);
    }
}
