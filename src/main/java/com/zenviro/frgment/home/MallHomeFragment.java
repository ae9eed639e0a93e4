/*
 * Runs the mall home screen: a title bar with search, messages and invitation-code buttons sits
 * above a tab strip and a ViewPager of product pages. initView creates the two view models, the
 * fixed first page and the WeChat and QQ API handles, and initData then asks for the category
 * list. The "index" response to that request builds one page and one tab per category after the
 * first page. Between onActivityCreated and onDestroyView, EventBus events recolor the title bar
 * as the content scrolls and update the unread-message badge. The invitation icon loads an invite
 * URL that opens the poster screen, and the helpers can share a bitmap to WeChat directly or to QQ
 * through a saved image file.
 */
package com.zenviro.frgment.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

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
import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.bean.InvitationUrlBean;
import com.zenviro.bean.ScroViewBean;
import com.zenviro.bean.UserInfo;
import com.zenviro.frgment.home.mall.IndexMallHomeFragment;
import com.zenviro.frgment.home.mall.PageMallHomeFragment;
import com.zenviro.net.LoginActivity;
import com.zenviro.net.MyNewsActivity;
import com.zenviro.net.R;
import com.zenviro.net.SearchActivity;
import com.zenviro.net.ShareWxPicActivity;
import com.zenviro.viewmodel.childviewmodel.mall.InvitationVm;
import com.zenviro.viewmodel.childviewmodel.mall.ListClassVm;

import app.click.DebouncedClickListener;
import app.session.UserSession;
import app.share.ShareListener;
import app.utils.DensityUtils;
import app.util.ImageUtils;
import app.util.LoginChecker;
import app.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页-商城
 */
public class MallHomeFragment extends BaseFragment {

