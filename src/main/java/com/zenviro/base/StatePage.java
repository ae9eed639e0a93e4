/*
 * Placeholder view for empty data, network errors and general errors, inflated once into a
 * FrameLayout and reused. Each show method sets the description, tip and option texts, picks an
 * image through setImage, and sets the visibility of every child, because the previous state's
 * children would otherwise stay visible. The setters for drawables and the error image only change
 * what later show calls use.
 */
package com.zenviro.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.zenviro.net.R;

/**
 * 网络请求状态控件
 * <p>
 * 空数据、网络加载错误时的缺省页
 */

public class StatePage extends FrameLayout implements StatePageView {
    private View rootView;
    public ImageView mPicImage;
    public TextView mTipsText;
    public TextView descText;
    public TextView optionText;
    private LinearLayout linearLayout;
    /**
     * Sizes in pixels, converted from dp once at construction.
     */
    private int defaultImageWidth;
    private int defaultImageHeight;
    private int imageWidth;
    private int imageHeight;
    public String defaultText = "";
    public String noDataText = "木有找到相关的内容哦~";
    public String networkErrorText = "网络不见了，请重试";
    public String retryTips = "请稍候重新尝试吧～";
    public String retryLabel = "重新加载";
    public int errorImageRes = R.mipmap.default_404;
    /**
     * Custom drawables take priority over the default resources; when one is null, setImage
     * decodes the default and caches it here.
     */
    private Drawable noNetworkDrawable;
    private Drawable noDataDrawable;
    public int noDataImageRes = R.mipmap.bg_state_page_no_data;
    public int noNetworkImageRes = R.mipmap.bg_state_page_no_network;
    private Context context;

    public StatePage(Context context) {
        this(context, null);
    }

