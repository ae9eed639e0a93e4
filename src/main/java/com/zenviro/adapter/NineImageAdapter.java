/*
 * Shows product reviews in a RecyclerView, one row per review, using the row layout inflated in
 * onCreateViewHolder. Each PostViewHolder looks up its views once in its constructor and attaches
 * its own image-grid adapter and click listeners. bind then fills those views from one review bean
 * each time the row is reused. The review list is held by reference and can be swapped with
 * setData, which redraws every row. Review photos arrive as one comma-separated string that bind
 * splits into the URL list given to the grid, where Glide loads each URL.
 */
package com.zenviro.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenviro.bean.EvalListBean;
import com.zenviro.net.R;
import com.zenviro.widget.BGAImageView;
import com.zenviro.widget.RatingBar;
import com.zenviro.widget.ninegridimageview.OnItemImageClickListener;
import com.zenviro.widget.ninegridimageview.OnItemImageLongClickListener;
import com.zenviro.widget.ninegridimageview.NineGridImageView;
import com.zenviro.widget.ninegridimageview.NineGridImageViewAdapter;

import java.util.ArrayList;
import java.util.List;

import common.util.time.TimeFormatter;

public class NineImageAdapter extends RecyclerView.Adapter<NineImageAdapter.PostViewHolder> {

    /**
     * Held by reference, not copied. It may be null, in which case getItemCount reports no rows.
     */
    private List<EvalListBean.GoodsEvalListBean> postList;
    private LayoutInflater inflater;
    private final Context context;
    private int showStyle;

    public NineImageAdapter(Context context, List<EvalListBean.GoodsEvalListBean> postList, int showStyle) {
        this.context = context;
        this.postList = postList;
        // The inflater is built once from the constructor context and reused for every row in
        // onCreateViewHolder.
        this.inflater = LayoutInflater.from(context);
        this.showStyle = showStyle;
    }

    @Override
    public void onBindViewHolder(PostViewHolder holder, int position) {
        // The list must still hold at least position+1 items, so changes to it should go through
        // setData to keep the count and the rows in step.
        holder.bind(postList.get(position));
    }

    @Override
    public int getItemCount() {
        return postList != null ? postList.size() : 0;
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while still
        // applying the parent's layout params.
        return new PostViewHolder(inflater.inflate(R.layout.item_goods_comment, parent, false));
    }

    public void setData( List<EvalListBean.GoodsEvalListBean> mEvalList ){
        this.postList = mEvalList;
        // notifyDataSetChanged rebinds every visible row, since no per-item change is worked out.
        notifyDataSetChanged();
    }

    public class PostViewHolder extends RecyclerView.ViewHolder {

        private   TextView contentView;

        private   BGAImageView avatarView;

        private   TextView usernameView;

        private   RatingBar ratingBar;

        private   TextView timeView;

        private NineGridImageView<String> imageGrid;

        /**
         * Each holder gets its own grid adapter instance. It loads each URL with Glide and shows
         * the default image while loading and on failure.
         */
        private NineGridImageViewAdapter<String> imageAdapter = new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                Glide.with(context).load(s).apply(new RequestOptions()
                        .placeholder(R.drawable.ic_default_image)
                        .error(R.drawable.ic_default_image)).into(imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                // Keeps the base image view as it is.
                return super.generateImageView(context);
            }

            @Override
            protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                Toast.makeText(context,"image position is " + index,Toast.LENGTH_SHORT).show();
            }

            @Override
            protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {
                Toast.makeText(context,"image long click position is " + index,Toast.LENGTH_SHORT).show();
                // Returning true marks the long click as consumed.
                return true;
            }
        };

        public PostViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_item_moment_content);
            avatarView = itemView.findViewById(R.id.iv_item_moment_avatar);
            usernameView = itemView.findViewById(R.id.tv_item_moment_username);
            ratingBar = itemView.findViewById(R.id.id_ratingbar);
            timeView = itemView.findViewById(R.id.tv_time);
            imageGrid = itemView.findViewById(R.id.ngl_images);
            // The grid adapter is attached once here, so bind only has to supply new data.
            imageGrid.setAdapter(imageAdapter);

            imageGrid.setItemImageClickListener(new OnItemImageClickListener<String>() {
                @Override
                public void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                    // Logs the tapped image URL. The index is the position within the list passed
                    // to the grid's setData.
                    Log.d("onItemImageClick", list.get(index));


                }
            });
            imageGrid.setItemImageLongClickListener(new OnItemImageLongClickListener<String>() {
                @Override
                public boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {


                    Log.d("onItemImageLongClick", list.get(index));
                    // Returning true marks the long click as handled.
                    return true;
                }
            });
        }

        /**
         * Splits the comma-separated image field and drops empty pieces, so "a.jpg,,b.jpg" yields
         * [a.jpg, b.jpg]. A null or empty field skips splitting entirely. The review text, avatar,
         * star score, member name and formatted time are then filled from the same bean.
         */
        public void bind(EvalListBean.GoodsEvalListBean bean) {
            // A fresh list is built on every bind, so a recycled row never keeps a previous
            // review's images.
            List<String> imageList= new ArrayList<>();
            if (bean.getGeval_image() !=null &&  !TextUtils.isEmpty(bean.getGeval_image()) ){
                String[] splitlist = bean.getGeval_image().split(",");
                for (String s : splitlist) {
                    if (!s.isEmpty()) {
                        imageList.add(s);
                    }
                }
            }
            // A null or empty image string gives an empty list, which hides the grid.
            imageGrid.setData(imageList, 0);

            contentView.setText(bean.getGeval_content());

            // Loads with the adapter's constructor context, not the context passed to the grid
            // callbacks.
            Glide.with(context).load(bean.getMember_avatar()).into(avatarView);
            ratingBar.setStar(bean.getGeval_scores());
            usernameView.setText(bean.getGeval_frommembername());
            // The add time is turned into a string before it is formatted.
            timeView.setText(TimeFormatter.format(String.valueOf(bean.getGeval_addtime())));
            Log.d("nineGrid", "九宫格高度: "+ imageGrid.getMeasuredHeight());
            Log.d("nineGrid", "item 高度: "+ itemView.getMeasuredHeight());
        }

    }
}