    /**
     * Edge length in pixels of the square WeChat thumbnail, so a non-square image is stretched to
     * 150x150.
     */
    private static final int THUMB_SIZE = 150;
    private static final int SCENE_TIMELINE = 1;
    /**
     * Name that saveShareImage writes and shareToQQ reads back; its ".png" extension makes
     * saveBitmap choose PNG.
     */
    private static String SHARE_IMAGE_NAME = "qq_share_img.png";
    /**
     * Static and set only by saveShareImage, so it stays null until the first save; shareToQQ
     * calls the save before it reads this field.
     */
    private static File shareImageDir;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.iv_home_news)
    ImageView ivHomeNews;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_home_news_count)
    TextView tvNewsCount;
    /**
     * Pager pages in tab order: indexFragment at position 0, then the category pages appended in
     * onObjectResponse.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private IndexMallHomeFragment indexFragment;
    /**
     * Holds only the category pages, so pager position p maps to pageFragments.get(p - 1).
     */
    private List<PageMallHomeFragment> pageFragments;
    /**
     * Starting both flags as true lets the first scroll event on either side of the threshold set
     * the tab colors, and after that colors change only when the threshold is crossed. For
     * example, an event below it clears isTitleTransparent and sets isTitleColored, so the next
     * event above it applies dark tabs exactly once.
     */
    private boolean isTitleTransparent = true, isTitleColored = true;
    private IWXAPI wxApi;
    private Tencent tencentApi;
    private ClassifyGoodsBean classifyGoodsBean;
    private ListClassVm listClassVm;
    private InvitationVm invitationVm;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page_change;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here; onDestroyView unregisters, so events reach this fragment only between
        // the two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);

        listClassVm = getViewModel(ListClassVm.class);
        bindViewModel(listClassVm);

        invitationVm = getViewModel(InvitationVm.class);
        bindViewModel(invitationVm);

        // Added before any category page so the fixed page always occupies position 0.
        indexFragment = new IndexMallHomeFragment();
        fragments.add(indexFragment);
        pageFragments = new ArrayList<>();

        wxApi = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID", false);
        tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity().getApplicationContext());
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initListeners() {
        super.initListeners();

        llSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SearchActivity.class));
            }
        });

        ivHomeNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
                    startActivity(new Intent(context, MyNewsActivity.class));
                } else {
                    LoginActivity.start2(context, 0);
                }
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 and any out-of-range position reset the index page; position 2 resets
                // pageFragments.get(1).
                if (position > 0 && position <= pageFragments.size()) {
                    pageFragments.get(position - 1).resetFlags();
                } else {
                    indexFragment.resetFlags();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ivCode.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Runs only for a logged-in user; the result arrives in onObjectResponse, which
                // opens the poster screen.
                if (LoginChecker.ensureLoggedIn(context)) {
                    invitationVm.loadInviterIndex();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The category list comes back through onObjectResponse with type "index", which then
        // builds the pager.
        listClassVm.loadDefaultClass();
    }

    /**
     * 图片分享微信
     *
     * @param flag 分享目标场景，通过req.scene进行设置 0[聊天界面] 1[朋友圈]
     */
    private void shareBitmapToWx(final Bitmap bmp, int flag) {
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // 设置缩略图
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
        // The thumbnail is created first because it needs bmp's pixels; after this line the
        // caller's bitmap is recycled and must not be used again.
        bmp.recycle();
        msg.thumbData = ImageUtils.toByteArray(thumbBmp, true);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("img"); // transaction字段用
        // 于唯一标识一个请求
        req.message = msg;
        // A flag of 0 sends to a chat and any other value sends to the timeline, which
        // SCENE_TIMELINE (1) selects.
        if (flag == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        wxApi.sendReq(req);
    }

    /**
     * 构造transaction字段的唯一标识
     */
    private String buildTransactionId(final String type) {
        // Returns the type followed by the current milliseconds, or only the milliseconds when
        // type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void shareToQQ(Bitmap bitmap) {
        final Bundle params = new Bundle();
        // The image is written first and the check below uses the same path string saveBitmap
        // builds (directory path plus name, with no separator added), so a failed write shows a
        // toast and stops the share.
        saveShareImage(bitmap);
        if (!new File(shareImageDir.getPath() + SHARE_IMAGE_NAME).exists()) {
            ToastUtils.showToast("图片保存失败");
            return;
        }
        params.putInt("req_type", 5);
        params.putString("imageLocalUrl", shareImageDir.getPath() + SHARE_IMAGE_NAME);
        params.putString("appName", "picture");
        // The share result comes back through onActivityResult, which forwards it to Tencent.
        tencentApi.shareToQQ(getActivity(), params, new ShareListener(getActivity()));
    }

    public static void saveShareImage(Bitmap bm) {
        hasSdCard();
        if (hasSdCard()) {
            // The base directory is external storage when it is mounted and the data directory
            // otherwise.
            shareImageDir = Environment.getExternalStorageDirectory();
        } else {
            shareImageDir = Environment.getDataDirectory();
        }
        shareImageDir = new File(shareImageDir.getPath() + "/MallApp/data/");
        // A plain file at this path is deleted so the directory chain can be created; the next
        // check retries the creation if the path still does not exist.
        if (!shareImageDir.isDirectory()) {
            shareImageDir.delete();
            shareImageDir.mkdirs();
        }
        if (!shareImageDir.exists()) {
            shareImageDir.mkdirs();
        }
        // getPath() has no trailing slash, so saveBitmap appends the file name directly to the
        // path string.
        saveBitmap(shareImageDir.getPath(), SHARE_IMAGE_NAME, bm);
    }


    public static void saveBitmap(String savePath, String bitName, Bitmap mBitmap) {
        File file = new File(savePath);
        //判断文件夹是否存在，如果不存在则创建文件夹
        if (!file.exists()) {
            file.mkdirs();
        }
        // Deleting any earlier file makes each save replace the previous share image instead of
        // adding to it.
        File f = new File(savePath + bitName);
        if (f.exists()) {
            f.delete();
        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            // The format comes from the extension. For "qq_share_img.png" the last dot is at index
            // 12, so the extension is "png" and the image is written as PNG. "jpg" or "jpeg" gives
            // JPEG at quality 75, and any other name leaves the new file empty.
            if (bitName != null && !"".equals(bitName)) {
                int index = bitName.lastIndexOf(".");
                if (index != -1 && index + 1 < bitName.length()) {
                    String ex = bitName.substring(index + 1).toLowerCase();
                    if ("png".equals(ex)) {
                        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                    } else if ("jpg".equals(ex) || "jpeg".equals(ex)) {
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fOut);
                    }
                }
            }

        } catch (FileNotFoundException e) {
            // Only FileNotFoundException is caught; the finally block closes the stream whether or
            // not compression ran.
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean hasSdCard() {
        // Returns true only when the external storage state is MEDIA_MOUNTED.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);   //判断sd卡是否存在
        if (sdCardExist) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing the result to Tencent lets ShareListener receive the outcome of a QQ share
        // started from this fragment.
        Tencent.onActivityResultData(requestCode, resultCode, data, new ShareListener(getActivity()));
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Both view models answer with type "index", and the runtime class of data tells the
        // category list apart from the invitation URL.
        if (responType.equals("index")) {
            if (data.getClass().getName().equals(ClassifyGoodsBean.class.getName())) {
                classifyGoodsBean = (ClassifyGoodsBean) data;
                // The titles match fragments one for one: "热卖" labels the index page, and each
                // category adds its gc_name next to its page.
                List<String> sa = new ArrayList<>();
                sa.add("热卖");
                for (ClassifyGoodsBean.ClassListBean clb : classifyGoodsBean.getClass_list()) {
                    PageMallHomeFragment pmhf = PageMallHomeFragment.newInstance(clb);
                    pageFragments.add(pmhf);
                    fragments.add(pmhf);
                    sa.add(clb.getGc_name());
                }
                PagerFragmentAdapter adapter = new PagerFragmentAdapter(getChildFragmentManager(),
                        sa.size(), sa, fragments, context);
                viewpager.setAdapter(adapter);
                tabLayout.setupWithViewPager(viewpager);
                tabLayout.setTabMode(XTabLayout.MODE_SCROLLABLE);
                tabLayout.setTabTextColors(getResources().getColor(R.color.white_colors),
                        getResources().getColor(R.color.white_colors));
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white_colors));
                // A limit equal to the page count keeps every page alive, so switching tabs never
                // recreates a page.
                viewpager.setOffscreenPageLimit(sa.size());
                viewpager.setCurrentItem(0);
            } else if (responType.equals("index") && data != null) {
                // Any other non-null data is cast to InvitationUrlBean; an empty or null URL shows
                // the binding requirement instead of opening the poster.
                String url = ((InvitationUrlBean) data).getInviter_url();
                if (TextUtils.isEmpty(url)) {
                    ToastUtils.showToast("邀请人必须绑定手机与微信");
                } else {
                    // 跳转分享海报页面
                    ShareWxPicActivity.start(context, url);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onMyCartApiEvent(ScroViewBean scroViewBean) {

        // The 100dp threshold is converted to pixels for the scroll offset. At or above it the bar
        // turns white with dark icons, and below it the bar turns transparent with light icons.
        // Background and icons are reset on every event, while the tab colors follow the flags.
        if (scroViewBean.getScroviewY() >= DensityUtils.dp2px(context, 100.0F)) {
            llTitle.setBackgroundColor(getResources().getColor(R.color.white_colors));
            llSearch.setBackground(getResources().getDrawable(R.drawable.shape_search_gray));
            ivCode.setImageResource(R.drawable.icon_invitation_code_black);
            ivHomeNews.setImageResource(R.drawable.icon_home_news_black);
            if (isTitleColored) {
                isTitleColored = false;
                isTitleTransparent = true;
                tabLayout.setTabTextColors(getResources().getColor(R.color.text_colors),
                        getResources().getColor(R.color.text_black_colors));
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.text_red_title));
            }
        } else if (scroViewBean.getScroviewY() < DensityUtils.dp2px(context, 100.0F)) {
            llTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            llSearch.setBackground(getResources().getDrawable(R.drawable.shape_search_white));
            ivCode.setImageResource(R.drawable.icon_invitation_code);
            ivHomeNews.setImageResource(R.drawable.icon_home_news);
            if (isTitleTransparent) {
                isTitleTransparent = false;
                isTitleColored = true;
                tabLayout.setTabTextColors(getResources().getColor(R.color.white_colors),
                        getResources().getColor(R.color.white_colors));
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white_colors));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoApiEvent(UserInfo userInfo) {
        // message_count is a string that is parsed as an integer; a non-numeric value throws
        // NumberFormatException after the text is set.
        String mc = userInfo.getMember_info().getMessage_count();
        tvNewsCount.setText(mc);
        if (Integer.parseInt(mc) == 0) {
            // INVISIBLE hides a zero count but keeps the badge's space in the layout.
            tvNewsCount.setVisibility(View.INVISIBLE);
        } else {
            tvNewsCount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The check lets this method run safely even if registration in onActivityCreated never
        // happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
