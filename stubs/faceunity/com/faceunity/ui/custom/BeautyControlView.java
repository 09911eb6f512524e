// Stand-in for FaceUnity's SDK demo BeautyControlView: the beauty panel. Its tabs (skin, face shape, filter, style)
// show their group; a beauty box picks a parameter, and the seek bar sets its level on the renderer (the
// OnFUControlListener).
package com.faceunity.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.faceunity.OnFUControlListener;
import com.faceunity.databinding.LayoutBeautyControlBinding;
import com.faceunity.ui.CheckBoxCompat;
import com.faceunity.ui.beautybox.BeautyBox;

import java.util.HashMap;
import java.util.Map;

public class BeautyControlView extends FrameLayout {
    private final LayoutBeautyControlBinding binding;
    private final Map<BeautyBox, Integer> levels = new HashMap<>();
    private OnFUControlListener listener;
    private BeautyBox picked;

    public BeautyControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutBeautyControlBinding.inflate(LayoutInflater.from(context), this, true);
        CheckBoxCompat[] tabs = tabs();
        for (int i = 0; i < tabs.length; i++) {
            int action = i;
            tabs[i].setOnClickListener(v -> checkAction(action));
        }
        wireBoxes(binding.getRoot());
        binding.beautySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser || picked == null) return;
                levels.put(picked, progress);
                if (listener != null) listener.onBeautyLevelSelected(getResources().getResourceEntryName(picked.getId()), progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setOnFUControlListener(OnFUControlListener listener) {
        this.listener = listener;
    }

    /** Opens a tab: 0 skin beauty, 1 face shape, 2 filter, 3 style. */
    public void checkAction(int action) {
        CheckBoxCompat[] tabs = tabs();
        View[] groups = {binding.flFaceSkinItems, binding.flFaceShapeItems, binding.filterRecycleView, binding.flFaceStyleItems};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setChecked(i == action);
            groups[i].setVisibility(i == action ? VISIBLE : GONE);
        }
    }

    private CheckBoxCompat[] tabs() {
        return new CheckBoxCompat[]{binding.beautyRadioSkinBeauty, binding.beautyRadioFaceShape, binding.beautyRadioFilter, binding.beautyRadioStyle};
    }

    private void wireBoxes(View view) {
        if (view instanceof BeautyBox) {
            BeautyBox box = (BeautyBox) view;
            box.setOnClickListener(v -> pick(box));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) wireBoxes(((ViewGroup) view).getChildAt(i));
        }
    }

    private void pick(BeautyBox box) {
        if (picked != null) picked.setChecked(false);
        picked = box;
        box.setChecked(true);
        Integer level = levels.get(box);
        binding.beautySeekBar.setProgress(level == null ? 0 : level);
    }
}
