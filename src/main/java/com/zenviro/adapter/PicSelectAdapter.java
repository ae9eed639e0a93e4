/*
 * Shows a grid of picked media for one form row, plus a trailing add tile while fewer than the
 * maximum are picked. The picture list is the caller's own list held by reference, so the delete
 * button edits the caller's data directly. The add tile reports the owning row and the list of all
 * rows to OnAddPicClickListener, and tapping a picture reports its position to OnItemClickListener
 * when one is set. setSelectList and setSelectMax notify nothing, so they belong before the
 * adapter is attached.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PicSelectAdapter extends RecyclerView.Adapter<PicSelectAdapter.PicViewHolder> {
    /**
     * TYPE_ADD marks the trailing add tile; TYPE_PIC marks each picked item.
     */
    public static final int TYPE_ADD = 1;
    public static final int TYPE_PIC = 2;

    private List<LocalMedia> selectList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    private int maxSelectNum = 9;
    private OnAddPicClickListener addPicClickListener;
    /**
     * Row index of the owning form row, passed back by the add tile; it is separate from the bind
     * positions.
     */
    private final int position;
    private final List<List<LocalMedia>> selectLists;

    public void setSelectMax(int selectMax) {
        maxSelectNum = selectMax;
    }

    public void setSelectList(List<LocalMedia> list) {
        this.selectList = list;
    }

    public PicSelectAdapter(Context context, OnAddPicClickListener addPicClickListener, int position, List<List<LocalMedia>> selectLists) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.addPicClickListener = addPicClickListener;
        this.position = position;
        this.selectLists = selectLists;
    }

    @Override
    public int getItemCount() {
        // There is one extra slot for the add tile while below the maximum, e.g. max 4 with 2
        // picked gives 3 items, and with 4 picked gives 4.
        if (selectList.size() < maxSelectNum) {
            return selectList.size() + 1;
        } else {
            return selectList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isAddPosition(position)) {
            return TYPE_ADD;
        } else {
            return TYPE_PIC;
        }
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.gv_filter_image, parent, false);
        PicViewHolder viewHolder = new PicViewHolder(view);
        return viewHolder;
    }

    private boolean isAddPosition(int pos) {
        // Both branches of the ternary yield the list size, so the add tile sits at index size;
        // when the list is full no position reaches it and every tile is a picture.
        int index = selectList.size() == 0 ? 0 : selectList.size();
        return pos == index;
    }

    @Override
    public void onBindViewHolder(PicViewHolder viewHolder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            viewHolder.imageView.setImageResource(R.drawable.addimg_1x);
            // this.position is the owning row, not the bind parameter of the same name.
            viewHolder.imageView.setOnClickListener(v -> addPicClickListener.onAddPicClick(this.position, selectLists));
            viewHolder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.deleteLayout.setVisibility(View.VISIBLE);
            viewHolder.deleteLayout.setOnClickListener(view -> {
                // The position is read at click time because earlier deletions shift tiles after
                // they were bound.
                int index = viewHolder.getAdapterPosition();
                // 这里有时会返回-1造成数据下标越界
                if (index != RecyclerView.NO_POSITION) {
                    selectList.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the shifted tail, e.g. removing index 1 of 3 with max 4 rebinds
                    // positions 1 and 2, the moved picture and the add tile.
                    notifyItemRangeChanged(index, selectList.size());
                }
            });

            LocalMedia media = selectList.get(position);
            // chooseModel is compared with PictureMimeType.ofAudio() below to decide on the audio
            // placeholder.
            int mimeType = media.getChooseModel();
            String path;
            // The second condition reduces to isCompressed, so a compressed result always wins
            // over a crop; for an original, the path comes from getAndroidQToPath when
            // SdkVersionUtils.isQ() is true.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || media.isCut() && media.isCompressed()) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = com.luck.picture.lib.tools.SdkVersionUtils.isQ() ? media.getAndroidQToPath() : media.getPath();
            }
            if (media.isCompressed()) {
                // Integer division by 1024 truncates, e.g. 2560 bytes logs 2k.
                Log.i("compress image result:", new File(media.getCompressPath()).length() / 1024 + "k");
                Log.i("压缩地址::", media.getCompressPath());
            }
            Log.i("原图地址::", media.getPath());
            com.luck.picture.lib.config.PictureMimeType.isHasImage(media.getMimeType());
            if (media.isCut()) {
                Log.i("裁剪地址::", media.getCutPath());
            }

            media.getDuration();
            if (mimeType == com.luck.picture.lib.config.PictureMimeType.ofAudio()) {
                viewHolder.imageView.setImageResource(R.drawable.audio_placeholder);
            } else {
                // Crops to fill the tile, shows color_f6 while loading, and caches both source and
                // transformed data on disk.
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.color_f6)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide
                        .with(viewHolder.itemView.getContext())
                        .load(path)
                        .apply(options)
                        .into(viewHolder.imageView);

            }

            //itemView 的点击事件
            if (onItemClickListener != null) {
                // The listener is checked at bind time, so one set later reaches only tiles bound
                // afterwards; the reported position is read at click time.
                viewHolder.itemView.setOnClickListener(v -> {
                    int adapterPostion = viewHolder.getAdapterPosition();
                    onItemClickListener.onItemClick(adapterPostion, v);
                });
            }
        }


    }

    public class PicViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        LinearLayout deleteLayout;

        public PicViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.fiv);
            deleteLayout = (LinearLayout) view.findViewById(R.id.ll_del);
        }
    }

    protected OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }


    /**
     * Receives the owning row index and the list of all rows' picture lists.
     */
    public interface OnAddPicClickListener {
        void onAddPicClick(int position, List<List<LocalMedia>> selectLists);
    }
}
