/*
 * Shows a video's comments in a bottom-anchored dialog where the user can page through them,
 * expand replies, like a comment, and post a new comment or a reply. onCreate builds the views
 * through initView and then loads the first page with getComment. The server data is flattened by
 * parseData into lists, which the adapter displays. The adapter calls back into
 * openCommentListener, commentPraise and commentReply, which change lists or parent_id. A send tap
 * goes through onClick to addComment, which reloads from page 1. The page and parent_id fields
 * hold the paging position and the reply target across these calls.
 */
package com.elvotec.kris.easyrent.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.elvotec.kris.easyrent.MyApplication;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.VideoCommentAdapter;
import com.elvotec.kris.easyrent.adapter.beighbor_live.holder.VideoCommentMultipleEntity;
import com.elvotec.kris.easyrent.adapter.beighbor_live.provider.ICommentAction;
import com.elvotec.kris.easyrent.adapter.beighbor_live.provider.IOpenCommentListener;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.VideoCommentBean;
import com.xw.common.AppToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * @description 视频评论 DIalog
 */
public class VideoCommentDialog extends Dialog implements IOpenCommentListener<VideoCommentMultipleEntity>,
        View.OnClickListener, ICommentAction {
    /**
     * The owning Activity, used for toasts, string lookups, the input method service and the
     * refresh header and footer views.
     */
    private Activity context;
    private VideoCommentAdapter adapter;
    private ImageView img_close;
    private TwinklingRefreshLayout refresh_layout;
    private RecyclerView recycler;
    private EditText edit_comment;
    private TextView tv_comment;
    /**
     * Flat rows for the adapter: each first-level comment is followed by at most its first reply
     * and one expand row; every change here is followed by notifyDataSetChanged.
     */
    private List<VideoCommentMultipleEntity> lists;
    private TextView tv_video_nums;
    private TextView tv_empty;
    /**
     * 视频id
     */
    private int id;
    /**
     * 1-based number of the last page requested; refresh sets it to 1, load-more adds one, and a
     * failed load-more takes that one back.
     */
    private int page = 1;
    //默认-1 其他情况，就是-级评论id
    private int parent_id = -1;

    /**
     * id is the video id sent with every fetch and post; the views do not exist until onCreate, so
     * no view-touching method may run before the dialog is shown.
     */
    public VideoCommentDialog(@NonNull Activity context, int id) {
        super(context, R.style.MainAddDialog);
        this.context = context;
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_video_comment);
        initView();
        getComment(page);
    }


    /**
     * Fetches one page of comments; page 1 replaces all rows while later pages append. onNext
     * tests the field rather than the argument, and onError tests the argument.
     */
    private void getComment(int page) {
        AppModel.model().getComment(id, page, new Subscriber<VideoCommentBean>() {
            @Override
            public void onCompleted() {
                Log.e("lsz", "onCompleted:");
            }

            @Override
            public void onError(Throwable e) {
                // The refresh spinner is stopped on failure as well as on success, or the header
                // or footer would keep spinning.
                endRereshLayoutRunningStatus(refresh_layout);
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (page > 1) {
                    VideoCommentDialog.this.page--;
                }
                // Rows already loaded stay on screen; the empty view shows only when there are
                // none.
                if (lists.size() <= 0) {
                    setEmptyDataStatus(View.VISIBLE, View.GONE);
                }
            }

            @Override
            public void onNext(VideoCommentBean bean) {
                Log.e("lsz", "--onNext:" + bean);
                endRereshLayoutRunningStatus(refresh_layout);
                // For example, after a pull-to-refresh the field is 1, so old rows are cleared
                // before parsing; on page 3 the new rows are appended after the existing ones.
                if (VideoCommentDialog.this.page == 1) {
                    lists.clear();
                }
                parseData(bean.getList());
                if (lists.size() <= 0) {
                    setEmptyDataStatus(View.VISIBLE, View.GONE);
                } else {
                    setEmptyDataStatus(View.GONE, View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }

                // Uses the server's total rather than lists.size(), because lists also holds reply
                // rows and expand rows.
                tv_video_nums.setText(bean.getCount() + "条评论");
            }
        });
    }


    /**
     * 设置空数据状态
     *
     * @param emptyStatus
     * @param listStatus
     */
    private void setEmptyDataStatus(int emptyStatus, int listStatus) {
        tv_empty.setVisibility(emptyStatus);
        refresh_layout.setVisibility(listStatus);
    }

    /**
     * 刷新和加载更多结束
     *
     * @param refresh_layout
     */
    private void endRereshLayoutRunningStatus(final TwinklingRefreshLayout refresh_layout) {
        // Null when called before initView has run.
        if (refresh_layout == null) {
            return;
        }
        // Posting defers the finish calls to the layout's message queue, so they run on its UI
        // thread after any pending layout work.
        refresh_layout.post(new Runnable() {
            @Override
            public void run() {
                refresh_layout.finishLoadmore();
                refresh_layout.finishRefreshing();
            }
        });
    }

    /**
     * Example: a comment with three children and child_comment_count 3 yields a parent row, a row
     * for the first child, and an expand row showing 2. With one child it yields two rows, and
     * with no children just the parent row.
     */
    private void parseData(List<VideoCommentBean.ListBean> list) {
        if (list != null && list.size() > 0) {
            for (VideoCommentBean.ListBean bean : list) {
                // parent_id -1 marks a first-level row, which commentReply relies on; the full
                // child list is kept here so that openCommentListener can expand it later.
                VideoCommentMultipleEntity parent = new VideoCommentMultipleEntity(VideoCommentMultipleEntity.TYPE_FIRST_LEVEL_COMMENT,
                        bean.getId(), bean.getMember_id(), bean.getLike_num(), bean.getTime(), bean.getAvatar(), bean.getNickname(),
                        bean.getContent(), bean.getChild_comment_count(), bean.isIs_like(), -1, "", bean.getChild());
                lists.add(parent);
                List<VideoCommentBean.ListBean.ChildBean> childBeans = bean.getChild();
                if (childBeans != null && childBeans.size() > 0) {
                    VideoCommentBean.ListBean.ChildBean firstChild = childBeans.get(0);
                    //评论
                    VideoCommentMultipleEntity entity = new VideoCommentMultipleEntity(VideoCommentMultipleEntity.TYPE_SECOND_LEVEL_COMMENT,
                            firstChild.getId(), -1, firstChild.getLike_num(), firstChild.getTime(), firstChild.getAvatar(), firstChild.getNickname(), firstChild.getContent(), -1,
                            firstChild.isIs_like(), parent.id, parent.nickname, null);
                    lists.add(entity);
                    // The expand row's count comes from the server's child_comment_count minus the
                    // shown reply, not from the size of the child list.
                    if (childBeans.size() > 1) {
                        //展开更多评论
                        VideoCommentMultipleEntity expandEntity = new VideoCommentMultipleEntity(VideoCommentMultipleEntity.TYPE_SECOND_LEVEL_COMMENT_NUMS,
                                -1, -1, -1, "", "", "", "", parent.child_comment_count - 1, false, parent.id, parent.nickname, null);
                        lists.add(expandEntity);
                    }
                }
            }
        } else {
            // A null or empty page adds no rows; getComment then shows the empty view if lists is
            // still empty.
            Log.e("lsz", "===========addTestData");

        }
    }


    @Override
    public void openCommentListener(View itemView, VideoCommentMultipleEntity data, int position) {
        Log.e("lsz", "--position:---data:" + data);
        int openCommentId = data.parent_id;
        String nickname = data.parent_nickname;
        // The position check keeps the remove below within bounds.
        if (openCommentId != -1 && (position < lists.size())) {
            VideoCommentMultipleEntity entity = null;
            for (VideoCommentMultipleEntity multipleEntity : lists) {
                if (multipleEntity.id == openCommentId) {
                    entity = multipleEntity;
                    break;
                }
            }
            if (entity != null && (entity.childs != null && entity.childs.size() > 1)) {
                List<VideoCommentBean.ListBean.ChildBean> childs = entity.childs;//打开评论
                lists.remove(position);//清除原先的评论
                // Inserting from the last child down to index 1, always at the same position,
                // leaves them in their original order. With children a, b, c and the expand row at
                // 5, c goes to 5, then b goes to 5 and pushes c to 6. Child 0 is already shown
                // above.
                for (int i = childs.size() - 1; i >= 1; i--) {
                    VideoCommentBean.ListBean.ChildBean child = childs.get(i);
                    VideoCommentMultipleEntity openComment = new VideoCommentMultipleEntity(VideoCommentMultipleEntity.TYPE_SECOND_LEVEL_COMMENT, child.getId(), -1, child.getLike_num(),
                            child.getTime(), child.getAvatar(), child.getNickname(), child.getContent(), -1, child.isIs_like(), openCommentId, nickname, null);
                    lists.add(position, openComment);
                }
                adapter.notifyDataSetChanged();
            } else {
                AppToast.makeText(context, context.getString(R.string.open_comment_failed));
            }
        } else {
            AppToast.makeText(context, context.getString(R.string.open_comment_failed));
        }
    }

    /**
     * pid is -1 for a top-level comment or a first-level comment id for a reply; both outcomes
     * reset parent_id, so a reply target lasts for one send.
     */
    private void addComment(int pid, String content) {
        AppModel.model().addComment(id, pid, content, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                parent_id = -1;
                AppToast.makeText(context, context.getString(R.string.open_comment_failed));
            }

            @Override
            public void onNext(String s) {
                parent_id = -1;
                endRereshLayoutRunningStatus(refresh_layout);
                Log.e("lsz", "--onNext:" + s);
                // Reloads from page 1 after a successful post, so the new comment shows.
                getComment(page = 1);
            }
        });
    }

    /**
     * position must be a valid index into lists. The item is captured before the request, so later
     * list changes do not redirect the update to a different row.
     */
    private void likeVideoComment(int position) {
        final VideoCommentMultipleEntity item = lists.get(position);
        AppModel.model().likeVideoComment(item.id, new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                AppToast.makeText(context, context.getString(R.string.praise_failed));
            }

            @Override
            public void onNext(String s) {
                // The like state is flipped locally only after the server succeeds: like_num 4
                // with is_like false becomes 5 and true, and the reverse undoes it.
                if (item.is_like) {
                    item.like_num--;
                } else {
                    item.like_num++;
                }
                item.is_like = !item.is_like;
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void commentPraise(int group_position, int position) {
        Log.e("lsz", "--commentPraise--position:" + position);
        likeVideoComment(position);
    }

    @Override
    public void commentReply(int group_position, int position) {
        Log.e("lsz", "--commentReply--position:" + position);
        if (position < 0 || position >= lists.size()) {
            return;
        }
        VideoCommentMultipleEntity data = lists.get(position);
        if (data.parent_id == -1) {
            parent_id = data.id;

        } else {
            parent_id = data.parent_id;
        }
        String nickname = data.nickname;
        Log.e("lsz", "--parent_id:" + parent_id);
        edit_comment.setHint("回复" + nickname + ":");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close:
                dismiss();
                break;
            case R.id.tv_comment:
                // Empty input is rejected before the keyboard is hidden or anything is sent.
                if (edit_comment.getText() == null) {
                    AppToast.makeText(context, context.getString(R.string.input_comment_content));
                    return;
                }
                if (edit_comment.getText().toString().length() <= 0) {
                    AppToast.makeText(context, context.getString(R.string.input_comment_content));
                    return;
                }
                // Focus is dropped and the soft keyboard hidden before sending.
                edit_comment.clearFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(edit_comment.getWindowToken(), 0);
                // The text is read before the clear below; in the other order an empty comment
                // would be sent.
                String content = edit_comment.getText().toString();
                addComment(parent_id, content);
                edit_comment.getText().clear();
                edit_comment.setHint("");
                break;
        }
    }

    /**
     * Anchors the window at the bottom, full width and 80% of MyApplication.sHeightPix tall. It
     * must run after setContentView, since it looks views up, and lists must exist before the
     * adapter is built around it.
     */
    private void initView() {
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = (int) (MyApplication.sHeightPix * 0.8);
        win.setAttributes(lp);
        img_close = (ImageView) findViewById(R.id.img_close);
        refresh_layout = (TwinklingRefreshLayout) findViewById(R.id.refresh_layout);
        recycler = (RecyclerView) findViewById(R.id.recycler);
        edit_comment = (EditText) findViewById(R.id.edit_comment);
        tv_comment = (TextView) findViewById(R.id.tv_comment);
        tv_video_nums = (TextView) findViewById(R.id.tv_video_nums);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        lists = new ArrayList<>();
        adapter = new VideoCommentAdapter(lists, this, this);
        recycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(adapter);
        img_close.setOnClickListener(this);
        tv_comment.setOnClickListener(this);
        refresh_layout.setHeaderView(new SinaRefreshView(context));
        refresh_layout.setBottomView(new LoadingView(context));
        refresh_layout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh also cancels any chosen reply target.
                page = 1;
                parent_id = -1;
                getComment(page);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page is advanced before the request, and getComment's onError steps it back
                // if the request fails.
                page++;
                parent_id = -1;
                getComment(page);
            }
        });

    }


}
