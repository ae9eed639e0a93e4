/*
 * Supplies the image pages of a goods-detail ViewPager. The page count comes from the URL list,
 * while page views come from a separate list of ImageViews that is reused by position modulo its
 * size. instantiateItem loads the URL for a position into its ImageView and attaches it, and
 * destroyItem detaches the same view, so both methods must pick views with the same index rule.
 */
package com.zenviro.adapter;

import android.content.Context;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.R;

import java.util.List;

public class GoodsViewPagerAdapter extends PagerAdapter {
    private List<ImageView> imageViews;
    private List<String> imageUrls;
    private Context context;
    private ViewPager viewPager;

    public GoodsViewPagerAdapter(CommodityDetailsActivity commodityDetailsActivity, List<String> goods_image, List<ImageView> images, ViewPager viewPager) {
        this.context = commodityDetailsActivity;
        this.imageViews = images;
        this.imageUrls = goods_image;
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its ImageView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 ImageViews, position 4 uses index 1. An empty ImageView list makes the modulo
        // throw ArithmeticException.
        ImageView iv = imageViews.get(position % imageViews.size());
        Glide.with(context).load(imageUrls.get(position)).apply(new RequestOptions().error(R.drawable.detail_goods_default)).into(iv);
        viewPager.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        viewPager.removeView(imageViews.get(position % imageViews.size()));
    }
}
