// Stand-in for FaceUnity's SDK demo BeautyBoxGroup: the area of one group of beauty parameters.
package com.faceunity.ui.beautybox;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BeautyBoxGroup extends LinearLayout {
    public BeautyBoxGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
