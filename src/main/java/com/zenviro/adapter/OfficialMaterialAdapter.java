/*
 * Lists material posts inside OfficialMaterialFragment; each row shows a nine-grid of image URLs,
 * a formatted time, a title, a store name, and poster and copy actions. onCreateViewHolder
 * inflates item_official_material into an OfficialMaterialViewHolder, which attaches its own image
 * adapter to the grid. onBindViewHolder hands the bean at that position to bind, which splits the
 * comma-separated image field and fills the views. Image taps open a PictureSelector preview
 * started from the fragment, and poster or copy taps report the row position to the one
 * OnItemClickListener registered on the adapter.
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
import com.zenviro.frgment.commoditydetail.OfficialMaterialFragment;
import com.zenviro.net.R;
import com.zenviro.widget.ninegridimageview.NineGridImageView;
import com.zenviro.widget.ninegridimageview.NineGridImageViewAdapter;
import com.zenviro.widget.ninegridimageview.OnItemImageClickListener;
import com.zenviro.widget.ninegridimageview.OnItemImageLongClickListener;

import java.util.ArrayList;
import java.util.List;

public class OfficialMaterialAdapter extends RecyclerView.Adapter<OfficialMaterialAdapter.OfficialMaterialViewHolder> {
    private final Context context;
    /**
     * The host for the image preview; PictureSelector is started from this fragment.
     */
    private final OfficialMaterialFragment fragment;
    /**
     * Stored by reference; a null list gives zero rows.
     */
    private List<MaterialBean> materials;
    private LayoutInflater inflater;
    private int showStyle;

    public OfficialMaterialAdapter(Context context, List<MaterialBean> list, int showStyle, OfficialMaterialFragment fragment) {
        this.context = context;
        this.materials = list;
        inflater = LayoutInflater.from(context);
        this.showStyle = showStyle;
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(@NonNull OfficialMaterialViewHolder holder,  int position) {
        // bind receives the current position, and its click listeners keep that value.
        holder.bind(materials.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no position is ever bound for it.
        return materials != null ? materials.size() : 0;
    }

    @NonNull
    @Override
    public OfficialMaterialViewHolder onCreateViewHolder(@NonNull ViewGroup parent,  int viewType) {
        return new OfficialMaterialViewHolder(inflater.inflate(R.layout.item_official_material, parent, false));
    }

    public void setMaterials(List<MaterialBean> mMaterialList) {
        // Replaces the list reference and refreshes all rows at once.
        materials = mMaterialList;
        notifyDataSetChanged();
    }

    public class OfficialMaterialViewHolder extends RecyclerView.ViewHolder{
        private NineGridImageView<String> nineGridImageView;
        private TextView timeView;
        private TextView contentView;
        private TextView usernameView;
        private LinearLayout posterLayout;
        private LinearLayout copyLayout;
        private LinearLayout shareLinkLayout;

        public OfficialMaterialViewHolder(View itemView) {
            super(itemView);

            copyLayout = itemView.findViewById(R.id.ll_copy);
            posterLayout = itemView.findViewById(R.id.ll_poster);
            // Looked up here but left with whatever visibility the layout gives it.
            shareLinkLayout = itemView.findViewById(R.id.ll_share_link);

            timeView = itemView.findViewById(R.id.tv_item_official_time);
            contentView = itemView.findViewById(R.id.tv_item_moment_content);

            usernameView = itemView.findViewById(R.id.tv_item_official_username);

            nineGridImageView = itemView.findViewById(R.id.ngl_images);
            // imageAdapter is non-null here because instance field initializers run after
            // super(itemView) and before these statements.
            nineGridImageView.setAdapter(imageAdapter);
            // These two listeners write the tapped URL to the log.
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
         * A per-holder adapter that loads each URL into its cell and handles image taps.
         */
        private NineGridImageViewAdapter<String> imageAdapter = new NineGridImageViewAdapter<String>() {
            @Override
            protected void onDisplayImage(Context context, ImageView imageView, String s) {
                // ic_default_image shows while the image loads and if the load fails.
                com.bumptech.glide.Glide.with(context)
                        .load(s)
                        .apply(new com.bumptech.glide.request.RequestOptions()
                                .error(R.drawable.ic_default_image)
                                .placeholder(R.drawable.ic_default_image))
                        .into(imageView);
            }

            @Override
            protected ImageView generateImageView(Context context) {
                return super.generateImageView(context);
            }

            @Override
            protected void onItemImageClick(Context context, ImageView imageView, int index, List<String> list) {
                // Every URL becomes a LocalMedia entry, so the preview opens at the tapped index
                // and can page through the rest; tapping the third of four images opens index 2 of
                // four.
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
                // Shows the tapped index, for example "image long click position is 0" for the
                // first image.
                Toast.makeText(context, "image long click position is " + index, Toast.LENGTH_SHORT).show();
                return true;
            }
        };

        public void bind(MaterialBean bean, int position) {
            List<String> strings = new ArrayList<>();
            // getStrace_duotu() must not be null. Empty pieces are skipped: "a.jpg,,b.jpg," splits
            // to [a.jpg, "", b.jpg] and keeps two URLs, and an empty field leaves the grid with no
            // images.
            String[] splitlist = bean.getStrace_duotu().split(",");
            for (String s : splitlist) {
                if (!s.isEmpty())
                    strings.add(s);
            }

            // The position is captured now, but clickListener is read at tap time, so a listener
            // registered later still works.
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
            // Concatenating with "" makes a string of the time value for DateUtils.formatDate.
            timeView.setText(DateUtils.formatDate("" + bean.getStrace_time()));
            contentView.setText(bean.getStrace_title());
            usernameView.setText(bean.getStrace_storename());

            // Logs measured heights for diagnostics; these are 0 until the views have been
            // measured.
            Log.d("tester", "九宫格高度: " + nineGridImageView.getMeasuredHeight());
            Log.d("tester", "item 高度: " + itemView.getMeasuredHeight());
        }

    }

    /**
     * One listener serves all rows; while it is null, poster and copy taps are ignored.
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
