/*
 * Binds the change-nickname screen's layout to three typed child fields, an ImageView, an EditText
 * and a Button, plus its LinearLayout root. Both inflate overloads end in bind. bind looks the
 * three views up in that order and throws NullPointerException naming the first one it cannot
 * find. Only bind calls the private constructor.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;

public final class ActivityMineChangeNicknameBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView backBtn;
    public final EditText nicknameInputNickname;
    public final Button nicknameSaveBtn;

    private ActivityMineChangeNicknameBinding(LinearLayout rootView, ImageView backBtn, EditText nicknameInputNickname, Button nicknameSaveBtn) {
        this.rootView = rootView;
        this.backBtn = backBtn;
        this.nicknameInputNickname = nicknameInputNickname;
        this.nicknameSaveBtn = nicknameSaveBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMineChangeNicknameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached so that the parent can supply layout params, then adds the root only when
     * attachToParent is true. A null parent with true throws at addView.
     */
    public static ActivityMineChangeNicknameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_mine_change_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMineChangeNicknameBinding bind(View rootView) {
        String missingId;
        ImageView backBtn = (ImageView) rootView.findViewById(R.id.back_btn);
        if (backBtn != null) {
            EditText nicknameInputNickname = (EditText) rootView.findViewById(R.id.nickname_input_nickname);
            if (nicknameInputNickname != null) {
                Button nicknameSaveBtn = (Button) rootView.findViewById(R.id.nickname_save_btn);
                if (nicknameSaveBtn != null) {
                    // The LinearLayout cast of the root happens only here, after all three
                    // children were found, so a root of another class fails with
                    // ClassCastException instead.
                    return new ActivityMineChangeNicknameBinding((LinearLayout) rootView, backBtn, nicknameInputNickname, nicknameSaveBtn);
                }
                missingId = "nicknameSaveBtn";
            } else {
                missingId = "nicknameInputNickname";
            }
        } else {
            missingId = "backBtn";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
