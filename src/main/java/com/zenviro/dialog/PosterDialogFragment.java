/*
 * Builds a shareable product poster and passes a snapshot of it to share callbacks. newInstance
 * puts a GoodsDetailsBean and a member id into the arguments. initData reads them, and bindGoods
 * fills in the price, market price and name, loads the first product image with Glide, and encodes
 * a QR code on an AsyncTask. Each of the three share rows dismisses the dialog, takes a snapshot
 * of rlPicture from its drawing cache, and hands the bitmap to the listener given to
 * setPosterListener or to the hosting activity. The close icon only dismisses.
 */
package com.zenviro.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import app.click.DebouncedClickListener;
import app.util.ToastUtils;
import app.config.ApiUrls;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.net.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 海报弹出框
 */

public class PosterDialogFragment extends BaseDialogFragment {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_wx_friend)
    LinearLayout llWxFriend;
    @BindView(R.id.ll_wx_space)
    LinearLayout llWxSpace;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_market_price)
    TextView tvMarketPrice;
    /**
     * These are the argument keys; they are public and static so other code can read the same
     * Bundle entries.
     */
    public static String KEY_GOODS_DETAILS = "goods_details";
    public static String KEY_MEMBER_ID = "member_id";
    @BindView(R.id.rl_top_view)
    RelativeLayout rlTopView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rl_picture)
    RelativeLayout rlPicture;
    private Bitmap posterBitmap;
    private GoodsDetailsBean goodsDetails;
    private PosterListener listener;
    private String downloadUrl = "https://downloads.example/app";
    /**
     * This is the base of the product link encoded in the QR code; doInBackground appends the
     * goods_id and memberid query parameters to it.
     */
    private String shareUrl = ApiUrls.wapBase + "tmpl/product_detail.html?";
    /**
     * Read from the arguments in initData; it stays 0 if the key is absent.
     */
    private int memberId;


    /**
     * 分享的海报
     */
    public static PosterDialogFragment newInstance(GoodsDetailsBean content, int memberId) {
        PosterDialogFragment fragment = new PosterDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_GOODS_DETAILS, content);
        bundle.putInt(KEY_MEMBER_ID, memberId);
        fragment.setArguments(bundle);
        return fragment;
    }



    @Override
    public void onStart() {
        super.onStart();
        // Only cancel on outside touch is changed here; unlike the other dialogs in this package,
        // no gravity or window animation is set.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_poster;
    }

    @Override
    protected void initData() {
        super.initData();

        // This needs the arguments Bundle set by newInstance, since getArguments() is used without
        // a null check.
        goodsDetails = (GoodsDetailsBean) getArguments().getSerializable(KEY_GOODS_DETAILS);
        // The default is the field's current value, which is 0 on a new fragment.
        memberId = getArguments().getInt(KEY_MEMBER_ID, memberId);
        bindGoods(goodsDetails);

    }

    private void bindGoods(GoodsDetailsBean goodsDetails) {
        //获取商品详情
        GoodsDetailsBean.GoodsInfoBean goods_info = goodsDetails.getGoods_info();
        // Prices are shown as raw values with ￥ in front, so a price of 59.9 appears as ￥59.9 with
        // no extra formatting.
        tvPrice.setText("￥" + goods_info.getGoods_price());
        tvMarketPrice.setText("￥"+goods_info.getGoods_marketprice());
        tvContent.setText(goods_info.getGoods_name());

        //加载商城第一张图片
        loadImage(goodsDetails.getGoods_image());

        //加载二维码
        final android.content.Context context = getContext();
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // This runs on the worker thread; for goods id 12 and member id 34 it appends
                // "goods_id=12&memberid=34" to the base link.
                shareUrl = shareUrl + "goods_id=" + goodsDetails.getGoods_info().getGoods_id() + "&memberid=" + memberId;
                Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
                // Encodes a QR code 74dp square, converted to pixels for the screen density, drawn
                // in red with the logo bitmap overlaid.
                Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(shareUrl,
                        BGAQRCodeUtil.dp2px(context, 74.0f),
                        Color.parseColor("#ff0000"),
                        logo);
                return qrCode;
            }

            @Override
            protected void onPostExecute(Bitmap qrCode) {
                // A null result, or a dialog already closed, leaves ivCode unchanged.
                if (qrCode != null && ivCode != null) {
                    ivCode.setImageBitmap(qrCode);
                }
            }
        }.execute();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Tapping the bottom area only shows a toast.
        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast("底部");
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llWxFriend.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getDialog().dismiss();
                // Only rlPicture's content goes into the shared bitmap.
                rlPicture.buildDrawingCache();
                Bitmap poster = rlPicture.getDrawingCache();
                PosterListener listener;
                if (PosterDialogFragment.this.listener != null) {
                    listener = PosterDialogFragment.this.listener;
                } else {
                    // With no listener set, getActivity() is cast to PosterListener, and the cast throws
                    // ClassCastException if it does not implement it.
                    listener = (PosterListener) getActivity();
                }
                if (listener != null) {
                    listener.onShareWxFriend(poster);
                }
            }
        });

        // Follows the same flow as the friend row, but calls onShareWxSpace.
        llWxSpace.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getDialog().dismiss();
                rlPicture.buildDrawingCache();
                // 获取 Bitmap 图片
                Bitmap poster = rlPicture.getDrawingCache();
                PosterListener listener;
                if (PosterDialogFragment.this.listener != null) {
                    listener = PosterDialogFragment.this.listener;
                } else {
                    listener = (PosterListener) getActivity();
                }
                if (listener != null) {
                    listener.onShareWxSpace(poster);
                }
            }
        });


        // Follows the same flow as the friend row, but calls onShareQq.
        llQq.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getDialog().dismiss();
                rlPicture.buildDrawingCache();
                // 获取 Bitmap 图片
                Bitmap poster = rlPicture.getDrawingCache();
                PosterListener listener;
                if (PosterDialogFragment.this.listener != null) {
                    listener = PosterDialogFragment.this.listener;
                } else {
                    listener = (PosterListener) getActivity();
                }
                if (listener != null) {
                    listener.onShareQq(poster);
                }
            }
        });

        llSave.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
            }
        });
    }

    /**
     * Returns this, so it can be chained after newInstance.
     */
    public PosterDialogFragment setPosterListener(PosterListener posterListener) {
        listener = posterListener;
        return this;
    }

    /**
     * Each method receives the rlPicture snapshot taken when the matching row was tapped.
     */
    public interface PosterListener {
        void onShareWxFriend(Bitmap poster);

        void onShareQq(Bitmap poster);

        void onShareWxSpace(Bitmap poster);
    }

    /**
     * Takes the first entry of the comma-separated goods_image string and loads it into ivImg; for
     * example, "a.jpg,b.jpg" loads a.jpg.
     */
    private Bitmap loadImage(String goods_image) {
        List<String> images = new ArrayList<>();
        String   split = goods_image.split(",")[0];
        com.bumptech.glide.Glide.with(getActivity()).load(split).into(new com.bumptech.glide.request.target.SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                // If ivImg is null when the image arrives, the image is dropped and nothing is
                // shown.
                if (ivImg != null) {
                    ivImg.setImageDrawable(resource);
                }
            }
        });
        return posterBitmap;

    }
}
