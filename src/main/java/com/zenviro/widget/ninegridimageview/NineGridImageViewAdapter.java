package com.zenviro.widget.ninegridimageview;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Loads the pictures of a NineGridImageView and receives taps on them.
 * <p>
 * The loading and creating hooks each have two names (onDisplayImage / displayImage,
 * generateImageView / createImageView); override either, the first calls the second.
 */
public abstract class NineGridImageViewAdapter<T> {

    /**
     * Loads one picture into its view.
     */
    protected void onDisplayImage(Context context, ImageView imageView, T t) {
        displayImage(context, imageView, t);
    }

    /**
     * Same as onDisplayImage; does nothing unless overridden.
     */
    protected void displayImage(Context context, ImageView imageView, T t) {
    }

    /**
     * Creates the view of one grid cell.
     */
    protected ImageView generateImageView(Context context) {
        return createImageView(context);
    }

    /**
     * Same as generateImageView: a center-cropped ImageView.
     */
    protected ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    protected void onItemImageClick(Context context, ImageView imageView, int index, List<T> list) {
    }

    protected boolean onItemImageLongClick(Context context, ImageView imageView, int index, List<T> list) {
        return false;
    }
}
