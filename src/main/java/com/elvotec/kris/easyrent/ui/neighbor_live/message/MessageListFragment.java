/*
 * Shows the user's notices in a pull-to-refresh list that loads more pages at the bottom, and lets
 * the user accept a friend invite or delete a notice. Every fetch goes through getNoticeList. Its
 * response handler stops the progress and refresh indicators and clears the list for page 1. It
 * then turns each MessageBean into a typed MessageMultipleEntity, switches between the list and
 * the empty view, and notifies the adapter. The lists field is shared with the adapter, and click
 * positions index into it. Accepting an invite or deleting a notice calls the server and, on
 * success, reloads from page 1.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.MessageListAdapter;
import com.elvotec.kris.easyrent.adapter.beighbor_live.holder.MessageMultipleEntity;
import com.elvotec.kris.easyrent.adapter.beighbor_live.provider.IChildItemClicklistener;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.MessageBean;
import com.elvotec.kris.easyrent.ui.base.LazyBaseFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.post.ActivityDetailActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.post.ForumPostDetailActivity;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.VideoDetailActivity;
import com.elvotec.kris.easyrent.ui.view.DefaultDividerItemDecoration;
import com.xw.common.AppToast;
import com.xw.dialog.lib.WarnDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Description: 消息fragment
 */

