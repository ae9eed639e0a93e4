/*
 * Shows an invite screen: it loads a list of share images into a ViewPager and lets the user save
 * the current page or send it to WeChat. The page URL comes in through the start intent. It is
 * handed to the pager adapter together with the image list when the "getxuanimages" reply arrives.
 * Each button captures the page currently shown as a bitmap. No button does anything until that
 * reply has created the adapter.
 */
package com.zenviro.net;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenviro.adapter.SharePicPagerAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.SharePicBean;
import com.zenviro.viewmodel.childviewmodel.mall.SharePicVm;
import com.zenviro.widget.ShareImageUtil;
import com.zenviro.widget.BitmapUtils;
import com.zenviro.widget.StatusBarHelper;

import app.utils.DensityUtils;
import app.util.ToastUtils;
import app.common.util.ImageSaver;


import java.util.ArrayList;
import java.util.List;

public class ShareWxPicActivity extends Screen {

    /**
     * Intent extra key that start uses to pass the URL; initViews reads it once.
     */
    public static String SHARE_URL_EXTRA = "share_url";
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_save_pic)
    LinearLayout llSavePic;
    @BindView(R.id.ll_wx_space)
    LinearLayout llWxSpace;
    @BindView(R.id.ll_wx_friend)
    LinearLayout llWxFriend;
    private SharePicVm sharePicVm;
    private String shareUrl;
    private SharePicPagerAdapter picAdapter;
    private IWXAPI wxApi;
    private Bitmap secondBitmap;
    private Bitmap thirdBitmap;
    private Bitmap firstBitmap;
    /**
     * Holds the image list. Replies are appended to it rather than replacing it, so a repeated
     * reply would add the same entries again.
     */
    List<SharePicBean.AdvListBean> advList = new ArrayList<>();
    private int initialPage = 1;

    /**
     * Opens the screen from any context, passing the URL to be used by the share images.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, ShareWxPicActivity.class);
        intent.putExtra(SHARE_URL_EXTRA, url);
        context.startActivity(intent);
    }


    @Override
    protected void initViews() {
        super.initViews();
        setContentLayout(R.layout.activity_share_wx_pic);
        setTitleText("邀请好友");
        StatusBarHelper.setupToolbar(this, toolbar);
        StatusBarHelper.setTransparent(this);
        ButterKnife.bind(this);
        sharePicVm = getViewModel(SharePicVm.class);
        observeViewModel(sharePicVm);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        //接收url
        if (getIntent() != null) {
            shareUrl = getIntent().getStringExtra(SHARE_URL_EXTRA);
        }
        // The loading indicator stays until a reply of either kind arrives.
        showLoading(true, "");
        sharePicVm.loadShareImages();
    }

    @OnClick({R.id.ll_save_pic, R.id.ll_wx_space, R.id.ll_wx_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_save_pic:
                // Saving needs the storage permission. Without it, this tap only requests the
                // permission (code 1) and shows a toast explaining why; nothing is saved.
                if (ContextCompat.checkSelfPermission(ShareWxPicActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    // The adapter exists only after a non-empty image list has
                                    // arrived.
                                    if (picAdapter == null) break;
                                    View picView = picAdapter.getCurrentView();
                                    // A null capture is skipped silently; only a real bitmap leads
                                    // to a success or failure toast.
                                    Bitmap bitmap = BitmapUtils.captureView(picView);
                                    if(bitmap!=null) {
                                        ToastUtils.showToast(ImageSaver.saveBitmap(ShareWxPicActivity.this, bitmap) ? "保存成功" : "图片保存失败");
                                    }

                } else {
                    ActivityCompat.requestPermissions(ShareWxPicActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                                    com.luck.picture.lib.tools.ToastUtils.s(ShareWxPicActivity.this, getString(R.string.picture_jurisdiction));
                }
                break;
            case R.id.ll_wx_space:
                // Sharing does not check the storage permission; it only needs the adapter and a
                // captured bitmap.
                if (picAdapter == null) break;
                View spaceView = picAdapter.getCurrentView();
                Bitmap spaceBitmap = BitmapUtils.captureView(spaceView);
                if(spaceBitmap!=null) {
                    //分享到朋友圈
                    ShareImageUtil.shareBitmap(spaceBitmap, 1, wxApi);
                }

                break;
            case R.id.ll_wx_friend:
                if (picAdapter == null) break;
                View friendView = picAdapter.getCurrentView();
                Bitmap friendBitmap = BitmapUtils.captureView(friendView);
                if(friendBitmap!=null) {
                    //分享到朋友
                    ShareImageUtil.shareBitmap(friendBitmap, 0, wxApi);
                }

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (thirdBitmap != null) {
            thirdBitmap.recycle();
        }
        if (secondBitmap != null) {
            secondBitmap.recycle();
        }
        if (firstBitmap != null) {
            firstBitmap.recycle();
        }
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        hideLoading();
        if (responType.equals("getxuanimages")) {
//        //获取分享图片列表
            SharePicBean bean = (SharePicBean) data;
            List<SharePicBean.AdvListBean> beanList = bean.getAdv_list();
            // An empty list leaves picAdapter null, so all three buttons do nothing.
            if(beanList.size()>0){
                advList.addAll(beanList);
                // Leaves a 40 dp gap between pages.
                viewpager.setPageMargin(DensityUtils.dpToPx(ShareWxPicActivity.this, 40));
                picAdapter = new SharePicPagerAdapter(ShareWxPicActivity.this, advList, shareUrl);
                viewpager.setAdapter(picAdapter);
                // Keeps up to three pages on each side of the current one alive instead of
                // rebuilding them.
                viewpager.setOffscreenPageLimit(3);
            }

        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        // An error reply only clears the loading indicator; the pager stays empty.
        hideLoading();
    }
}
