/*
 * Shows background-music categories as tabs over a ViewPager, with a fixed "My Music" tab first.
 * initView wires the toolbar's back and added search buttons. initPageAdapter then builds the tab
 * strip and pager over the shared categoryBeans list before getCategory fetches categories. A
 * successful response is cached in SpUtils under music_category and appended to categoryBeans.
 * With no network, an error or an empty response, updateUI falls back to the cached JSON and shows
 * the no-network view only when nothing is cached. refreshData then tells both the pager adapter
 * and the navigator that the list changed.
 */
package com.branotia.shots.video.module.mine.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.branotia.shots.video.R;
import com.branotia.shots.video.base.BaseBackActivity;
import com.branotia.shots.video.model.MediaPlayerModel;
import com.branotia.shots.video.module.mine.adapter.MinePageMusicFragmentAdapter;
import com.branotia.shots.video.module.mine.fragment.SearchMusicFragment;
import com.branotia.shots.video.module.mine.model.BeanMusicTitleCategory;
import com.branotia.shots.video.module.widget.HomeCategoryTitleView;
import com.branotia.shots.video.network.api.UserCenterApiService;
import com.branotia.shots.video.util.StatusBarUtils;
import com.branotia.shots.video.util.Util;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.branotia.shots.video.util.ChannelUtil;
import com.quarenia.common.utils.DisplayUtil;
import com.quarenia.common.utils.JsonUtils;
import com.quarenia.common.utils.LogUtils;
import com.quarenia.common.utils.NetworkUtils;
import com.quarenia.common.utils.SpUtils;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 选择背景音乐的界面
 */
public class MineChooseMusicActivity extends BaseBackActivity {

    private MagicIndicator homeMagicIndicator;
    private ViewPager viewPager;
    private CommonNavigator commonNavigator;
    private View noNetWork;
    /**
     * Shared by the tab navigator and MinePageMusicFragmentAdapter, so both read the same entries;
     * index 0 holds "My Music" from initPageAdapter, and changes are followed by refreshData so
     * both re-read its size.
     */
    private final List<BeanMusicTitleCategory.DataBean> categoryBeans = new ArrayList<>();
    private MinePageMusicFragmentAdapter pagerAdapter;

