// Stand-in for FaceUnity's SDK demo CheckBoxCompat: a check box used as a tab of the beauty panel.
package com.faceunity.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public class CheckBoxCompat extends AppCompatCheckBox {
    public CheckBoxCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
