/*
 * Shows advertisements in a ViewPager, one full-size ImageView per ad. Glide loads each image from
 * the ad's image address and shows a default drawable if the load fails. Tapping a page reads the
 * ad's link. If the link parses as an integer, the product details screen opens for that goods id;
 * any other link does nothing.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.zenviro.bean.GuildBean;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * The caller owns this list. Its size sets the page count, and each click reads it again, so
     * later changes to the list show up in clicks.
     */
    private List<GuildBean.AdvListBean> advList;
    private final Context context;

    public BannerPagerAdapter(List<GuildBean.AdvListBean> imageViews, Context context) {
        this.advList = imageViews;
        this.context = context;
    }

    @Override
    public int getCount() {
        return advList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is the ImageView itself, so the key returned by instantiateItem is matched by
        // identity.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The modulo maps the position into the list. Because getCount is the list size, the index
        // equals the position; for example, 3 ads at position 2 give index 2.
        final int imageIndex = position % advList.size();
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide
                .with(context)
                .load(advList.get(imageIndex).getAdv_code())
                .apply(new RequestOptions().error(R.drawable.ic_default_image))

                .into(imageView);


        // The adapter attaches the view here, and destroyItem detaches it again.
        container.addView(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String adv_link = advList.get(imageIndex).getAdv_link();
                // A missing or empty link leaves the banner inert.
                if (adv_link == null || adv_link.length() == 0) {
                    return;
                }
                int goodsId;
                try {
                    // Only text that Integer.valueOf accepts, such as "1024", opens a product. A
                    // web address throws NumberFormatException and the tap is ignored.
                    goodsId = Integer.valueOf(adv_link);
                } catch (NumberFormatException e) {
                    return;
                }
                CommodityDetailsActivity.start(context, goodsId);

            }
        });

        return imageView;
    }
}
