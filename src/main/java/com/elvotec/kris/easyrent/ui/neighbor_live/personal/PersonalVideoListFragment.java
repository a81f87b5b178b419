/*
 * Shows one member's videos in a two-column grid with pull-to-refresh and load-more paging, and
 * opens a video's detail screen when one is tapped. The member id arrives through the arguments
 * set by newInstance and is read in onCreate. onViewCreated builds the list, adapter and refresh
 * listeners, then asks for page 1. Every request goes through getVideoList, whose callback writes
 * into the shared lists and adapter and calls reset to stop the progress dialog and the spinners.
 * The page field holds the last page asked for: refresh sets it to 1, load-more raises it, and a
 * failed later page lowers it again.
 */
package com.elvotec.kris.easyrent.ui.neighbor_live.personal;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.footer.LoadingView;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.adapter.beighbor_live.PersonalVideoListAdapter;
import com.elvotec.kris.easyrent.api.AppModel;
import com.elvotec.kris.easyrent.entity.NeighborVideoBean;
import com.elvotec.kris.easyrent.ui.base.BaseNativeFragment;
import com.elvotec.kris.easyrent.ui.neighbor_live.video.VideoDetailActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class PersonalVideoListFragment extends BaseNativeFragment implements BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * Read from the arguments in onCreate and sent with every video request.
     */
    private int member_id;
    /**
     * Last page requested, starting at 1. Page 1 replaces the list, and higher pages append to it.
     */
    private int page=1;
    PersonalVideoListAdapter adapter;
    /**
     * Backing list shared with the adapter. initView creates it, onNext fills it, and onItemClick
     * indexes into it.
     */
    List<NeighborVideoBean> lists;
    /**
     * Stores member_id under the same key that onCreate reads, so the fragment must be built here
     * for getArguments to return the value.
     */
    public static BaseNativeFragment newInstance(int member_id){
        PersonalVideoListFragment fragment = new PersonalVideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("member_id",member_id);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        member_id= getArguments().getInt("member_id");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_refresh_list, container, false);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initView must run first, because the request callback writes into lists and adapter,
        // which initView creates. A new view starts again from page 1.
        getVideoList(page = 1);
    }
    /**
     * The parameter shadows the field. The error callback tests this parameter but lowers the
     * field, so a failed page 3 sets the field back to 2 and the next load-more asks for page 3
     * again.
     */
    private void getVideoList(int page){
       showProgressDialog();
       AppModel.model().getVideoList(1, -1, member_id, page, new Subscriber<List<NeighborVideoBean>>() {
           @Override
           public void onCompleted() {

           }

           @Override
           public void onError(Throwable e) {
               Log.e("lsz","onError:"+e.getMessage());
               // Stops the progress dialog and the refresh/load spinners on failure too. A failed
               // later page is given back, so the next load-more asks for it again.
               reset();
               if (page > 1) {
                   PersonalVideoListFragment.this.page--;
               }
           }

           @Override
           public void onNext(List<NeighborVideoBean> videos) {
               Log.e("lsz","onNext:"+videos);
               reset();
               // A null or empty answer leaves the list untouched, even on a refresh. Otherwise
               // page 1 clears the list first, so refreshing to 5 items while 20 are shown leaves
               // 5.
               if(videos!=null && videos.size()>0){
                   if (page==1){
                       lists.clear();
                   }
                   lists.addAll(videos);
                   adapter.notifyDataSetChanged();
               }

           }
       });
   }
   /**
    * Both finish calls are posted to refreshLayout so they run on its UI queue. The null check
    * covers an answer that arrives after the views were unbound.
    */
   private void reset(){
       dismissProgressDialog();
       if (refreshLayout!=null){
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
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions outside lists, for example a tap that lands after a refresh has
        // shortened the list.
        if(position>=0&&position<lists.size()){
            NeighborVideoBean bean=lists.get(position);
            VideoDetailActivity.start(getMyActivity(),bean);
        }
    }
   private void initView(){
       lists=new ArrayList<>();
       refreshLayout.setHeaderView(new SinaRefreshView(getMyActivity()));
       refreshLayout.setBottomView(new LoadingView(getMyActivity()));
       refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
           @Override
           public void onRefresh(TwinklingRefreshLayout refreshLayout) {
               page=1;
               getVideoList(page);
           }

           @Override
           public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
               page++;
               getVideoList(page);
           }
       });
       adapter = new PersonalVideoListAdapter(R.layout.list_item_personal_video,lists);
       adapter.setOnItemClickListener(this);
       // Two columns, so the items lay out in pairs on each row.
       recycler.setLayoutManager(new GridLayoutManager(getMyActivity(),2));
       recycler.setAdapter(adapter);
   }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, after which refreshLayout is null. reset checks for that.
        unbinder.unbind();
    }

}
