/*
 * Builds a horizontal RecyclerView of network images from a list of strings. The constructor
 * inflates horizontal_photo_recycler, takes its recycler view, and attaches a horizontal
 * LinearLayoutManager and a PhotoAdapter over the same list. bindParentView is a shortcut that
 * builds one and adds its RecyclerView to a FrameLayout. Each image loads through ImageloaderUtil;
 * a tap passes the index and the whole list to Utils.gotoNetPhotoDetail.
 */
package com.elvotec.kris.easyrent.ui.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.elvotec.kris.easyrent.R;
import com.elvotec.kris.easyrent.loader.ImageloaderUtil;
import com.elvotec.kris.easyrent.util.Utils;

import java.util.List;

public class PhotoHorizontalRecyclerView {

    private RecyclerView recyclerView;  //图片列表
    private Activity activity;          //显示该照片列表的activity
    private List<String> photos;        //图片数据
    private PhotoAdapter adapter;       //图片列表适配器

    /**
     * 创建横向照片列表并添加到parentView中
     * @param activity
     * @param photos
     * @param parentView
     */
    public static void bindParentView(Activity activity, List<String> photos, FrameLayout parentView){
        // The wrapper object is not kept; the view tree holds the RecyclerView, which in turn
        // holds the adapter.
        PhotoHorizontalRecyclerView horizontalRecyclerView = new PhotoHorizontalRecyclerView(activity,photos);
        RecyclerView recyclerView = horizontalRecyclerView.getRecyclerView();
        parentView.addView(recyclerView);
    }

    public PhotoHorizontalRecyclerView(Activity activity, List<String> photos){
        this.activity = activity;
        this.photos = photos;
        // With a null root, the inflated layout gets no parent; only the view with id recycler is
        // kept and handed to callers.
        recyclerView = LayoutInflater.from(activity).inflate(R.layout.horizontal_photo_recycler, null).findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false));
        // The adapter holds the caller's list reference, so later changes to that list show only
        // after the adapter is notified.
        adapter = new PhotoAdapter(activity,photos);
        recyclerView.setAdapter(adapter);

    }

    public RecyclerView getRecyclerView(){
        return recyclerView;
    }

    public static class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoHolder> {
        private Activity activity;
        private List<String> lists;

        public PhotoAdapter(Activity activity ,List<String> lists){
            this.activity = activity;
            this.lists = lists;
        }

        @NonNull
        @Override
        public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new PhotoHolder(LayoutInflater.from(activity).inflate(R.layout.imageview, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
            // Loads the string at this position into the holder's image through ImageloaderUtil
            // with the activity as context.
            ImageloaderUtil.loadDefaultNetImage(activity,lists.get(position),holder.imageView);
        }

        @Override
        public int getItemCount() {
            // A null list yields zero items, so neither binding nor click handling runs.
            return lists == null ? 0 : lists.size();
        }

        /**
         * An inner, non-static class, so its click handler reads the adapter's activity and lists
         * directly.
         */
        class PhotoHolder extends RecyclerView.ViewHolder{
            ImageView imageView;
            public PhotoHolder(View itemView) {
                super(itemView);
                imageView = itemView.findViewById(R.id.image);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getAdapterPosition returns NO_POSITION (-1) while the adapter is
                        // updating. The bounds check ignores such clicks and any index past the
                        // list's end.
                        int position = getAdapterPosition();

                        if(position >=0 && position < lists.size()){
                            Utils.gotoNetPhotoDetail(activity,position,lists);
                        }
                    }
                });
            }
        }

    }
}
