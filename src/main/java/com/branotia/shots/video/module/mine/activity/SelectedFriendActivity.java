/*
 * Lists the current user's friends, with a search box, a pull-down refresh that reloads page one
 * and a load-more that fetches the next page. A single parameter map is shared by all requests. It
 * holds userId and a fixed pageSize of 12, and each request rewrites its pageIndex and keyword.
 * Each reply is checked against the search text as it stands when the reply arrives. A first page
 * replaces the rows, later pages append to them, and the empty view follows the adapter's item
 * count.
 */
package com.branotia.shots.video.module.mine.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.branotia.shots.video.R;
import com.branotia.shots.video.base.mvp.MvpAppActivity;
import com.branotia.shots.video.databinding.ActivitySelectedFriendBinding;
import com.branotia.shots.video.module.home.model.FriendBean;
import com.branotia.shots.video.module.mine.adapter.SelectedFriendAdapter;
import com.branotia.shots.video.network.api.UserAuthorApiService;
import com.branotia.shots.video.util.CollectionUtils;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.quarenia.common.model.UserModel;
import com.quarenia.common.network.NetWorkManager;
import com.quarenia.common.network.PublicParamsHelper;
import com.quarenia.common.network.base.BaseResponses;
import com.quarenia.common.network.rxjava.BaseObserver;
import com.quarenia.common.network.rxjava.transformer.WeakObservableTransformer;
import com.quarenia.common.utils.StatisticHelper;
import com.quarenia.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectedFriendActivity extends MvpAppActivity {

    private ActivitySelectedFriendBinding mLayout;
    /**
     * One-based page number: reset to 1 for a first page and incremented before each load-more.
     */
    private int pageIndex = 1;
    /**
     * Reused for every request, so a value put here stays in effect for all later calls until it
     * is overwritten.
     */
    private HashMap<String, Object> map = new HashMap<>();

    /**
     * The same list instance is handed to the adapter, so clearing or appending here changes what
     * the adapter shows.
     */
    private ArrayList<FriendBean> chatFriendList;
    private SelectedFriendAdapter chatFriendAdapter;

    @Override
    public View getContentLayoutView() {
        mLayout = ActivitySelectedFriendBinding.inflate(getLayoutInflater());
        return mLayout.getRoot();
    }

    @Override
    public void loadData() {
        mLayout.backBtn.setOnClickListener(view -> {
                    StatisticHelper.viewOnClick(view);
                    finish();
                }
        );
    }

    @Override
    public void initView() {

        chatFriendList = new ArrayList<>();
        chatFriendAdapter = new SelectedFriendAdapter(this, chatFriendList);
        mLayout.selectedFriendList.setLayoutManager(new LinearLayoutManager(this));
        mLayout.selectedFriendList.setAdapter(chatFriendAdapter);


        mLayout.searchSelectedFriend.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every keystroke triggers a fresh first-page request; there is no debounce, so
                // several responses may arrive out of order; a reply for older text is dropped.
                requestFollowList(true);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The binding field can be null, so the refresh listeners are only attached when the
        // refresh layout exists.
        if (mLayout.selectedFriendRefresh != null) {
            initRefreshView();
        }

        // These fixed parameters must be in the map before the first request below sends it.
        map.put("userId", UserModel.getInstance().getUserUid());
        map.put("pageSize", "12");

        requestFollowList(true);
        // Puts the adapter into edit mode from the start.
        onSwitchEdit(true);

    }


    private void requestFollowList(boolean isPullDown) {
        if (isPullDown) {
            pageIndex = 1;
            // The refresh or load-more indicator is stopped as soon as the request is sent, not
            // when the reply arrives.
            if (mLayout.selectedFriendRefresh != null)
                mLayout.selectedFriendRefresh.finishRefresh();
        } else {
            if (mLayout.selectedFriendRefresh != null)
                mLayout.selectedFriendRefresh.finishLoadMore();
        }
        map.put("pageIndex", pageIndex);
        // The keyword is captured when the request is sent. The reply compares it with the live
        // text, so after typing "a" then "ab", a late reply for "a" no longer matches.
        String keyword = mLayout.searchSelectedFriend.getText().toString();
        map.put("keyword", keyword);

        NetWorkManager.INSTANCE.create(UserAuthorApiService.class).getFriendList(map)
                .compose(new WeakObservableTransformer<>())
                .subscribeWith(new BaseObserver<BaseResponses<List<FriendBean>>>(getContext()) {

                    @Override
                    protected void doOnNext(BaseResponses<List<FriendBean>> listBaseResponses) {
                        // The indicators are stopped again before the staleness check, so even a
                        // discarded reply leaves them stopped.
                        mLayout.selectedFriendRefresh.finishRefresh();
                        mLayout.selectedFriendRefresh.finishLoadMore();
                        if (!keyword.equals(mLayout.searchSelectedFriend.getText().toString())) return;
                        if (listBaseResponses.isSucceed()) {
                            List<FriendBean> data = listBaseResponses.getData();
                            // A first page replaces the rows, an empty one too: after a search
                            // with no matches the empty view shows.
                            if (isPullDown) {
                                chatFriendList.clear();
                                chatFriendAdapter.notifyDataSetChanged();
                            }
                            // An empty or null page adds nothing: on load-more the rows stay as
                            // they were, while on a first page they stay cleared.
                            if (!CollectionUtils.isEmpty(data)) {
                                chatFriendList.addAll(data);
                                chatFriendAdapter.setChatFriendList(chatFriendList);
                                chatFriendAdapter.notifyDataSetChanged();
                                // Every non-empty page also calls clearSelcted on the adapter
                                // after the rows are refreshed.
                                chatFriendAdapter.clearSelcted();
                            }
                            // Runs for both first and later pages, so a first page with no rows
                            // shows the empty view.
                            showEmpty();
                        } else {
                            // On a failed response the server message is shown and the current
                            // rows are kept.
                            ToastUtils.showSmallToast(listBaseResponses.getMsg());
                        }
                    }

                    @Override
                    protected void doOnError(Throwable t, boolean isNull) {
                        // On a network error only the indicators stop; the list and the empty view
                        // are left as they were.
                        if (mLayout.selectedFriendRefresh != null) {
                            mLayout.selectedFriendRefresh.finishRefresh();
                            mLayout.selectedFriendRefresh.finishLoadMore();
                        }
                    }

                }).disposable(PublicParamsHelper.getWeakDisposable());
    }

    private void initRefreshView() {
        mLayout.selectedFriendRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 下拉刷新一般都是刷新第一页
                requestFollowList(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // 上拉加载的时候视为加载下一页
                pageIndex++;
                requestFollowList(false);
            }
        });
    }


    private void onSwitchEdit(boolean isEdit) {
        chatFriendAdapter.setEdit(isEdit);
    }

    private void showEmpty() {
        if (chatFriendAdapter != null) {
            // The empty view shows exactly when the adapter has no items and is hidden otherwise.
            mLayout.selectedFriendEmpty.getRoot().setVisibility(chatFriendAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public Object createPresenter() {
        // No presenter is created; this activity sends its requests itself.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_selected_friend;
    }
}
