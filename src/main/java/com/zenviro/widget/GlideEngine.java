/*
 * Loads pictures for PictureSelector's folder list, grid and preview with Glide. Plain views take
 * the URL directly. A long picture is fetched as a Bitmap and handed to the subsampling view, with
 * the picker's callback showing the loading state while this happens.
 */
package com.zenviro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * The image loader PictureSelector draws its pictures with; the picker refuses to open without one.
 */
public class GlideEngine implements ImageEngine {

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The preview shows either the plain view or, for a long picture, the long-image view.
        if (longImageView.getVisibility() != View.VISIBLE) {
            Glide.with(context).load(url).into(imageView);
            return;
        }
        // The loading indicator appears only for long pictures and is hidden on both success and
        // failure.
        callback.onShowLoading();
        // Loaded as a Bitmap because SubsamplingScaleImageView takes an ImageSource built from a
        // bitmap, not a Drawable.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onHideLoading();
                longImageView.setImage(ImageSource.bitmap(resource));
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                callback.onHideLoading();
            }

            // CustomTarget requires this method; it is left empty, so clearing the request leaves
            // longImageView as it is.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // Folder covers are cropped to fill their view rather than letterboxed.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Grid cells are cropped the same way, so every cell is filled.
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
