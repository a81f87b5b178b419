/*
 * Shows one forum post with its paged comments and lets the user reply, report the post or go
 * back. onCreate binds the views, init reads the post id and wires the list and pull gestures,
 * then getPostDetail fills the header and chains into getPostComment for page 1. Pull-to-refresh
 * repeats that chain, load-more asks for the next page, and a sent comment reloads page 1. The
 * fields page and parent_id are shared state: page tracks the last requested comment page, and
 * parent_id decides whether the next comment stands alone or replies to another.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.elvotec.kris.easyrent.adapter.beighbor_live.PostCommentAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.ForumItemBean;
import com.elvotec.kris.easyrent.entity.PostCommentBean;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.prefs.UserProfilePrefs;
import com.elvotec.kris.easyrent.ui.LoginActivity;
import com.elvotec.kris.easyrent.ui.base.BaseActivity;
import com.elvotec.kris.easyrent.ui.view.PhotoHorizontalRecyclerView;
import com.xw.common.AppToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * Also serves as the comment adapter's item-click listener, so tapping a row lands in onItemClick.
 */
public class ForumPostDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.iv_left_back)
    ImageView ivLeftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_right)
    LinearLayout llRight;
    @BindView(R.id.title_rl)
    RelativeLayout titleRl;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_username)
    TextView tvUsername;
    @BindView(R.id.tv_post_name)
    TextView tvPostName;
    @BindView(R.id.tv_post_content)
    TextView tvPostContent;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    /**
     * Post returned by the last successful detail request; null until the first one arrives.
     */
    private ForumItemBean forumDetail;
    /**
     * Post id from the "id" intent extra, sent with the detail, comment and report requests; 0
     * when the extra is absent.
     */
    private int id;
    private List<PostCommentBean.ListBean> postCommentList;
    private PostCommentAdapter postCommentAdapter;
    /**
     * Comment page number, 1-based. It is reset to 1 after loading the post or posting a comment,
     * incremented by load-more, and stepped back when that load-more fails.
     */
    private int page = 1;
    /**
     * Comment id that the next comment replies to; -1 means a top-level comment. onItemClick sets
     * it and each send resets it to -1.
     */
    private int parent_id = -1;
    @BindView(R.id.frame_photo)
    FrameLayout framePhoto;

    /**
     * Opens the screen for the given post id, passed as the "id" extra that init reads back.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ForumPostDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }
    /**
     * init must run before getPostDetail because it sets id from the intent and creates the list
     * and adapter that the comment callbacks fill.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_forum_post);
        ButterKnife.bind(this);
        init();
        getPostDetail();
    }

    /**
     * Loads the post header, then its first comment page. On success the progress dialog shown
     * here stays open until the chained comment request ends, so both requests appear as one load.
     */
    private void getPostDetail() {
        showProgressDialog();
        AppModel.model().getPostDetail(id, new Subscriber<ForumItemBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                AppToast.makeText(ForumPostDetailActivity.this,e.getMessage());
                if(refreshLayout!=null){
                    // A failure here starts no comment request, so a pull-to-refresh gesture is
                    // ended here rather than in endRefreshAndLoadMore.
                    refreshLayout.post(refreshLayout::finishRefreshing);
                }
            }

            @Override
            public void onNext(ForumItemBean bean) {
                forumDetail = bean;
                tvPostName.setText(forumDetail.getTitle());
                tvPostContent.setText(forumDetail.getContent());
                tvUsername.setText(forumDetail.getNickname());
                tvTime.setText(forumDetail.getTime());
                // With a comment_count of 12 this reads 全部回复（共12条).
                tvCommentNum.setText("全部回复（共"+forumDetail.getComment_count()+"条)");
                ImageloaderUtil.loadDefaultNetImage(ForumPostDetailActivity.this,forumDetail.getAvatar(),imgAvatar);
                List<String> pictures =  forumDetail.getImages();
                // A null or empty image list hides the photo strip; otherwise the strip is shown
                // and filled with the pictures.
                if(pictures!=null&&pictures.size()>0){
                    framePhoto.setVisibility(View.VISIBLE);
                    PhotoHorizontalRecyclerView.bindParentView(ForumPostDetailActivity.this,pictures,framePhoto);
                }else{
                    framePhoto.setVisibility(View.GONE);
                }
                // Reloading the post starts the comments over, so page 1 replaces the current
                // list.
                page=1;
                getPostComment(page);
            }
        });
    }

    /**
     * Fetches one comment page. The parameter hides the field, so the callbacks see the page that
     * was asked for, while ForumPostDetailActivity.this.page names the shared counter.
     */
    private void getPostComment(final int page) {
        AppModel.model().getPostComment(id, page, new Subscriber<PostCommentBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                AppToast.makeText(ForumPostDetailActivity.this,e.getMessage());
                // A failed later page is given back, so the next load-more asks for it again.
                if(page>1){
                    ForumPostDetailActivity.this.page--;
                }
                endRefreshAndLoadMore();
            }

            @Override
            public void onNext(PostCommentBean bean) {
                dismissProgressDialog();
                endRefreshAndLoadMore();
                // Page 1 replaces the list and later pages append. For example, a refresh after
                // pages 1 to 3 have loaded clears them and shows page 1 only.
                if(page==1){
                    postCommentList.clear();
                }
                postCommentList.addAll(bean.getList());
                // The adapter holds this same list object, so changing the list and then notifying
                // is enough to redraw it.
                postCommentAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Only an in-range position is used. The tap changes the reply target and the input hint but
     * sends nothing until the comment button is pressed.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping a comment makes the next comment a reply to it
        if(position>=0&&postCommentList!=null&&postCommentList.size()>position){
            PostCommentBean.ListBean listBean = postCommentList.get(position);
            parent_id = listBean.getId();
            editComment.setHint("回复"+listBean.getNickname()+"：");
        }
    }

    /**
     * Handles the back arrow, the right-hand report button and the comment send button, as bound
     * through ButterKnife.
     */
    @OnClick({R.id.iv_left_back, R.id.ll_right, R.id.tv_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left_back:
                finish();
                break;
            case R.id.ll_right:
                // An empty stored token means no signed-in user, so reporting leads to login
                // instead.
                if(TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())){
                    LoginActivity.intentTo(this);
                    return;
                }
                // Reports this post with the target type "POSTINGS".
                ReportActivity.start(this,"POSTINGS",id);
                break;
            case R.id.tv_comment:
                if(TextUtils.isEmpty(UserProfilePrefs.getInstance().getUserToken())){
                    LoginActivity.intentTo(this);
                    return;
                }
                // A null text and an empty text both show the same prompt, so nothing is sent for
                // empty input.
                if(editComment.getText()==null){
                    AppToast.makeText(this,getString(R.string.input_comment_content));
                    return;
                }
                String content = editComment.getText().toString();
                if(content.length()<=0){
                    AppToast.makeText(this,getString(R.string.input_comment_content));
                    return;
                }
                // addPostComment reads content and parent_id when it starts the request, so
                // clearing the input and resetting the reply target afterwards does not change
                // what is sent.
                addPostComment(content);
                editComment.getText().clear();
                editComment.setHint("");
                parent_id = -1;
                break;
        }
    }

    /**
     * Ends both refresh and load-more, from onNext and onError alike, because one comment request
     * serves both gestures.
     */
    private void endRefreshAndLoadMore() {
        if(refreshLayout!=null){
            // Both finish calls go through the view's queue, so they run on the main thread after
            // the current callback returns.
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.finishRefreshing();
                    refreshLayout.finishLoadmore();
                }
            });
        }
    }

    /**
     * Sends a new comment, or a reply when parent_id is not -1. On success page 1 is reloaded so
     * the new comment appears; on failure the list is left as it is.
     */
    private void addPostComment(String content) {
        showProgressDialog();
        AppModel.model().addPostComment(id, parent_id, content, new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                AppToast.makeText(ForumPostDetailActivity.this,e.getMessage());
            }

            @Override
            public void onNext(String s) {
                dismissProgressDialog();
                AppToast.makeText(ForumPostDetailActivity.this,getString(R.string.upload_success));
                // Resetting the counter makes the next load-more ask for page 2 instead of
                // continuing from an old count.
                page=1;
                getPostComment(page);
            }
        });
    }

    /**
     * Styles the title and input bars, connects the comment list to its adapter and the refresh
     * layout to the detail and comment requests, and finally reads the post id.
     */
    private void init() {
        titleRl.setBackgroundColor(ContextCompat.getColor(this, R.color.red_FC2828));
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.setText(getResources().getString(R.string.post_detail));
        ivLeftBack.setImageResource(R.mipmap.ic_black_back);
        llRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.ic_more);
        rlBottom.setBackgroundColor(Color.WHITE);
        editComment.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_f5f5f5));
        postCommentList = new ArrayList<>();
        postCommentAdapter = new PostCommentAdapter(postCommentList);
        postCommentAdapter.setOnItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(postCommentAdapter);
        recycler.setNestedScrollingEnabled(false);
        refreshLayout.setHeaderView(new SinaRefreshView(this));
        refreshLayout.setBottomView(new LoadingView(this));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh reloads the post itself, which in turn reloads comment page 1.
                getPostDetail();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The counter moves before the request, and getPostComment's onError moves it back
                // if the page fails. For example, after page 2 a load-more asks for 3; if that
                // fails, page returns to 2 and the next load-more asks for 3 again.
                page++;
                getPostComment(page);
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getIntExtra("id", 0);

        }
    }
}
