/*
 * Builds share posters for a ViewPager. Each page inflates a layout and loads the ad's background
 * with Glide, skipping both caches. When that load succeeds or fails, an AsyncTask encodes
 * shareUrl as a QR code with the app logo. Only then is the background set and the view added to
 * the container, so pages appear after instantiateItem has returned. setPrimaryItem records the
 * front page for getCurrentView, and destroyItem tags removed pages so a late task cannot add them
 * back.
 */
package com.zenviro.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.zenviro.bean.SharePicBean;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

public class SharePicPagerAdapter extends PagerAdapter {

    private List<SharePicBean.AdvListBean> advList;
    /**
     * Holds the view last given to setPrimaryItem, and is null until the ViewPager picks a primary
     * item.
     */
    private View currentView;
    private final String shareUrl;
    private List<Bitmap> bitmaps;
    private Bitmap logoBitmap;

    /**
     * Returns the list field itself rather than a copy.
     */
    public List<Bitmap> getBitmaps() {
        return bitmaps;
    }

    private Context context;

    public SharePicPagerAdapter(Context context, List<SharePicBean.AdvListBean> list, String share_url) {
        this.context= context;
        this.advList = list;
        this.shareUrl = share_url;
        this.bitmaps = new ArrayList<>();
        // The inflater is created once here and reused for every page.
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return advList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentView = (View) object;
    }

    public View getCurrentView() {
        return currentView;
    }

    private final LayoutInflater inflater;

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {


            // The view is inflated without attaching it; onPostExecute adds it to the container
            // later.
            View view = inflater.inflate(R.layout.vp_item, container, false);
            RelativeLayout rlPicture = (RelativeLayout) view.findViewById(R.id.rl_picture);
            ImageView ivShare = (ImageView) view.findViewById(R.id.iv_share);
            ImageView ivode = (ImageView)view. findViewById(R.id.iv_code);


            // 背景图加载完成后再生成二维码
            Glide
                    .with(context)
                    .load(advList.get(position).getAdv_code())
                    .apply(new RequestOptions().error(R.drawable.share1_bg).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true))
                    .into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>(){
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                            // Both callbacks lead to the QR step. On failure Glide hands over the
                            // share1_bg error drawable, so the page still appears with that
                            // background.
                            generateQrCode(container, ivode, rlPicture, ivShare, view, resource);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            generateQrCode(container, ivode, rlPicture, ivShare, view, errorDrawable);
                        }
                    });

        // The view is returned before it is attached. isViewFromObject still matches it, because
        // the key is the view itself.
        return view;
    }

    private void generateQrCode(final ViewGroup container, final ImageView ivode,
                                final RelativeLayout rlPicture, final ImageView ivShare,
                                final View view,final Drawable resource) {
        new AsyncTask<Void, Void, Bitmap>() {


            @Override
            protected Bitmap doInBackground(Void... params) {
                // The logo is decoded on the worker thread, once for each page.
                Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
                // The size is 70 dp converted to pixels for the device, e.g. 210 px at density 3,
                // with #666666 for the dark modules.
                return QRCodeEncoder.syncEncodeQRCode(shareUrl, BGAQRCodeUtil.dp2px(context, 70), Color.parseColor("#666666"), logoBitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means encoding failed, and that page is never added. The tag check
                // skips pages the ViewPager destroyed while the task was running.
                if (bitmap != null && view.getTag(R.id.rl_picture) == null) {
                    ivShare.setImageDrawable(resource);
                    container.addView(view);
                    ivode.setImageBitmap(bitmap);
                }
            }

        }
                .execute();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((View) object).setTag(R.id.rl_picture, Boolean.TRUE);
        // The tag set just before this removal is what stops onPostExecute from adding the view
        // again.
        container.removeView((View) object);
    }
}
