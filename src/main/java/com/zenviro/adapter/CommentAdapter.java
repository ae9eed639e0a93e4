/*
 * Shows product reviews in a RecyclerView, one item_goods_comment row per review. Each row has the
 * review text, the reviewer's avatar and name, a star score, a date and a nine-cell image grid.
 * The list reference is kept as given and may be null, which shows nothing; setEvalList swaps it
 * and redraws all rows. Each view holder owns its own grid adapter. That adapter loads thumbnails
 * with Glide and, when an image is tapped, opens a full-screen preview from the fragment passed to
 * the constructor.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenviro.bean.EvalListBean;
import com.zenviro.frgment.commoditydetail.CommentFragment;
import com.zenviro.net.R;
import com.zenviro.widget.BGAImageView;
import com.zenviro.widget.RatingBar;
import com.zenviro.widget.ninegridimageview.NineGridImageView;
import com.zenviro.widget.ninegridimageview.NineGridImageViewAdapter;
import com.zenviro.widget.ninegridimageview.OnItemImageClickListener;
import com.zenviro.widget.ninegridimageview.OnItemImageLongClickListener;

import app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentViewHolder> {
    private final Context context;
    private List<EvalListBean.GoodsEvalListBean> evalList;
    private LayoutInflater inflater;
    private int showStyle;
    /**
     * The host fragment that PictureSelector is created from when an image preview opens.
     */
    private CommentFragment fragment;

    public CommentAdapter(Context context, List<EvalListBean.GoodsEvalListBean> postList, int showStyle, CommentFragment commentFragment) {
        this.context = context;
        this.evalList = postList;
        this.inflater = LayoutInflater.from(context);
        this.showStyle = showStyle;
        this.fragment = commentFragment;
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {

        // position is bounded by getItemCount, so it stays valid only while evalList is not
        // replaced or resized without a notify call.
        holder.bind(evalList.get(position));
    }

    @Override
    public int getItemCount() {
        return evalList != null ? evalList.size() : 0;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(inflater.inflate(R.layout.item_goods_comment, parent, false));
    }

    /**
     * Stores the given list reference rather than a copy, then redraws every row; passing null
     * empties the view.
     */
    public void setEvalList(List<EvalListBean.GoodsEvalListBean> mEvalList) {
        this.evalList = mEvalList;
        notifyDataSetChanged();
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;
        private BGAImageView avatarView;
        private TextView usernameView;
        private TextView timeView;
        private NineGridImageView<String> imagesView;
        private RatingBar ratingBar;
        /**
         * Grid adapter held per holder; it decides how each URL is drawn and what a tap or long
         * press on a cell does.
         */
        private NineGridImageViewAdapter<String> imageAdapter = new NineGridImageViewAdapter<String>() {
            @Override
            protected void displayImage(Context context, ImageView imageView, String url) {
                // The default drawable is both the placeholder during loading and the fallback on
                // failure, so a recycled cell shows it instead of an earlier review's picture
                // while loading.
                Glide.with(context)
                        .load(url)
                        .apply(new RequestOptions()
                                .error(R.drawable.ic_default_image)
                                .placeholder(R.drawable.ic_default_image))
                        .into(imageView);
            }

            @Override
            protected ImageView createImageView(Context context) {
                return super.createImageView(context);
            }

            @Override
            protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                // Wraps each URL as a LocalMedia whose path is that URL, keeping list order so
                // index still points at the tapped image; for example, tapping the second of three
                // images opens the preview at index 1.
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(list.get(i));
                    selectList.add(localMedia);
                }
                PictureSelector.create(fragment)
                        .themeStyle(R.style.picture_white_style)
                        .openExternalPreview(index, selectList);
            }

            @Override
            protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {
                Toast.makeText(context, "image long click position is " + index, Toast.LENGTH_SHORT).show();
                return true;
            }
        };

        public CommentViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_item_moment_content);
            avatarView = itemView.findViewById(R.id.iv_item_moment_avatar);
            usernameView = itemView.findViewById(R.id.tv_item_moment_username);
            ratingBar = itemView.findViewById(R.id.id_ratingbar);
            timeView = itemView.findViewById(R.id.tv_time);
            imagesView = itemView.findViewById(R.id.ngl_images);
            // The adapter and listeners are set once per holder, so recycling reuses them rather
            // than creating new ones in every bind.
            imagesView.setAdapter(imageAdapter);
            // These listeners only log the URL at the tapped index.
            imagesView.setItemImageClickListener(new OnItemImageClickListener<String>() {
                @Override
                public void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                    Log.d("onItemImageClick", list.get(index));
                }
            });
            imagesView.setItemImageLongClickListener(new OnItemImageLongClickListener<String>() {
                @Override
                public boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> uris) {
                    Log.d("onItemImageLongClick", uris.get(index));
                    return true;
                }
            });
        }

        public void bind(EvalListBean.GoodsEvalListBean bean) {
            // A fresh list on every bind keeps images from the previously bound review out of the
            // grid.
            List<String> strings = new ArrayList<>();
            // Splits the comma list and drops empty pieces. For example, "a.jpg,,b.jpg" yields
            // ["a.jpg", "b.jpg"]. A null or empty field gives an empty list, which hides the grid.
            if (bean.getGeval_image() != null && !TextUtils.isEmpty(bean.getGeval_image())) {
                String[] splitlist = bean.getGeval_image().split(",");
                for (String s : splitlist) {
                    if (!s.isEmpty()) {
                        strings.add(s);
                    }
                }
            }
            // This is always called, even with an empty list, so a recycled holder drops the
            // images of the review it showed before.
            imagesView.setImagesData(strings, 0);
            contentView.setText(bean.getGeval_content());
            // The avatar load sets no placeholder or error drawable.
            Glide.with(context)
                    .load(bean.getMember_avatar())
                    .into(avatarView);
            ratingBar.setStar(bean.getGeval_scores());
            usernameView.setText(bean.getGeval_frommembername());
            timeView.setText(DateUtils.formatDate(String.valueOf(bean.getGeval_addtime())));
            // Logs the measured heights of the grid and the whole row. During bind these still
            // hold the values from the last layout pass, not from the review just bound.
            Log.d("ninegrid", "九宫格高度: " + imagesView.getMeasuredHeight());
            Log.d("ninegrid", "item 高度: " + itemView.getMeasuredHeight());

        }
    }
}
