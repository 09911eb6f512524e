// Stand-in for FaceUnity's SDK demo BeautyBox: one beauty parameter to pick in the beauty panel.
package com.faceunity.ui.beautybox;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckedTextView;

public class BeautyBox extends AppCompatCheckedTextView {
    public BeautyBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
