// Stand-in for FaceUnity's SDK demo DiscreteSeekBar: the level (0 to 100) of the picked beauty parameter.
package com.faceunity.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class DiscreteSeekBar extends AppCompatSeekBar {
    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }
}
