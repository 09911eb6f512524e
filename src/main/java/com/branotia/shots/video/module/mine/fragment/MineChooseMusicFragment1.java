/*
 * Shows music to choose from. It either fetches pages from the server for one category or, when
 * the category id is "default", lists mp3 files found on the device. initView builds the list and
 * the refresh layout and starts the first load. Pull-down resets to page 1 and replaces the list,
 * and load-more advances the page and appends. Server pages and local scan results both go into
 * mChooseMusicList, which is passed to the adapter, and showEmpty shows or hides the empty view
 * based on that list's size. Playback stops on pause and is released on destroy, along with the
 * scanner.
 */
package com.branotia.shots.video.module.mine.fragment;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.branotia.shots.video.R;
import com.quarenia.common.base.BaseFragment;
import com.branotia.shots.video.model.MediaPlayerModel;
import com.branotia.shots.video.module.mine.adapter.MineItemChooseMusicAdapter;
import com.branotia.shots.video.module.widget.BetterGesturesRecyclerView;
import com.branotia.shots.video.module.widget.MusicCutView;
import com.branotia.shots.video.network.NetWorkManager;
import com.branotia.shots.video.network.PublicParamsHelper;
import com.branotia.shots.video.network.api.UserCenterApiService;
import com.quarenia.common.network.base.BaseResponsesAsList;
import com.branotia.shots.video.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.branotia.shots.video.util.LocalMusicScanner;
import com.quarenia.common.utils.NetworkUtils;
import com.quarenia.common.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.video.clip.whole.record.beans.ChooseMusicBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MineChooseMusicFragment1 extends BaseFragment implements
        LocalMusicScanner.MusicScanCallbacks {
    public final static String TAG = MineChooseMusicFragment1.class.getSimpleName();

    public final static String TYPE_DEFAULT = "default";

    /**
     * Must be set before initView, which reads it to pick the local or server mode and passes it
     * to the adapter.
     */
    private String categroyId;

    public void setCategroyId(String categroyId) {
        this.categroyId = categroyId;
    }

    private BetterGesturesRecyclerView mChooseMusicRecycleView;
    private SmartRefreshLayout refreshLayout;
    private MineItemChooseMusicAdapter chooseMusicAdapter;
    /**
     * Created here and never replaced, so showEmpty and the adapter always see a non-null list.
     */
    private List<ChooseMusicBean> mChooseMusicList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private LocalMusicScanner mMusicScanner;
    private Context mContext;
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;

    private View emptyView;

    /**
     * Starts at 1; each request asks for 20 items of the current page.
     */
    private int mPageIndex = 1;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }


    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_mine_music;
    }

    /**
     * Sets isLoadOver to true once the fragment has run initView, is visible and still has its
     * refresh layout. After that, the flag is not reset anywhere in this file.
     */
    private void setParam() {
        if (isInit && !isLoadOver && isVisible && null != refreshLayout) {
            isLoadOver = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can run before initView, while isInit is still false; in that case setParam leaves
        // isLoadOver false.
        isVisible = isVisibleToUser;
        setParam();
    }

    @Override
    public void initView(View view) {
        emptyView = view.findViewById(R.id.choose_music_empty);
        refreshLayout = view.findViewById(R.id.refresh_view);
        // Local mode has no pages to pull or append, so both refresh gestures are turned off.
        if (!TextUtils.isEmpty(categroyId) && categroyId.equals(TYPE_DEFAULT)){
            //本地音频
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableRefresh(false);
        }
        mChooseMusicRecycleView = view.findViewById(R.id.video_list);
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        chooseMusicAdapter = new MineItemChooseMusicAdapter(mChooseMusicList, mContext,categroyId);
        // While the user drags inside a MusicCutView row, list scrolling is switched off so the
        // drag is not taken over by the list. Releasing the drag turns scrolling back on.
        chooseMusicAdapter.setOnDragListener(new MusicCutView.OnDragListener() {
            @Override
            public void onChangeDown() {
                mChooseMusicRecycleView.setSlide(false);
            }

            @Override
            public void onPositionChange(int milliescond) {
                mChooseMusicRecycleView.setSlide(false);
            }

            @Override
            public void onChangeUp(float offset) {
                mChooseMusicRecycleView.setSlide(true);
            }
        });

        mChooseMusicRecycleView.setLayoutManager(linearLayoutManager);
        mChooseMusicRecycleView.setAdapter(chooseMusicAdapter);


        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number advances before the request is built, so the request reads the
                // new value. For example, page 1 becomes page 2.
                mPageIndex++;
                getChooseMusicData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPageIndex = 1;
                getChooseMusicData(true);
            }
        });


        // The first load runs in pull-down mode, so the list starts fresh.
        getChooseMusicData(true);


        isInit = true;
    }

    private void getChooseMusicData(boolean isPullDown) {
        // The network check runs before the local-mode branch, and passes local mode, which reads
        // the device's files.
        if (!TYPE_DEFAULT.equals(categroyId) && !NetworkUtils.isNetworkAvailable(mContext)) {
            ToastUtils.showSmallToast(getString(R.string.net_work_error));
            showEmpty();
            return;
        }

        if(!TextUtils.isEmpty(categroyId)&&categroyId.equals(TYPE_DEFAULT)){
            //本地音频
            getChooseMusicLocalData();
            return;
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // For example, a third load-more from the start sends pageIndex 4 with pageSize 20.
        hashMap.put("pageIndex", mPageIndex);
        hashMap.put("pageSize", 20);
        hashMap.put("categoryNumber", categroyId);


        NetWorkManager.INSTANCE.create(UserCenterApiService.class)
                .getMusicList(hashMap)
                .compose(new WeakObservableTransformer<BaseResponsesAsList<ChooseMusicBean>>())
                .subscribeWith(new BaseObserver<BaseResponsesAsList<ChooseMusicBean>>() {
                    @Override
                    protected void doOnNext(BaseResponsesAsList<ChooseMusicBean> chooseMusicBeanBaseResponsesAsList) {
                        // The refresh indicators stop on any answer; an unsuccessful one then
                        // leaves the list untouched.
                        stopLoadMore();
                        stopRefresh();
                        if (!chooseMusicBeanBaseResponsesAsList.isSucceed()) {
                            return;
                        }

                        // isPullDown is the value captured when this request was made. It decides
                        // whether the current list is cleared before the new items are added.
                        setMusicData(chooseMusicBeanBaseResponsesAsList.getData(), isPullDown);
                    }

                    @Override
                    protected void doOnError(Throwable e, boolean networkAvailable) {
                        stopLoadMore();
                        stopRefresh();
                        // The empty view appears only if nothing was loaded before, so items
                        // already shown stay visible after a failed request.
                        showEmpty();
                    }
                })
                .disposable(PublicParamsHelper.getWeakDisposable());
    }






    private void getChooseMusicLocalData(){
        //搜索背景音
        mMusicScanner = new LocalMusicScanner(getActivity(), this);
        mMusicScanner.scanLocalMusic();
    }


    private void setMusicData(List<ChooseMusicBean> datas, boolean isPullDown) {
        // An empty or null page goes to showEmpty. For example, if page 2 comes back empty after
        // page 1 gave 20 items, the list keeps 20 items and the empty view stays hidden.
        if (datas != null && datas.size() > 0) {
            if (isPullDown) {
                mChooseMusicList.clear();
            }
            mChooseMusicList.addAll(datas);
            // After onDestroy nulls the recycler, a late reply still changes the list but no
            // longer touches the adapter.
            if (null != mChooseMusicRecycleView) {
                chooseMusicAdapter.setDatas(mChooseMusicList);
            }
        } else {
            showEmpty();
        }
    }

    private void stopRefresh() {
        // finishRefresh is called only in the Refreshing state, so both stop methods can run after
        // every reply, whichever gesture started it.
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }

    private void stopLoadMore() {
        if (refreshLayout != null && refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    private void showEmpty() {
        if (mChooseMusicList == null || mChooseMusicList.size() == 0) {
            // emptyView comes from initView, so this must not run before the view is built.
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause only stops playback; the player is released here when the fragment is destroyed.
        MediaPlayerModel.getInstance().releaseMediaPlayer();
        if(null!=mMusicScanner){
            mMusicScanner.destroy();
        }
        // With these set to null, replies that arrive late skip the adapter update and the
        // refresh-layout calls.
        refreshLayout = null;
        mChooseMusicRecycleView = null;

    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayerModel.getInstance().stopMediaPlayer();
    }



    @Override
    public void onMusicScanReset() {
    }

    @Override
    public void onMusicScanFinish(Cursor cursor) {
        // A null cursor adds nothing and does not show the empty view.
        if (cursor == null) {
            return;
        }
        // Each row becomes one bean. The DATA column, the file path, fills both the audio address
        // and the local address.
        while (cursor.moveToNext()) {
            ChooseMusicBean bean = new ChooseMusicBean();
            bean.setTitle(cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.AudioColumns.TITLE)));
            bean.setSinger(cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST)));
            bean.setAudioAddress(cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.AudioColumns.DATA)));
            bean.setAudioLocalAddress(cursor.getString(cursor
                    .getColumnIndex(MediaStore.Audio.AudioColumns.DATA)));
            bean.setDuration(cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Audio.AudioColumns.DURATION)));
            // Only paths that end in lowercase ".mp3" and still exist on disk are kept. For
            // example, "song.m4a" and "song.MP3" are skipped.
            if(!TextUtils.isEmpty(bean.getAudioLocalAddress())&&bean.getAudioLocalAddress().endsWith(".mp3")) {
                File file = new File(bean.getAudioLocalAddress());
                if(file.exists()) {
                    mChooseMusicList.add(bean);
                }
            }
        }
        // Scan results are added after whatever the list already holds, and this method never
        // shows the empty view, even if no file passed the filter.
        if (null != mChooseMusicRecycleView) {
            chooseMusicAdapter.setDatas(mChooseMusicList);
        }
    }

}