    private static final String TAG = MineChooseMusicActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_choose_music);
        StatusBarUtils.setStatusBarState(this, R.id.status_bar_view, true, R.color.app_tab_color);
        initImmersionBar(false);
        initView();
    }

    private void initView() {
        noNetWork = findViewById(R.id.no_network);
        // The retry button re-runs getCategory.
        noNetWork.findViewById(R.id.tv_try_again).setOnClickListener(v -> {
            StatisticHelper.viewOnClick(v);
            getCategory();
        });
        homeMagicIndicator = findViewById(R.id.choose_music_home_magicIndicator);
        viewPager = findViewById(R.id.choose_music_viewpager);

        // 工具栏中的返回按钮
        findViewById(com.faceunity.R.id.ivBack).setOnClickListener(view -> {
            StatisticHelper.viewOnClick(view);
            finish();
        });

        // 设置标题
        ((TextView)findViewById(com.faceunity.R.id.tvTitle)).setText("BGM");

        // 增加搜索按钮
        View toolbar = findViewById(com.faceunity.R.id.toolbar);
        // The search icon is added only when the toolbar is a ConstraintLayout, since the params
        // built below are ConstraintLayout params.
        if (toolbar instanceof ConstraintLayout) {
            ConstraintLayout layout = (ConstraintLayout) toolbar;
            ImageView ivSearch = new ImageView(this);
            ivSearch.setImageResource(R.mipmap.search);
            ivSearch.setOnClickListener(view -> {
                StatisticHelper.viewOnClick(view);
                // 进入搜索页
                Util.INSTANCE.startFragment(
                        MineChooseMusicActivity.this,
                        SearchMusicFragment.class,
                        true,
                        true,
                        "BGM"
                );
                // This activity finishes right after starting the search page.
                finish();
            });
            // Pins the icon to the parent's end with a 15dp margin and centers it vertically by
            // constraining both top and bottom to the parent.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
            params.setMarginEnd(DisplayUtil.dp2px(15f));
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            ivSearch.setLayoutParams(params);
            layout.addView(ivSearch);
        }

        // The adapter and navigator must exist before getCategory, since updateUI calls
        // refreshData on them, and the My Music entry is inserted there first.
        initPageAdapter();
        getCategory();
    }

    /**
     * @apiNote 获取分类数据
     */
    private void getCategory() {
        // Without a network, updateUI(null) goes straight to the cached categories.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.showSmallToast(getString(R.string.net_work_error));
            updateUI(null);
            return;
        }
        // Built with BaseObserver's no-argument constructor, so no context or loading flag is
        // passed.
        class CategoryObserver extends BaseObserver<BeanMusicTitleCategory> {

            @Override
            protected void doOnNext(BeanMusicTitleCategory categoryResponse) {
                // The whole response is cached as JSON before the UI update, so a later offline
                // visit can restore the same categories.
                SpUtils.put("music_category", JsonUtils.encode(categoryResponse));
                updateUI(categoryResponse);
            }

            @Override
            protected void doOnError(Throwable e, boolean isNetError) {
                updateUI(null);
            }
        }

        NetWorkManager.INSTANCE.create(UserCenterApiService.class)
                .getMusicCategory(ChannelUtil.getChannel(), 0)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new CategoryObserver())
                .disposable(PublicParamsHelper.getWeakDisposable());
    }

    private void updateUI(BeanMusicTitleCategory categoryResponse) {
        // Fresh data is used only when its list is non-empty; a null or empty data list falls
        // through to the cache exactly as an error does.
        if (categoryResponse != null && categoryResponse.getData() != null && categoryResponse.getData().size() > 0) {
            // Fetched categories are appended after My Music, so a response with three categories
            // gives 1 + 3 = 4 tabs.
            categoryBeans.addAll(categoryResponse.getData());
            LogUtils.d(TAG, "请求返回数据");
            // 刷新分类数据
            refreshData();
            noNetWork.setVisibility(View.GONE);
            return;
        }

        String musicCategory = (String) SpUtils.get("music_category", "");
        if (!TextUtils.isEmpty(musicCategory)) {
            // If the cached JSON decodes to null or to an object whose data is null, nothing is
            // added.
            BeanMusicTitleCategory bean = JsonUtils.decode(musicCategory,
                    BeanMusicTitleCategory.class);
            if (bean != null && bean.getData() != null) {
                categoryBeans.addAll(bean.getData());
            }
            // categoryBeans already holds My Music, so this size check passes even when the cache
            // added nothing.
            if (categoryBeans != null && categoryBeans.size() > 0) {
                refreshData();
            }
        } else {
            // The no-network view appears only when nothing was ever cached; with a cache, stored
            // categories are shown and this view keeps its current visibility.
            noNetWork.setVisibility(View.VISIBLE);
        }
    }

    private void initPageAdapter() {
        // 自定义的"我的音乐"固定在第一个
        BeanMusicTitleCategory.DataBean dataBean = new BeanMusicTitleCategory.DataBean();
        dataBean.setCategoryName("My Music");
        dataBean.setCategoryNumber("default");
        // Inserted at index 0 before any fetched data, so every fetched category follows it.
        categoryBeans.add(0, dataBean);
        homeMagicIndicator.setBackgroundColor(Color.parseColor("#00000000"));
        commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return categoryBeans.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                HomeCategoryTitleView simplePagerTitleView = new HomeCategoryTitleView(context);
                simplePagerTitleView.setText(categoryBeans.get(index).getCategoryName());
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_E8E8E9));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.white));
                simplePagerTitleView.setOnClickListener(v -> {
                    StatisticHelper.viewOnClick(v);
                    viewPager.setCurrentItem(index, false);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is supplied for the tab strip.
                return null;
            }
        });
        homeMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards pager scrolling and selection to the indicator, so the highlighted tab
        // follows swipes.
        ViewPagerHelper.bind(homeMagicIndicator, viewPager);
        pagerAdapter = new MinePageMusicFragmentAdapter(categoryBeans, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each page change reports the position and stops any music preview playing
                // through the shared MediaPlayerModel.
                StatisticHelper.viewOnPageSelected(position);
                MediaPlayerModel.getInstance().stopMediaPlayer();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Both null checks cover calls made before initPageAdapter; in initView's order both objects
     * already exist.
     */
    private void refreshData() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        if (commonNavigator != null) {
            commonNavigator.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
