/*
 * Builds the home screen: a nine-tab pager of product category pages inside a scroll view, with
 * entry points to search and news. Past a scroll threshold the title bar switches from a
 * transparent, white-icon style to a solid one. initData requests the invitation URL, which
 * arrives through onResponseData; until it is stored, tapping the code icon only shows a toast.
 * With a URL, that tap opens a share-picture dialog whose callbacks send the returned bitmap to
 * WeChat as an image message, or save it to a file and share it to QQ. onActivityResult hands
 * results back to the Tencent SDK so QQ outcomes reach ShareListener.
 */
package com.zenviro.frgment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.zenviro.adapter.PagerFragmentAdapter;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.InvitationUrlBean;
import com.zenviro.dialog.SharePictureDialogFragment;
import com.zenviro.net.LoginActivity;
import com.zenviro.net.MyNewsActivity;
import com.zenviro.net.R;
import com.zenviro.net.SearchActivity;
import com.zenviro.viewmodel.childviewmodel.mall.InvitationVm;
import com.zenviro.widget.MyNestedScrollView;

import common.lib.account.UserSession;
import common.lib.util.click.ViewClickListener;
import app.share.ShareListener;
import app.util.ImageUtils;
import app.utils.DensityUtils;
import common.lib.util.tools.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomePageFragment extends BaseFragment {
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.sv_viewpager)
    MyNestedScrollView svViewpager;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.iv_home_news)
    ImageView ivHomeNews;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    private Home1Fragment home1Fragment;
    private FruitsFragment fruitsFragment;
    private FoodFragment foodFragment;
    private FoodIngredientsFragment foodIngredientsFragment;
    private DailyUseFragment dailyUseFragment;
    private BeautyDressingFragment beautyDressingFragment;
    private MotherBodyFragment motherBodyFragment;
    private ChildLookFragment childLookFragment;
    private OtherFragment otherFragment;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Both flags start true so the first scroll event applies tab colors in either direction.
     * After that, each flag is cleared when its style is applied and set again when the other
     * style is applied, so tab colors change only when the scroll position crosses the threshold.
     */
    private boolean tabDarkApplied = true;
    private boolean tabLightApplied = true;
    private IWXAPI wxApi;
    private Tencent tencent;
    /**
     * Empty until an "index" response arrives in onResponseData; the code-icon click tests it for
     * emptiness before opening the share dialog.
     */
    private String inviterUrl;
    private InvitationVm invitationVm;
    /**
     * Side length in pixels of the square thumbnail attached to WeChat messages; the source is
     * scaled to 150 x 150 without keeping its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    private static String shareImageName = "qq_share_img.png";
    /**
     * Set by saveShareImage and read right afterwards by shareImageToQQ, so it only holds a path
     * once an image has been saved.
     */
    private static File shareDir;
    private static final int PERMISSION_REQUEST_CODE = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_change;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Observing the view model routes its responses, including the inviter URL, to
        // onResponseData.
        invitationVm = getViewModel(InvitationVm.class);
        observeViewModelWithLifecycle(invitationVm);
        home1Fragment = new Home1Fragment();
        fruitsFragment = new FruitsFragment();
        foodFragment = new FoodFragment();
        foodIngredientsFragment = new FoodIngredientsFragment();
        dailyUseFragment = new DailyUseFragment();
        beautyDressingFragment = new BeautyDressingFragment();
        motherBodyFragment = new MotherBodyFragment();
        childLookFragment = new ChildLookFragment();
        otherFragment = new OtherFragment();
        // The nine fragments are listed in the same order as the nine titles given to the adapter
        // with a count of 9, so adding or removing a page means changing all three together.
        fragments.add(home1Fragment);
        fragments.add(fruitsFragment);
        fragments.add(foodFragment);
        fragments.add(foodIngredientsFragment);
        fragments.add(dailyUseFragment);
        fragments.add(beautyDressingFragment);
        fragments.add(motherBodyFragment);
        fragments.add(childLookFragment);
        fragments.add(otherFragment);
        PagerFragmentAdapter titleViewPagerAdapter = new PagerFragmentAdapter(getChildFragmentManager(), 9,
                Arrays.asList("热卖", "生鲜水果", "精选食品", "优质食材", "日用百货", "个护美妆", "安心母婴", "儿童读物", "海量优选"), fragments, context);
        viewpager.setAdapter(titleViewPagerAdapter);
        viewpager.setCurrentItem(0);
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(0);
        // Both tab text states and the indicator start white to match the transparent title style
        // shown at scroll position 0.
        tabLayout.setTabTextColors(getResources().getColor(R.color.white_colors),
                getResources().getColor(R.color.white_colors));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white_colors));
        // A limit of 9 covers every other page of the nine, so once a page fragment is created it
        // is not torn down when switching tabs.
        viewpager.setOffscreenPageLimit(9);
        viewpager.setCurrentItem(0);

        // The WeChat and QQ handles created here are used later by shareImageToWX and
        // shareImageToQQ, and both need an attached activity at this point.
        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initListeners() {
        super.initListeners();

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, SearchActivity.class));
            }
        });
        ivHomeNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing user, or a user with a null key, is treated as logged out and sent to
                // login instead of the news screen.
                if (UserSession.getUser() == null || UserSession.getUser().getKey() == null) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else {
                    startActivity(new Intent(context, MyNewsActivity.class));
                }

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // switch the title bar between transparent and solid style once scrolled past 100dp
        svViewpager.setScrollChangedListener(new MyNestedScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY) {
                // With a threshold of, say, 300 px, a scrollY of 300 or more gives the solid style
                // and 299 or less the transparent one. Background and icons are reset on every
                // scroll event; only the tab colors are guarded by the flags.
                if (scrollY >= DensityUtils.dp2px(context, 100)) {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.white_colors));
                    llSearch.setBackground(getResources().getDrawable(R.drawable.shape_search_gray));
                    ivCode.setImageResource(R.drawable.icon_invitation_code_black);
                    ivHomeNews.setImageResource(R.drawable.icon_home_news_black);
                    if (tabLightApplied) {
                        tabLightApplied = false;
                        tabDarkApplied = true;
                        tabLayout.setTabTextColors(getResources().getColor(R.color.text_colors),
                                getResources().getColor(R.color.text_black_colors));
                        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.text_red_title));
                    }
                } else if (scrollY < DensityUtils.dp2px(context, 100)) {
                    llTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
                    llSearch.setBackground(getResources().getDrawable(R.drawable.shape_search_white));
                    ivCode.setImageResource(R.drawable.icon_invitation_code);
                    ivHomeNews.setImageResource(R.drawable.icon_home_news);
                    if (tabDarkApplied) {
                        tabDarkApplied = false;
                        tabLightApplied = true;
                        tabLayout.setTabTextColors(getResources().getColor(R.color.white_colors),
                                getResources().getColor(R.color.white_colors));
                        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white_colors));
                    }
                }
            }
        });

        ivCode.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // inviterUrl stays empty until the invitation response arrives, so this click
                // shows a toast and opens no dialog.
                if (TextUtils.isEmpty(inviterUrl)) {
                    ToastUtil.show("请登录");
                    return;
                }
                SharePictureDialogFragment dialogFragment = SharePictureDialogFragment.newInstance(inviterUrl);
                dialogFragment.setShareCallback(new SharePictureDialogFragment.ShareCallback() {
                    @Override
                    public void onShareWeChat(Bitmap bitmap) {
                        // The number becomes the WeChat request scene: 0 for this WeChat callback,
                        // 1 for the moments callback below.
                        shareImageToWX(bitmap, 0);
                    }

                    @Override
                    public void onShareMoments(Bitmap bitmap) {
                        shareImageToWX(bitmap, 1);
                    }

                    @Override
                    public void onShareQQ(Bitmap bitmap) {
                        // Writing the image file needs storage permission. When it is missing, the
                        // permission request is made and this call ends, so the bitmap is neither
                        // saved nor sent.
                        int permission = ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permission != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                            Manifest.permission.READ_EXTERNAL_STORAGE},
                                    PERMISSION_REQUEST_CODE);
                        } else {
                            shareImageToQQ(bitmap);
                        }
                    }
                });
                dialogFragment.show(getFragmentManager(), "");
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the inviter URL request; its result is stored by onResponseData under the "index"
        // source.
        invitationVm.loadInviterUrl();
    }


    /**
     * Sends bmp as a WeChat image message with a 150 x 150 thumbnail; shareNum 0 selects scene 0
     * and any other value scene 1. The source bitmap is recycled here, so callers must not use it
     * afterwards.
     */
    private void shareImageToWX(Bitmap bmp, int shareNum) {
        WXImageObject imgObj = new WXImageObject(bmp);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The thumbnail must be made before the recycle on the next line, since a recycled bitmap
        // can no longer be read.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        bmp.recycle();
        msg.thumbData = ImageUtils.bmpToByteArray(thumbBmp, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives each request a transaction id of "img" followed by the current millisecond count.
        req.transaction = buildTransaction("img");
        req.message = msg;
        if (shareNum == 0) {
            req.scene = 0;
        } else {
            req.scene = 1;
        }
        wxApi.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type yields just the millisecond count; otherwise the type is prefixed, so "img"
        // and 1234 give "img1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Saves the bitmap to a file first because this QQ image share passes a local file path rather
     * than the bitmap.
     */
    private void shareImageToQQ(Bitmap bitmap) {
        Bundle params = new Bundle();
        saveShareImage(bitmap);
        // Builds the path by joining shareDir's path and the name directly, the same way
        // saveBitmapFile does, so the check tests the file just written. If it is absent, a toast
        // is shown and nothing is shared.
        if (!new File(shareDir.getPath() + shareImageName).exists()) {
            ToastUtil.show("图片保存失败");
            return;
        }
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", shareDir.getPath() + shareImageName);
        params.putString("appName", "picture");
        // ShareListener receives the outcome; results that come back through onActivityResult are
        // passed to a new ShareListener there.
        tencent.shareToQQ(getActivity(), params, new ShareListener(getActivity()));
    }

    /**
     * Chooses external storage when it is mounted and the data directory otherwise, then ensures a
     * Mallbox/data folder exists under it. It stores that folder in shareDir and writes bm there
     * under the PNG-named share image.
     */
    public static void saveShareImage(Bitmap bm) {
        resetFlags();
        // falls back to the data directory when external storage is not mounted
        if (resetFlags()) {
            shareDir = Environment.getExternalStorageDirectory();
        } else {
            shareDir = Environment.getDataDirectory();
        }
        shareDir = new File(shareDir.getPath() + "/Mallbox/data/");
        // Anything at this path that is not a directory, such as a plain file, is deleted before
        // the folders are created; delete on a missing path just returns false.
        if (!shareDir.isDirectory()) {
            shareDir.delete();
            shareDir.mkdirs();
        }
        if (!shareDir.exists()) {
            shareDir.mkdirs();
        }
        saveBitmapFile(shareDir.getPath(),
               shareImageName,
                bm);
    }


    /**
     * Writes bitmap to dirpath joined directly with imgName, replacing any existing file. The
     * format follows the name's extension, case-insensitive: "png" is written at quality 100,
     * "jpg" or "jpeg" at 75. Any other or missing extension leaves an empty file, since the stream
     * is opened before the check.
     */
    public static void saveBitmapFile(String dirpath, String imgName, Bitmap bitmap) {
        File filedir = new File(dirpath);
        if (!filedir.exists()) {
            filedir.mkdirs();
        }
        File file = new File(dirpath + imgName);
        // Deleting first means an earlier share image is not left at this path if opening the
        // stream fails.
        if (file.exists()) {
            file.delete();
        }

        FileOutputStream fileOutputStream = null;

        try {
            fileOutputStream = new FileOutputStream(file);
            String filename = imgName;
            if (filename != null && !"".equals(filename)) {
                int splitIndex = filename.lastIndexOf(".");
                // The dot must exist and not be the last character: "a.png" gives "png", while
                // "a." or "a" matches no format.
                if (splitIndex != -1 && splitIndex + 1 < filename.length()) {
                    String fileType = filename.substring(splitIndex + 1).toLowerCase();
                    if ("png".equals(fileType)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } else if ("jpg".equals(fileType) || "jpeg".equals(fileType)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, fileOutputStream);
                    }
                }
            }

        } catch (FileNotFoundException e) {
            // Only a failure to open the file is caught here; the caller detects failure by
            // checking whether the file exists.
            e.printStackTrace();
        } finally {
            // Closing in finally runs whether or not compress wrote anything, and a close error is
            // only logged.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns true only when the external storage state is exactly mounted; a read-only mount
     * counts as not mounted.
     */
    public static boolean resetFlags() {
        String state = Environment.getExternalStorageState();
        boolean flag = state.equals(Environment.MEDIA_MOUNTED);
        return flag;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the Tencent SDK with a new ShareListener before the normal
        // handling, so QQ share outcomes are reported.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener(getActivity()));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResponseData(String slotId, String responFrom, Object result) {
        super.onResponseData(slotId, responFrom, result);
        // Only "index" responses that carry a result are taken as the invitation payload and cast
        // to InvitationUrlBean; responses from any other source are ignored here.
        if (responFrom.equals("index") && result != null) {
            InvitationUrlBean urlBean = (InvitationUrlBean) result;
            inviterUrl = urlBean.getInviter_url();
        }
    }
}
