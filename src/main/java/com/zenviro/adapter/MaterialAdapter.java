/*
 * Lists material posts for MaterialCenterActivity; each row shows a nine-grid of images, a
 * formatted time, a title, a store name, and poster and copy actions. onCreateViewHolder inflates
 * item_official_material into a MaterialViewHolder. That holder's constructor hides the share-link
 * row and attaches a per-holder image adapter to the grid. onBindViewHolder passes the bean at
 * that position to bind, which splits the comma-separated image list and fills the views. Image
 * taps open a PictureSelector preview over all of the row's images, and poster or copy taps report
 * the row position through the one OnItemClickListener set on the adapter.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.DateUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zenviro.bean.MaterialBean;
import com.zenviro.net.MaterialCenterActivity;
import com.zenviro.net.R;
import com.zenviro.widget.ninegridimageview.NineGridImageView;
import com.zenviro.widget.ninegridimageview.NineGridImageViewAdapter;
import com.zenviro.widget.ninegridimageview.OnItemImageClickListener;
import com.zenviro.widget.ninegridimageview.OnItemImageLongClickListener;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.MaterialViewHolder> {
    /**
     * The host that PictureSelector opens its image preview from.
     */
    private final MaterialCenterActivity activity;
    /**
     * Held by reference, not copied; it may be null, in which case the list shows no rows.
     */
    private List<MaterialBean> materials;
    private LayoutInflater inflater;
    private int showStyle;

    public MaterialAdapter(MaterialCenterActivity context, List<MaterialBean> list, int showStyle) {
        activity = context;
        materials = list;
        inflater = LayoutInflater.from(context);
        this.showStyle = showStyle;
    }

    @Override
    public void onBindViewHolder(@NonNull MaterialViewHolder holder,  int position) {
        holder.bind(materials.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never reached for it.
        return materials != null ? materials.size() : 0;
    }

    @NonNull
    @Override
    public MaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        return new MaterialViewHolder(inflater.inflate(R.layout.item_official_material, parent, false));
    }

    public void setMaterials(List<MaterialBean> mMaterialList) {
        // Swaps the list reference and redraws every row, since no finer change is reported.
        materials = mMaterialList;
        notifyDataSetChanged();
    }

    public class MaterialViewHolder extends RecyclerView.ViewHolder{
        private NineGridImageView<String> nineGridImageView;
        private TextView timeView;
        private TextView contentView;
        private TextView usernameView;
        private LinearLayout posterLayout;
        private LinearLayout copyLayout;
        private LinearLayout shareLinkLayout;

        public MaterialViewHolder( View itemView) {
            super(itemView);

            copyLayout = (LinearLayout)itemView.findViewById(R.id.ll_copy);
            posterLayout = (LinearLayout)itemView.findViewById(R.id.ll_poster);
            shareLinkLayout = (LinearLayout)itemView.findViewById(R.id.ll_share_link);

            timeView = (TextView) itemView.findViewById(R.id.tv_item_official_time);
            contentView = (TextView)itemView.findViewById(R.id.tv_item_moment_content);

            usernameView = (TextView)itemView.findViewById(R.id.tv_item_official_username);

            nineGridImageView = (NineGridImageView)itemView.findViewById(R.id.ngl_images);

            // Hidden once per holder, so it stays hidden for every bean this holder shows later.
            shareLinkLayout.setVisibility(View.GONE);

            // imageAdapter is already set here, because field initializers run right after
            // super(itemView) and before the rest of this constructor.
            nineGridImageView.setAdapter(imageAdapter);
            // Both of these listeners only log the URL at the tapped index.
            nineGridImageView.setItemImageClickListener(new OnItemImageClickListener<String>() {
                @Override
                public void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                    Log.d("onItemImageClick", list.get(index));
                }
            });

            nineGridImageView.setItemImageLongClickListener(new OnItemImageLongClickListener<String>() {
                @Override
                public boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {
                    Log.d("onItemImageLongClick", list.get(index));
                    return true;
                }
            });
        }

        /**
         * One adapter per holder; it turns URLs into images and handles taps on them.
         */
        private NineGridImageViewAdapter<String> imageAdapter = new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                // Each image is scaled to fit inside its cell, with ic_default_image shown while
                // loading and on failure.
                Glide.with(context).load(s).apply(new com.bumptech.glide.request.RequestOptions()
                        .fitCenter()
                        .error(R.drawable.ic_default_image)
                        .placeholder(R.drawable.ic_default_image)).into(imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }

            @Override
            protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                // Wraps every URL, not only the tapped one, so the preview can page through all
                // images starting at index; tapping the second of three images opens index 1 of a
                // three-item list.
                List<LocalMedia> selectList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(list.get(i));
                    selectList.add(localMedia);
                }

                PictureSelector.create(activity)
                        .themeStyle(R.style.picture_white_style)
                        .openExternalPreview(index, selectList);
            }

            @Override
            protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<String> list) {
                Toast.makeText(context, "image long click position is " + index, Toast.LENGTH_SHORT).show();
                return true;
            }
        };

        public void bind(MaterialBean bean, int position) {
            List<String> strings = new ArrayList<>();
            // The image field must be non-null. Empty pieces are dropped, so ",a.jpg,,b.jpg"
            // yields [a.jpg, b.jpg], and an empty field yields an empty grid.
            String[] splitlist = bean.getStrace_duotu().split(",");
            for (String s : splitlist) {
                if (!s.isEmpty())
                    strings.add(s);
            }

            // The listeners capture the position passed to this bind and read clickListener only
            // at tap time, so a listener set after binding still receives taps.
            posterLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onPosterClick(position);

                }
            });

            copyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onCopyClick(position);
                }
            });

            nineGridImageView.setImagesData(strings, 0);
            // Concatenating with "" turns the time value into a string before DateUtils formats
            // it.
            timeView.setText(DateUtils.formatDate("" + bean.getStrace_time()));
            contentView.setText(bean.getStrace_title());
            usernameView.setText(bean.getStrace_storename());

            // Logs measured heights for diagnostics; these read 0 before the first layout pass.
            Log.d("tester", "九宫格高度: " + nineGridImageView.getMeasuredHeight());
            Log.d("tester", "item 高度: " + itemView.getMeasuredHeight());
        }

    }

    /**
     * One listener is shared by all rows; while it is null, poster and copy taps do nothing.
     */
    private OnItemClickListener clickListener;
    public void setOnItemClickListener(OnItemClickListener itemOnClicker) {
        this.clickListener = itemOnClicker;

    }

    public interface OnItemClickListener {
        void onPosterClick(int position);

        void onCopyClick(int position);
    }

}
