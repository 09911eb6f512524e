package com.branotia.shots.video.module.mine.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.branotia.shots.video.module.mine.fragment.MineChooseMusicFragment1;
import com.branotia.shots.video.module.mine.model.BeanMusicTitleCategory;

import java.util.List;

/**
 * One MineChooseMusicFragment1 page per music category, in the order of the caller's list; the
 * list is read live, so notifyDataSetChanged picks up categories added to it later.
 */
public class MinePageMusicFragmentAdapter extends FragmentStatePagerAdapter {
    private final List<BeanMusicTitleCategory.DataBean> categoryBeans;

    public MinePageMusicFragmentAdapter(List<BeanMusicTitleCategory.DataBean> categoryBeans, FragmentManager fm) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the setUserVisibleHint callbacks instead of
        // limiting only the current page to RESUMED.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.categoryBeans = categoryBeans;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        MineChooseMusicFragment1 fragment = new MineChooseMusicFragment1();
        // A new fragment is built on each call, and the state adapter restores any saved state
        // onto it.
        fragment.setCategroyId(categoryBeans.get(position).getCategoryNumber());
        return fragment;
    }

    @Override
    public int getCount() {
        // The list must not be null; nothing guards it here.
        return categoryBeans.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categoryBeans.get(position).getCategoryName();
    }
}