public class MessageListFragment extends LazyBaseFragment implements
        BaseQuickAdapter.OnItemClickListener, IChildItemClicklistener, BaseQuickAdapter.OnItemLongClickListener {


    /**
     * Filled when onCreateView calls ButterKnife.bind and set back to null by unbinder.unbind in
     * onDestroyView, so these views are usable only between those two calls.
     */
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.frame_emptyview)
    FrameLayout frameEmptyview;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    /**
     * The adapter is built on this same lists instance, so any change to lists must be followed by
     * notifyDataSetChanged for the screen to match.
     */
    private MessageListAdapter adapter;
    private List<MessageMultipleEntity> lists;

    /**
     * One-based page of the notice list. When a response arrives, 1 means it replaces the list and
     * any other value means it appends. Refresh and the reloads after an action reset it to 1;
     * load-more increments it before fetching and steps it back when that fetch fails.
     */
    private int page = 1;

    public static MessageListFragment newInstance() {
        return new MessageListFragment();
    }

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh_empty_list, container, false);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each newly created view starts again from the first page rather than from a page left
        // over from an earlier view.
        page = 1;
        getNoticeList(page);
    }

    /**
     * The argument is the page sent to the server, but onNext decides between replace and append
     * from the field, so callers set the field first, as in getNoticeList(page = 1).
     */
    private void getNoticeList(int page) {
        // Closed again in both onNext and onError, so the dialog does not stay up after either
        // outcome.
        showProgressDialog();
        AppModel.model().getNoticeList(page, new Subscriber<List<MessageBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // On failure the shown list is left as it is. The progress dialog and the refresh
                // and load-more indicators are stopped, and a failed later page is given back.
                reset();
                if (page > 1) {
                    MessageListFragment.this.page--;
                }
            }

            @Override
            public void onNext(List<MessageBean> messageBeans) {
                dismissProgressDialog();
                reset();
                // the first page replaces the whole list, even when it comes back empty
                if (MessageListFragment.this.page == 1) {
                    lists.clear();
                }
                // A null or empty response adds nothing: on page 1 the list is left empty and
                // shows the empty view, and on a later page the list is left as it was.
                if (messageBeans != null && messageBeans.size() > 0) {
                    transferData(messageBeans);
                }
                // The empty frame and the recycler are shown one at a time, chosen from the merged
                // list rather than from this single response.
                if (lists.size() <= 0) {
                    recycler.setVisibility(View.GONE);
                    frameEmptyview.setVisibility(View.VISIBLE);
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    frameEmptyview.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Picks a view type for each bean, keeping the response order. For example, has_schedule true
     * with schedule_list ["FRIEND_INVITE"] gives TYPE_ADD_RRIEND. A bean with a schedule whose
     * first entry is anything else is not added at all. With no usable schedule, a bean whose
     * nickname and avatar are both empty gives TYPE_NOTIFICATION, and any other bean gives
     * TYPE_ARGUMENT. A bean with has_schedule true but a null or empty list goes through the
     * nickname and avatar check.
     */
    private void transferData(List<MessageBean> messageBeans) {
        for (MessageBean messageBean : messageBeans) {
            if (messageBean.isHas_schedule() && messageBean.getSchedule_list() != null && messageBean.getSchedule_list().size() > 0) {
                // Only the first schedule entry is checked.
                String scheduleType = messageBean.getSchedule_list().get(0);
                if (!TextUtils.isEmpty(scheduleType) && "FRIEND_INVITE".equals(scheduleType)) {
                    buildEntity(MessageMultipleEntity.TYPE_ADD_RRIEND, messageBean);
                }
            } else if (TextUtils.isEmpty(messageBean.getNickname()) && TextUtils.isEmpty(messageBean.getAvatar())) {
                buildEntity(MessageMultipleEntity.TYPE_NOTIFICATION, messageBean);
            } else {
                buildEntity(MessageMultipleEntity.TYPE_ARGUMENT, messageBean);
            }
        }
    }

    /**
     * Copies the bean's fields into a new entity with the chosen type and appends it to the end of
     * lists.
     */
    private void buildEntity(int flag, MessageBean messageBean) {
        MessageMultipleEntity multipleEntity = new MessageMultipleEntity(
                flag, messageBean.getId(), messageBean.getTitle(), messageBean.getContent(), messageBean.getType(),
                messageBean.getTarget(), messageBean.getNickname(), messageBean.getAvatar(), messageBean.getTime(), messageBean.isUnread(),
                messageBean.isHas_schedule(), messageBean.getSchedule_list());

        lists.add(multipleEntity);
    }

    /**
     * Out-of-range positions are ignored. The entity's type string picks the detail screen, which
     * is opened with target as its id. Any other type, including FRIEND, opens nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e("lsz", "---position:" + position);
        if (position < 0 || position >= lists.size()) return;
        MessageMultipleEntity multipleEntity = lists.get(position);
        String type = multipleEntity.type;
        int target = multipleEntity.target;
        if ("VIDEO".equals(type)) {//进入视频详情
            VideoDetailActivity.start(getMyActivity(), target);
        } else if ("POSTINGS".equals(type)) {//进入帖子详情
            ForumPostDetailActivity.start(getMyActivity(), target);
        } else if ("ACTIVITY".equals(type)) {//进入热门活动详情
            ActivityDetailActivity.start(getMyActivity(), target);
        } else if ("FRIEND".equals(type)) {//好友申请

        }

    }

    /**
     * Reached for a click on a child view of an item. Only an entity whose first schedule entry is
     * FRIEND_INVITE triggers a server call, which sends that entry and the notice id.
     */
    @Override
    public void onChildItemClickCallback(View srcView, int position, int childPosition) {
        Log.e("lsz", "---onChildItemClickCallback---position:" + position);
        if (position < 0 || position >= lists.size()) return;
        MessageMultipleEntity multipleEntity = lists.get(position);
        if (multipleEntity != null && multipleEntity.schedule_list != null && multipleEntity.schedule_list.size() > 0) {
            String scheduleType = multipleEntity.schedule_list.get(0);
            if (!TextUtils.isEmpty(scheduleType) && "FRIEND_INVITE".equals(scheduleType)) {
                schedule(scheduleType, multipleEntity.id);
            }
        }
    }

    /**
     * On success it toasts and reloads from page 1, so the list shows the state after the action.
     * On failure it only toasts and leaves the list unchanged.
     */
    private void schedule(String scheduleType, int noticeId) {
        showProgressDialog();
        AppModel.model().schedule(scheduleType, noticeId, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                AppToast.makeText(getMyActivity(), getString(R.string.action_failed));
            }

            @Override
            public void onNext(String s) {
                dismissProgressDialog();
                AppToast.makeText(getMyActivity(), getString(R.string.action_success));
                // The assignment sets the field to 1 before the call, so the response replaces the
                // whole list instead of appending to it.
                getNoticeList(MessageListFragment.this.page = 1);
            }
        });
    }

    /**
     * An out-of-range position returns false and shows no dialog. Otherwise the delete
     * confirmation opens and the long click is reported as handled.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
        Log.e("lsz", "---onItemLongClick---position:" + position);
        if (position < 0 || position >= lists.size()) return false;
        WarnDialog.submitWarn(getMyActivity(), "确定删除该消息？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The id is read from lists when the user confirms, at the position captured when
                // the long click happened.
                delMessage(lists.get(position).id);
            }
        }).show();
        return true;
    }

    /**
     * Deletes one notice by id. Like schedule, it reloads from page 1 only on success and
     * otherwise just toasts.
     */
    private void delMessage(int msgId) {
        showProgressDialog();
        AppModel.model().delMessage(msgId, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                AppToast.makeText(getMyActivity(), getString(R.string.action_failed));
            }

            @Override
            public void onNext(String s) {
                dismissProgressDialog();
                AppToast.makeText(getMyActivity(), getString(R.string.action_success));
                getNoticeList(MessageListFragment.this.page = 1);
            }
        });
    }

    /**
     * Creates the shared list, sets up the refresh header, footer and listener, then connects the
     * adapter to the recycler. Pull-down resets page to 1, and pull-up increments it before
     * fetching.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        lists = new ArrayList<>();

        refreshLayout.setHeaderView(new SinaRefreshView(getMyActivity()));
        refreshLayout.setBottomView(new LoadingView(getMyActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getNoticeList(MessageListFragment.this.page = 1);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Example: after page 1 and two load-mores, page is 3. If page 3 fails, onError
                // steps it back to 2, so the next load-more asks for 3 again.
                MessageListFragment.this.page++;
                getNoticeList(MessageListFragment.this.page);

            }
        });


        adapter = new MessageListAdapter(lists, this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        recycler.addItemDecoration(new DefaultDividerItemDecoration(getMyActivity(), LinearLayoutManager.VERTICAL));
        recycler.setLayoutManager(new LinearLayoutManager(getMyActivity()));
        recycler.setAdapter(adapter);
    }

    /**
     * Both finish calls are made, because this runs for refresh and load-more alike. They are
     * posted to the layout so they run on its UI queue. The null check covers a response that
     * arrives after unbind has cleared refreshLayout.
     */
    private void reset() {
        dismissProgressDialog();
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
            });
        }
    }

    @Override
    public void lazyLoadData() {

    }

    /**
     * Holds the binding from onCreateView so that onDestroyView can clear the view fields.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are bound to whatever root the base class returns, so that root must contain
        // the four bound ids.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
