/*
 * Shows a paged list of friends or followers. The int extra "type" picks the mode and is also sent
 * with every request. onCreate runs init and then loads page 1. Pull-to-refresh reloads from page
 * 1, load-more asks for the next page, and a failed load steps the page counter back. Page 1
 * results replace the list and later pages are appended, and an empty list is shown as an empty
 * view in place of the recycler. Tapping a row opens a chat with that member. A long press asks to
 * delete the friend and, on success, reloads from page 1.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.FriendListAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.FriendBean;
import com.elvotec.kris.easyrent.jmessage.JMessageUtil;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.view.DefaultDividerItemDecoration;
import com.xw.common.AppToast;
import com.xw.dialog.lib.WarnDialog;
import com.xw.ext.http.retrofit.api.error.ApiException;
import com.xw.ext.http.retrofit.api.error.ErrorSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Handles its own adapter click and long-click events; init registers both.
 */
public class FriendListActivity extends BaseActivity implements BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.frame_emptyview)
    FrameLayout frameEmptyView;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    /**
     * Holds the last requested page, starting at 1. Refresh, load-more, deletion and failed loads
     * all update it.
     */
    private int page = 1;
    /**
     * Stays 0 unless the launching intent carries "type". It is sent as the second argument of
     * every list request and also selects the title and the empty-state text.
     */
    private int each_focus;
    FriendListAdapter adapter;
    List<FriendBean> lists;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, FriendListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_friend);
        ButterKnife.bind(this);
        init();
        myFriendList(page);
    }

    /**
     * The parameter shadows the field, so the page == 1 tests below use the page that was
     * requested. Example: load-more from page 1 passes 2, so the results are appended instead of
     * clearing the list.
     */
    private void myFriendList(int page) {
        showProgressDialog();
        AppModel.model().myFriendList(page, each_focus, new Subscriber<List<FriendBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Called first in both result paths so the spinner and the refresh animations stop
                // whatever the outcome.
                loadFinish();
                // A failed later page is given back, so the next load-more asks for it again. The
                // empty view replaces the list only when no entries are loaded.
                AppToast.makeText(FriendListActivity.this, e.getMessage());
                if (page > 1) {
                    FriendListActivity.this.page--;
                }
                if (lists.size() > 0) {
                    return;
                }
                frameEmptyView.setVisibility(View.VISIBLE);
                recycler.setVisibility(View.GONE);
                if (each_focus == 0) {
                    tvEmpty.setText("暂无粉丝关注你~");
                } else {
                    tvEmpty.setText("暂无好友~");
                }
            }

            @Override
            public void onNext(List<FriendBean> beans) {
                loadFinish();
                // Clearing only on page 1 makes a refresh or a post-delete reload replace stale
                // rows, while later pages add to them.
                if (page == 1) {
                    lists.clear();
                }
                // A null or empty page adds nothing. If the list is still empty, as after an empty
                // page 1, the empty view is shown; after an empty later page the rows already
                // loaded stay visible.
                if (beans != null && beans.size() > 0) {
                    lists.addAll(beans);
                }
                if (lists.size() > 0) {
                    frameEmptyView.setVisibility(View.GONE);
                    recycler.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                } else {
                    frameEmptyView.setVisibility(View.VISIBLE);
                    recycler.setVisibility(View.GONE);
                    if (each_focus == 0) {
                        tvEmpty.setText("暂无粉丝关注你~");
                    } else {
                        tvEmpty.setText("暂无好友~");
                    }
                }
            }
        });
    }

    /**
     * Posting to the refresh layout runs both finish calls on its message queue. Both are called
     * so that whichever gesture started the load, header or footer, is stopped.
     */
    private void loadFinish() {
        dismissProgressDialog();
        refreshLayout.post(() -> {
            refreshLayout.finishRefreshing();
            refreshLayout.finishLoadmore();
        });
    }


    private void init() {
        Intent intent = getIntent();
        // Without the extra, the mode stays 0.
        if (intent != null && intent.hasExtra("type")) {
            each_focus = intent.getIntExtra("type", 0);
        }
        lists = new ArrayList<>();
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        // Mode 0 gets the follow-list title. Any other value gets the friend-list title and shows
        // the right-hand add button, which opens AddFriendActivity.
        if (each_focus == 0) {
            tvTitle.setText(getString(R.string.follow_list));
        } else {
            tvTitle.setText(getString(R.string.friend_list));
            llRight.setVisibility(View.VISIBLE);
            ivRight.setImageResource(R.mipmap.ic_add_gray80);
        }
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // The assignment resets the field and passes 1, so later load-more calls continue
                // from page 2.
                myFriendList(page = 1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The field is advanced before the request, so from page 1 this loads page 2. A
                // failed request steps it back.
                myFriendList(++page);
            }
        });
        // The adapter is given the list that myFriendList clears and fills, so
        // notifyDataSetChanged redraws from it.
        adapter = new FriendListAdapter(R.layout.list_item_friend, lists);
        adapter.setOnItemLongClickListener(this);
        adapter.setOnItemClickListener(this);
        recycler.addItemDecoration(new DefaultDividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }


    /**
     * The back view closes the screen; the right-hand view is shown only in friend mode and opens
     * the add-friend screen.
     */
    @OnClick({R.id.iv_left_back, R.id.ll_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.ll_right:
                AddFriendActivity.start(this);
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Guards against positions outside the current list.
        if (position >= 0 && position < lists.size()) {
            FriendBean bean = lists.get(position);
            // Passes the member id, nickname and avatar of the tapped row to start a one-to-one
            // conversation.
            JMessageUtil.startSingleConversation(FriendListActivity.this, bean.getMember_id(), bean.getNickname(), bean.getAvatar());
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (position >= 0 && position < lists.size()) {
            FriendBean bean = lists.get(position);
            WarnDialog.submitWarn(FriendListActivity.this, "是否删除该好友?", (dialog, which) -> {
                cancelFriendship(bean.getMember_id());
            }).show();
        }
        // Returns true even for ignored positions, so the long press is consumed and no click
        // follows.
        return true;
    }

    /**
     * Sends null as the second argument. On success it shows a toast and reloads from page 1,
     * which clears the list, so the deleted friend drops out.
     */
    private void cancelFriendship(int friendId) {
        showProgressDialog();
        AppModel.model().cancelFriendship(friendId, null, new ErrorSubscriber<String>() {
            @Override
            public void onCompleted() {

            }


            @Override
            public void onNext(String s) {
                dismissProgressDialog();
                AppToast.makeText(FriendListActivity.this, getString(R.string.action_success));
                myFriendList(page = 1);
            }

            @Override
            protected void onError(ApiException e) {
                dismissProgressDialog();
                // Uses the API error's message when it is non-empty, otherwise the generic failure
                // string.
                String msg = (e != null && !TextUtils.isEmpty(e.message)) ? e.message : getString(R.string.action_failed);
                AppToast.makeText(FriendListActivity.this, msg);
            }
        });
    }
}
