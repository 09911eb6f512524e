// Stand-in for FaceUnity's SDK demo CheckGroup: a row of tabs of which one at most is checked.
package com.faceunity.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CheckGroup extends LinearLayout {
    public CheckGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
