/*
 * Adapts Glide to the banner library's ImageLoader so that each banner slot loads its path with
 * Glide.
 */
package com.zenviro.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;
import com.zenviro.net.R;

public class BannerGlideImageLoader extends ImageLoader {
    /**
     * The same home_banner_default drawable shows while loading and when loading fails.
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        //此处做了图片加载框架Glide的封装
        Glide.with(context).load(path)
                .apply(new RequestOptions() .placeholder(R.drawable.home_banner_default) .error(R.drawable.home_banner_default))
                .into(imageView);
    }
}
