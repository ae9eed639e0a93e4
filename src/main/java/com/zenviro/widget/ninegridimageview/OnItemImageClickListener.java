package com.zenviro.widget.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Tap on one picture of a NineGridImageView.
 */
public interface OnItemImageClickListener<T> {
    /**
     * @param index position of the tapped picture in list
     * @param list  all pictures of the grid
     */
    void onItemImageClick(Context context, ImageView imageView, int index, List<T> list);
}
