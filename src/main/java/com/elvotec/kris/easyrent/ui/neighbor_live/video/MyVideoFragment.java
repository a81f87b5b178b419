/*
 * Shows the user's own videos in a two-column grid with pull-to-refresh, paged loading and an edit
 * mode for picking and deleting videos. init builds the list, the adapter and the refresh
 * listeners, and lazyLoadData fetches the current page. Every fetch goes through getVideoList,
 * whose subscriber merges the answer into lists and switches between the grid and the empty view.
 * In edit mode a tap toggles a video's selection instead of opening it, and delVideo sends the
 * selected ids as one comma-separated string, then reloads from page 1. setRemoveStatus and
 * delVideo are public, for a host to call.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.video;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.elvotec.kris.easyrent.adapter.beighbor_live.MyVideoListAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.ui.base.LazyBaseFragment;
import com.xw.common.AppToast;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

/**
 * 我的视频
 */
public class MyVideoFragment extends LazyBaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private List<NeighborVideoBean> lists;
    Unbinder unbinder;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.frame_emptyview)
    FrameLayout frameEmptyview;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    private MyVideoListAdapter adapter;
    /**
     * This 1-based page number goes up before each load-more request, so it holds the last page
     * asked for; a failed load-more gives its page back.
     */
    private int page = 1;
    /**
     * The request in flight, unsubscribed when the views are unbound so its answer touches none.
     */
    private Subscriber<List<NeighborVideoBean>> request;
    
    public static MyVideoFragment newInstance(){
        return new MyVideoFragment();
    }

    @Override
    public View getFragmentView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.layout_refresh_empty_list, viewGroup, false);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void lazyLoadData() {
        // This does not reset page, so it asks for whatever page is current; on the first load
        // that is page 1.
        getVideoList(page);
    }

    private void getVideoList(final int index) {
        showProgressDialog();
        // The subscriber is kept in request so onDestroyView can unsubscribe it; a new fetch
        // replaces the reference, so only the latest fetch is cancelled.
        AppModel.model().getMyVideoList(-1, index, request = new Subscriber<List<NeighborVideoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                reset();
                // A failed load-more gives its page back, so the next pull asks for it again.
                if (index > 1) {
                    page--;
                }
                // A failure keeps the items already shown; the empty view appears only when
                // nothing had loaded, such as a failed first page.
                if (lists.size() <= 0) {
                    recycler.setVisibility(View.GONE);
                    frameEmptyview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNext(List<NeighborVideoBean> beans) {
                Log.e("dev","onNext:"+beans);
                reset();
                // Page 1 replaces the items even when it comes back empty, so a refresh that finds
                // no videos shows the empty view; later pages append, e.g. pages 1 and 2 of 10
                // items give 20 tiles, and a null or empty later page adds nothing.
                if (index == 1) {
                    lists.clear();
                }
                if (beans != null && beans.size() > 0) {
                    lists.addAll(beans);
                }
                adapter.notifyDataSetChanged();
                if (lists.size() <= 0) {
                    recycler.setVisibility(View.GONE);
                    frameEmptyview.setVisibility(View.VISIBLE);
                } else {
                    recycler.setVisibility(View.VISIBLE);
                    frameEmptyview.setVisibility(View.GONE);
                }
            }
        });
    }

    private void reset() {
        dismissProgressDialog();
        // refreshLayout is null once unbind has run, so finishing the header and footer animations
        // is skipped then.
        if (refreshLayout != null) {
            // The runnable keeps its own reference, as unbind may clear the field before it runs.
            final TwinklingRefreshLayout layout = refreshLayout;
            layout.post(new Runnable() {
                @Override
                public void run() {
                    layout.finishRefreshing();
                    layout.finishLoadmore();
                }
            });
        }
    }

    public boolean setRemoveStatus(boolean isEdit) {
        // The mode changes only when there are videos and the adapter exists; otherwise a toast
        // says there are none and false tells the caller the mode stayed as it was.
        if (lists != null && lists.size() > 0 && adapter != null){
            adapter.setEdit(isEdit);
            adapter.notifyDataSetChanged();
            return true;
        }else{
            AppToast.makeText(getContext(),"暂无视频");
            return false;
        }

    }

    public boolean delVideo() {
        if (adapter == null){
            return false;
        }
        List<String> selectList = adapter.getSelectList();
        if (selectList != null && selectList.size() > 0){
            StringBuffer stringBuffer = new StringBuffer();
            // Joins the ids with commas and no trailing comma, e.g. ids a, b and c become "a,b,c".
            for(int i = 0 ; i < selectList.size();i++){
                stringBuffer.append(selectList.get(i));
                if (i < selectList.size()-1){
                    stringBuffer.append(",");
                }
            }
            showProgressDialog();
            AppModel.model().delVideo(stringBuffer.toString(), new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    dismissProgressDialog();
                    // The selection is left as it was, so the user can try the delete again.
                    AppToast.makeText(getMyActivity(),e.getMessage());
                }

                @Override
                public void onNext(String s) {
                    dismissProgressDialog();
                    AppToast.makeText(getMyActivity(),getString(R.string.del_sucess));
                    // Clears the list from getSelectList and reloads from page 1 so the deleted
                    // videos drop out of the grid.
                    selectList.clear();
                    getVideoList(page = 1);
                }
            });
            // true only means a delete request was sent; whether it worked arrives later in the
            // subscriber.
            return true;
        }else{
            AppToast.makeText(getMyActivity(),"请先选择视频！");
        }
        return false;
    }

    @Override
    public void init(Bundle bundle) {
        lists = new ArrayList<>();
        refreshLayout.setHeaderView(new SinaRefreshView(getMyActivity()));
        refreshLayout.setBottomView(new LoadingView(getMyActivity()));
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // e.g. after pages 1 and 2 a pull up asks for page 3; if that fails, page drops
                // back to 2.
                getVideoList(++page);
            }

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                getVideoList(page = 1);
            }
        });
        adapter = new MyVideoListAdapter(R.layout.list_item_personal_video, lists, false);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        recycler.setNestedScrollingEnabled(false);
        recycler.setLayoutManager(new GridLayoutManager(getMyActivity(), 2));
        recycler.setAdapter(adapter);
    }


    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (!(position >= 0 && position < lists.size())) {
            return;
        }
        NeighborVideoBean bean = lists.get(position);
        MyVideoListAdapter myVideoListAdapter = (MyVideoListAdapter) baseQuickAdapter;
        // In edit mode a tap toggles the video's id in the adapter's selection and redraws just
        // that cell; otherwise the detail screen opens with the whole bean.
        if(myVideoListAdapter.isEdit()){
            if(baseQuickAdapter == null){
                return;
            }
            myVideoListAdapter.exChangeSelectId(bean.getId());
            baseQuickAdapter.notifyItemChanged(position);
        }else{
            //详情
            VideoDetailActivity.start(getMyActivity(), bean);
        }
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Log.e("dev","--position:"+position);
        // Returning false leaves the long press unconsumed; it only logs the position.
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing stops the last fetch's callbacks, which would otherwise reach recycler and
        // frameEmptyview after unbind has set them to null.
        unbinder.unbind();
        if (request != null) {
            request.unsubscribe();
        }
    }
}
