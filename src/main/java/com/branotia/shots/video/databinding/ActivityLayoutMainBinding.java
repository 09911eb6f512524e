/*
 * Binds the main screen layout to typed fields. The fields are a bottom tab navigation view, an
 * image over the tab bar, and a ViewPager of the project's NoTouchViewPager type, all under a
 * RelativeLayout root. inflate builds R.layout.activity_layout_main and passes the root to bind.
 * bind returns the binding only when all three children are found.
 */
package com.branotia.shots.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branotia.shots.video.R;
import com.branotia.shots.video.module.widget.NoTouchViewPager;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public final class ActivityLayoutMainBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final PageNavigationView mainTab;

    @NonNull
    public final ImageView mainTabMakerVideoIv;

    /**
     * Typed as NoTouchViewPager, so the view with id main_viewPager must be that class or a
     * subclass. Otherwise the assignment from findViewById throws ClassCastException.
     */
    @NonNull
    public final NoTouchViewPager mainViewPager;

    private ActivityLayoutMainBinding(@NonNull RelativeLayout rootView,
            @NonNull PageNavigationView mainTab, @NonNull ImageView mainTabMakerVideoIv,
            @NonNull NoTouchViewPager mainViewPager) {
        this.rootView = rootView;
        this.mainTab = mainTab;
        this.mainTabMakerVideoIv = mainTabMakerVideoIv;
        this.mainViewPager = mainViewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLayoutMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached. A given parent contributes layout params only, and
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.activity_layout_main, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true; a null parent throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLayoutMainBinding bind(@NonNull View rootView) {
        // Required views are looked up in order; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.main_tab;
            PageNavigationView mainTab = rootView.findViewById(R.id.main_tab);
            if (mainTab == null) {
                break missingId;
            }

            id = R.id.main_tab_maker_video_iv;
            ImageView mainTabMakerVideoIv = rootView.findViewById(R.id.main_tab_maker_video_iv);
            if (mainTabMakerVideoIv == null) {
                break missingId;
            }

            id = R.id.main_viewPager;
            NoTouchViewPager mainViewPager = rootView.findViewById(R.id.main_viewPager);
            if (mainViewPager == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a RelativeLayout; any other type throws
            // ClassCastException after the three lookups pass.
            return new ActivityLayoutMainBinding((RelativeLayout) rootView, mainTab,
                    mainTabMakerVideoIv, mainViewPager);
        }
        // Only breaks reach this line. id then names the first child not found, for example
        // main_tab_maker_video_iv when the tab view exists but the image does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
