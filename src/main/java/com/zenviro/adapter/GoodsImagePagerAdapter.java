/*
 * Pages through goods image URLs in a ViewPager. Each URL is shown in an ImageView taken from a
 * fixed pool by position modulo pool size. Views are added to and removed from the stored
 * ViewPager directly, and the view itself is returned as the page object.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class GoodsImagePagerAdapter extends PagerAdapter {

    private Context context;
    private List<ImageView> imageViews;
    private List<String>imageUrls;
    private ViewPager viewPager;

    public GoodsImagePagerAdapter(CommodityDetailsActivity commodityDetailsActivity, List<String>goods_image, List<ImageView> images, ViewPager vp_goodsImage) {
        this.context = commodityDetailsActivity;
        this.imageViews = images;
        this.imageUrls = goods_image;
        viewPager = vp_goodsImage;
    }



    @Override
    public int getCount() {
        // The page count follows the URL list, not the ImageView pool.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pool is reused cyclically: with 3 views and 5 URLs, page 4 gets view 1 (4 % 3). An
        // empty pool makes the modulo throw ArithmeticException.
        ImageView iv = imageViews.get(position % imageViews.size());

        Glide.with(context).load(imageUrls.get(position))
                .apply(new RequestOptions().error(R.drawable.detail_goods_default))
                .into(iv);
        viewPager.addView(iv);

        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same pooled view that instantiateItem picked for this position.
        viewPager.removeView(imageViews.get(position % imageViews.size()));
    }
}
