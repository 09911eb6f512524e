// Stand-in for FaceUnity's SDK demo XfermodeRadioButton: a radio button (drawn plainly here).
package com.faceunity.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public class XfermodeRadioButton extends AppCompatRadioButton {
    public XfermodeRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
