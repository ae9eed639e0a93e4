package com.zenviro.widget.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Long press on one picture of a NineGridImageView.
 */
public interface OnItemImageLongClickListener<T> {
    /**
     * @return true when the long press was handled
     */
    boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<T> list);
}
