/*
 * Binds the login layout to typed fields. The fields cover a background video player, two
 * containers, social login buttons, a phone number input and several text labels, all under a
 * ConstraintLayout root. inflate builds R.layout.activity_login and hands its root to bind. bind
 * resolves all 24 required children in a fixed order and returns a binding holding them, or throws
 * naming the first child that is absent. The private constructor only stores references, so every
 * instance comes from bind and every public field is non-null.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.branotia.shots.video.ijkPlayer.player.IjkVideoView;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Held as a ConstraintLayout, so the view with id container_login must have that type or the
     * assignment in bind throws ClassCastException. containerPhone follows the same rule.
     */
    @NonNull
    public final ConstraintLayout containerLogin;

    @NonNull
    public final ConstraintLayout containerPhone;

    @NonNull
    public final Guideline guideline;

    /**
     * The project's IjkVideoView. The view with id ijk_player must be this class or a subclass.
     */
    @NonNull
    public final IjkVideoView ijkPlayer;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClearInput;

    @NonNull
    public final ImageView ivFbLogin;

    @NonNull
    public final ImageView ivGoogleLogin;

    @NonNull
    public final ImageView ivPhoneTitle;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final ConstraintLayout llInput;

    /**
     * Held as a plain View, as is viewSplit, so any widget type with these ids satisfies bind.
     */
    @NonNull
    public final View loginBg;

    @NonNull
    public final LinearLayout loginWithFacebookCustom;

    @NonNull
    public final LinearLayout loginWithGoogleCustom;

    @NonNull
    public final LinearLayout loginWithPhoneCustom;

    /**
     * Unlike the three other login_with_*_custom views, which are LinearLayouts, this one must be
     * a FrameLayout.
     */
    @NonNull
    public final FrameLayout loginWithSkCustom;

    @NonNull
    public final TextView tvCode;

    @NonNull
    public final TextView tvLand;

    @NonNull
    public final TextView tvObtain;

    @NonNull
    public final TextView tvOther;

    @NonNull
    public final TextView tvPhoneNumber;

    @NonNull
    public final TextView tvProtocol;

    @NonNull
    public final View viewSplit;

    /**
     * Takes the root plus 24 child views, in the same order as bind looks them up. Parameters of
     * the same type, such as the six TextViews, can be swapped at the call site without a compile
     * error, so the argument order in bind must match this list.
     */
    private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout containerLogin, @NonNull ConstraintLayout containerPhone,
            @NonNull Guideline guideline, @NonNull IjkVideoView ijkPlayer,
            @NonNull EditText inputEdit, @NonNull ImageView ivBack,
            @NonNull ImageView ivClearInput, @NonNull ImageView ivFbLogin,
            @NonNull ImageView ivGoogleLogin, @NonNull ImageView ivPhoneTitle,
            @NonNull ImageView ivTitle, @NonNull ConstraintLayout llInput, @NonNull View loginBg,
            @NonNull LinearLayout loginWithFacebookCustom,
            @NonNull LinearLayout loginWithGoogleCustom,
            @NonNull LinearLayout loginWithPhoneCustom, @NonNull FrameLayout loginWithSkCustom,
            @NonNull TextView tvCode, @NonNull TextView tvLand, @NonNull TextView tvObtain,
            @NonNull TextView tvOther, @NonNull TextView tvPhoneNumber,
            @NonNull TextView tvProtocol, @NonNull View viewSplit) {
        this.rootView = rootView;
        this.containerLogin = containerLogin;
        this.containerPhone = containerPhone;
        this.guideline = guideline;
        this.ijkPlayer = ijkPlayer;
        this.inputEdit = inputEdit;
        this.ivBack = ivBack;
        this.ivClearInput = ivClearInput;
        this.ivFbLogin = ivFbLogin;
        this.ivGoogleLogin = ivGoogleLogin;
        this.ivPhoneTitle = ivPhoneTitle;
        this.ivTitle = ivTitle;
        this.llInput = llInput;
        this.loginBg = loginBg;
        this.loginWithFacebookCustom = loginWithFacebookCustom;
        this.loginWithGoogleCustom = loginWithGoogleCustom;
        this.loginWithPhoneCustom = loginWithPhoneCustom;
        this.loginWithSkCustom = loginWithSkCustom;
        this.tvCode = tvCode;
        this.tvLand = tvLand;
        this.tvObtain = tvObtain;
        this.tvOther = tvOther;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvProtocol = tvProtocol;
        this.viewSplit = viewSplit;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach. A non-null parent only supplies layout params, and
        // attaching happens by hand below.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true makes this call throw a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its id.
        int id;
        // Each step first stores the id, then looks it up, so a break leaves id set to exactly the
        // view that was not found.
        missingId: {
            id = R.id.container_login;
            ConstraintLayout containerLogin = rootView.findViewById(R.id.container_login);
            if (containerLogin == null) {
                break missingId;
            }

            id = R.id.container_phone;
            ConstraintLayout containerPhone = rootView.findViewById(R.id.container_phone);
            if (containerPhone == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = rootView.findViewById(R.id.guideline);
            if (guideline == null) {
                break missingId;
            }

            // Found by id and cast to IjkVideoView on assignment. A view of another type under
            // ijk_player throws ClassCastException rather than reaching the missing-view path.
            id = R.id.ijk_player;
            IjkVideoView ijkPlayer = rootView.findViewById(R.id.ijk_player);
            if (ijkPlayer == null) {
                break missingId;
            }

            id = R.id.input_edit;
            EditText inputEdit = rootView.findViewById(R.id.input_edit);
            if (inputEdit == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = rootView.findViewById(R.id.iv_back);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_clear_input;
            ImageView ivClearInput = rootView.findViewById(R.id.iv_clear_input);
            if (ivClearInput == null) {
                break missingId;
            }

            id = R.id.iv_fb_login;
            ImageView ivFbLogin = rootView.findViewById(R.id.iv_fb_login);
            if (ivFbLogin == null) {
                break missingId;
            }

            id = R.id.iv_google_login;
            ImageView ivGoogleLogin = rootView.findViewById(R.id.iv_google_login);
            if (ivGoogleLogin == null) {
                break missingId;
            }

            id = R.id.iv_phone_title;
            ImageView ivPhoneTitle = rootView.findViewById(R.id.iv_phone_title);
            if (ivPhoneTitle == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = rootView.findViewById(R.id.iv_title);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.ll_input;
            // ll_input is looked up as a ConstraintLayout, whatever its id suggests. Its declared
            // layout type must match.
            ConstraintLayout llInput = rootView.findViewById(R.id.ll_input);
            if (llInput == null) {
                break missingId;
            }

            id = R.id.login_bg;
            View loginBg = rootView.findViewById(R.id.login_bg);
            if (loginBg == null) {
                break missingId;
            }

            id = R.id.login_with_facebook_custom;
            LinearLayout loginWithFacebookCustom = rootView.findViewById(R.id.login_with_facebook_custom);
            if (loginWithFacebookCustom == null) {
                break missingId;
            }

            id = R.id.login_with_google_custom;
            LinearLayout loginWithGoogleCustom = rootView.findViewById(R.id.login_with_google_custom);
            if (loginWithGoogleCustom == null) {
                break missingId;
            }

            id = R.id.login_with_phone_custom;
            LinearLayout loginWithPhoneCustom = rootView.findViewById(R.id.login_with_phone_custom);
            if (loginWithPhoneCustom == null) {
                break missingId;
            }

            id = R.id.login_with_sk_custom;
            // login_with_sk_custom is the only login button looked up as a FrameLayout. A
            // LinearLayout here would throw ClassCastException.
            FrameLayout loginWithSkCustom = rootView.findViewById(R.id.login_with_sk_custom);
            if (loginWithSkCustom == null) {
                break missingId;
            }

            id = R.id.tv_code;
            TextView tvCode = rootView.findViewById(R.id.tv_code);
            if (tvCode == null) {
                break missingId;
            }

            id = R.id.tv_land;
            TextView tvLand = rootView.findViewById(R.id.tv_land);
            if (tvLand == null) {
                break missingId;
            }

            id = R.id.tv_obtain;
            TextView tvObtain = rootView.findViewById(R.id.tv_obtain);
            if (tvObtain == null) {
                break missingId;
            }

            id = R.id.tv_other;
            TextView tvOther = rootView.findViewById(R.id.tv_other);
            if (tvOther == null) {
                break missingId;
            }

            id = R.id.tv_phone_number;
            TextView tvPhoneNumber = rootView.findViewById(R.id.tv_phone_number);
            if (tvPhoneNumber == null) {
                break missingId;
            }

            id = R.id.tv_protocol;
            TextView tvProtocol = rootView.findViewById(R.id.tv_protocol);
            if (tvProtocol == null) {
                break missingId;
            }

            id = R.id.view_split;
            // view_split is the last lookup, so the return is reached only after all 24 children
            // are found.
            View viewSplit = rootView.findViewById(R.id.view_split);
            if (viewSplit == null) {
                break missingId;
            }

            // The root is cast only at this point. A root that is not a ConstraintLayout throws
            // ClassCastException even when every child was found.
            return new ActivityLoginBinding((ConstraintLayout) rootView, containerLogin,
                    containerPhone, guideline, ijkPlayer, inputEdit, ivBack, ivClearInput, ivFbLogin,
                    ivGoogleLogin, ivPhoneTitle, ivTitle, llInput, loginBg, loginWithFacebookCustom,
                    loginWithGoogleCustom, loginWithPhoneCustom, loginWithSkCustom, tvCode, tvLand,
                    tvObtain, tvOther, tvPhoneNumber, tvProtocol, viewSplit);
        }
        // Reached only through a break. For example, a layout missing both tv_code and tv_protocol
        // reports tv_code, since lookup stops at the first absent id in order.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