    public StatePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initImageSizes();
        initViews(context);
    }

    /**
     * 初始化大小
     */
    private void initImageSizes() {
        // 275 by 160 dp; at density 2 that is 550 by 320 px.
        defaultImageWidth = dpToPx(275);
        defaultImageHeight = dpToPx(160);
        imageWidth = dpToPx(275);
        imageHeight = dpToPx(160);
    }

    private void initViews(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_state_page, this);
        mPicImage = rootView.findViewById(R.id.iv_state_page_pic);

        descText = rootView.findViewById(R.id.tv_state_page_desc);

        optionText = rootView.findViewById(R.id.tv_state_page_option);
        mTipsText = rootView.findViewById(R.id.tv_state_page_tips);

        linearLayout = rootView.findViewById(R.id.ll_state_page_root);
    }


    /**
     * 取消居中并设置顶部内边距
     */
    public void setParams(int padtop) {
        // Drops the centered gravity so the content sits at the top, offset by padtop pixels.
        linearLayout.setGravity(Gravity.NO_GRAVITY);
        linearLayout.setPadding(0, padtop, 0, 0);
    }

    @Override
    public void showError() {
        // The error state sets the error resource directly and bypasses setImage, so custom
        // drawables do not apply to it.
        ViewGroup.LayoutParams pa = mPicImage.getLayoutParams();
        pa.width = defaultImageWidth;
        pa.height = defaultImageHeight;
        mPicImage.setLayoutParams(pa);
        mPicImage.setImageResource(errorImageRes);
        this.setVisibility(VISIBLE);
        descText.setVisibility(GONE);
        mTipsText.setVisibility(GONE);
        optionText.setVisibility(GONE);
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    /**
     * 显示网络请求错误状态
     */
    @Override
    public void showNetworkError(CharSequence desc, OnClickListener onClickListener) {
        // An empty or null description falls back to the default network error text.
        if(TextUtils.isEmpty(desc)) {
            descText.setText(networkErrorText);
        } else {
            descText.setText(desc);
        }

        optionText.setText(retryLabel);
        // The listener replaces any earlier one, so only the latest retry action runs.
        optionText.setOnClickListener(onClickListener);
        setImage(noNetworkImageRes);
        this.setVisibility(VISIBLE);
        descText.setVisibility(VISIBLE);
        mTipsText.setVisibility(GONE);
        optionText.setVisibility(VISIBLE);
    }


    /**
     * 显示网络请求错误状态，按钮文字自定义
     */
    public void showNetworkErrorWithOption(CharSequence desc,CharSequence option, OnClickListener onClickListener) {
        if(TextUtils.isEmpty(desc)) {
            descText.setText(networkErrorText);
        } else {
            descText.setText(desc);
        }

        optionText.setText(option);
        optionText.setOnClickListener(onClickListener);
        setImage(noNetworkImageRes);
        this.setVisibility(VISIBLE);
        descText.setVisibility(VISIBLE);
        mTipsText.setVisibility(GONE);
        optionText.setVisibility(VISIBLE);
    }

    /**
     * 显示页面空
     */
    @Override
    public void setPageEmpty(CharSequence desc) {
        if (TextUtils.isEmpty(desc)) {
            descText.setText(noDataText);
        } else {
            descText.setText(desc);
        }
        // setPageEmpty hides the option button, so a listener set by an earlier state cannot be
        // tapped.
        setImage(noDataImageRes);
        this.setVisibility(VISIBLE);
        descText.setVisibility(VISIBLE);
        mTipsText.setVisibility(GONE);
        optionText.setVisibility(GONE);
    }

    /**
     * 文字加提示
     */
    @Override
    public void showEmptyWithTips(CharSequence desc, CharSequence mTips) {
        if (TextUtils.isEmpty(desc)) {
            descText.setText(noDataText);
        } else {
            descText.setText(desc);
        }

        // An empty tip falls back to retryTips.
        if (TextUtils.isEmpty(mTips)) {
            mTipsText.setText(retryTips);
        } else {
            mTipsText.setText(mTips);
        }
        setImage(noDataImageRes);
        this.setVisibility(VISIBLE);
        descText.setVisibility(VISIBLE);
        mTipsText.setVisibility(VISIBLE);
        optionText.setVisibility(GONE);
    }

    /**
     * 带选项的页面空
     */
    public void showEmptyWithOption(CharSequence desc, CharSequence words,OnClickListener onClickListener) {
        if (TextUtils.isEmpty(desc)) {
            descText.setText(noDataText);
        } else {
            descText.setText(desc);
        }
        setImage(noDataImageRes);

        optionText.setText(words);
        optionText.setOnClickListener(onClickListener);
        this.setVisibility(VISIBLE);
        descText.setVisibility(VISIBLE);
        mTipsText.setVisibility(GONE);
        optionText.setVisibility(VISIBLE);

    }

    /**
     * 设置没网时的状态页
     */
    @Override
    public void setNoNetworkDrawable(Drawable drawable) {
        // Takes effect on the next network error display; passing null brings back the default
        // image on that call.
        noNetworkDrawable = drawable;
    }

    /**
     * 设置没有数据时的状态页
     */
    @Override
    public void setNoDataDrawable(Drawable drawable) {
        noDataDrawable = drawable;
    }

    /**
     * 设置发生错误时的图片
     */
    @Override
    public void setErrorImage(@DrawableRes int error) {
        // Used only by the next showError call.
        errorImageRes = error;
    }

    /**
     * Always resets the image to the standard size, then shows the no-data or no-network drawable
     * and decodes and caches it on first use. Any other resource id changes only the size.
     */
    private void setImage(int eroor) {
        ViewGroup.LayoutParams pa = mPicImage.getLayoutParams();
        pa.width =imageWidth;
        pa.height = imageHeight;
        mPicImage.setLayoutParams(pa);
        if (eroor == noDataImageRes) {
            if (noDataDrawable == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),
                        noDataImageRes);
                noDataDrawable = new BitmapDrawable(bitmap);
            }

            mPicImage.setImageDrawable(noDataDrawable);
        } else if (eroor == noNetworkImageRes) {
            if (noNetworkDrawable == null) {
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(),
                        noNetworkImageRes);
                noNetworkDrawable = new BitmapDrawable(bitmap);
            }
            mPicImage.setImageDrawable(noNetworkDrawable);
        }
    }

    /**
     * Rounds to the nearest pixel; for example 275 dp at density 1.5 gives 412.5, which becomes
     * 413.
     */
    public int dpToPx(int dps) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return Math.round(dps * scale);

    }
}
