/*
 * Lets the user share a set of images shown in a grid. newInstance stores a comma-separated image
 * list and an invitation URL. initData splits the list, turns each non-empty entry into a
 * NineImgBean marked as selected, and shows the beans in a three-column RecyclerView through
 * InviteNineImageAdapter. The friend, space and QQ buttons each dismiss the dialog and append
 * every bean whose isSelect() is true at tap time to selectedImgList. They pass that list to the
 * NinePosterListener from setPosterListener, or else to the host activity.
 */
package com.zenviro.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DebouncedClickListener;
import app.config.ApiUrls;
import butterknife.BindView;

import com.zenviro.adapter.InviteNineImageAdapter;
import com.zenviro.bean.GoodsDetailsBean;
import com.zenviro.bean.NineImgBean;
import com.zenviro.net.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SharePictureNineDialogFragment extends BaseDialogFragment {

    @BindView(R.id.rv_material_pic)
    RecyclerView rvMaterialPic;
    @BindView(R.id.rl_picture)
    LinearLayout rlPicture;
    @BindView(R.id.ll_wx_friend)
    LinearLayout llWxFriend;
    @BindView(R.id.ll_wx_space)
    LinearLayout llWxSpace;
    @BindView(R.id.ll_qq)
    LinearLayout llQq;
    @BindView(R.id.ll_save)
    LinearLayout llSave;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_close)
    ImageView ivClose;


    private NinePosterListener posterListener;

    public static String goodsDetailsKey = "goods_details";
    public static String memberIdKey = "member_id";
    public static String imgListKey = "img_list";
    /**
     * Key for the invitation URL, which is passed on to the grid adapter.
     */
    public static String invitateUrlKey = "invitate_url";

    /**
     * imgListStr must be non-null, because initData splits it without a null check.
     */
    public static SharePictureNineDialogFragment newInstance(String imgListStr, String url) {
        SharePictureNineDialogFragment fragment = new SharePictureNineDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(imgListKey, imgListStr);
        bundle.putString(invitateUrlKey, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    private GoodsDetailsBean goodsDetails;
    private Bitmap posterBitmap;
    private int imgPosition;
    private String shareUrl = "https://www.pgyer.com/YOUR_APP_ID";
    private String invitateUrl;
    private String productDetailUrl = ApiUrls.wapBase + "tmpl/product_detail.html?";

    private List<NineImgBean> imgList = new ArrayList<>();
    /**
     * Filled by the share handlers from imgList; it is not cleared between taps.
     */
    private List<NineImgBean> selectedImgList = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        // Overrides the base class's true: the dialog closes only through the close button or a
        // share action.
        this.getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_picture_nine;
    }

    @Override
    protected void initData() {
        super.initData();

        // Requires arguments set by newInstance; a missing bundle or a null list throws
        // NullPointerException.
        String img_list = getArguments().getString(imgListKey);
        invitateUrl = getArguments().getString(invitateUrlKey);

        // For example, "a.jpg,,b.jpg," splits into ["a.jpg", "", "b.jpg"], because String.split
        // drops trailing empty strings; the check below skips the empty middle entry, leaving two
        // beans.
        String[] imgstr = img_list.split(",");
        Arrays.asList(imgstr);
        for (int i = 0; i < imgstr.length; i++) {
            if (!TextUtils.isEmpty(imgstr[i])) {
                NineImgBean bean = new NineImgBean();
                // Every image starts out selected, so sharing right away includes all of them.
                bean.setSelect(true);
                bean.setImgUri(imgstr[i]);
                imgList.add(bean);
            }
        }

        // Three columns, so nine images fill a 3×3 grid.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        rvMaterialPic.setLayoutManager(layoutManager);
        // The adapter is given the imgList instance itself, along with the invitation URL.
        InviteNineImageAdapter sharePictureNineAdapter = new InviteNineImageAdapter(imgList, invitateUrl);
        rvMaterialPic.setAdapter(sharePictureNineAdapter);
    }

    @Override
    protected void initListener() {
        super.initListener();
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

                // Collects the beans that are selected at the moment of the tap, in grid order.
                for (int i = 0; i < imgList.size(); i++) {
                    if (imgList.get(i).isSelect()) {
                        selectedImgList.add(imgList.get(i));
                    }
                }
                NinePosterListener listener;
                // setPosterListener takes precedence. Otherwise the object from getActivity() must implement
                // NinePosterListener, or the cast throws ClassCastException.
                if (posterListener == null) {
                    listener = (NinePosterListener) getActivity();
                } else {
                    listener = posterListener;
                }
                if (listener != null) {
                    listener.onWechatFriendShare(selectedImgList);
                }
            }
        });
        // Same flow as the friend share, but ends in onWechatSpaceShare.
        llWxSpace.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getDialog().dismiss();
                for (int i = 0; i < imgList.size(); i++) {
                    if (imgList.get(i).isSelect()) {
                        selectedImgList.add(imgList.get(i));
                    }
                }
                NinePosterListener listener;
                if (posterListener == null) {
                    listener = (NinePosterListener) getActivity();
                } else {
                    listener = posterListener;
                }
                if (listener != null) {
                    listener.onWechatSpaceShare(selectedImgList);
                }
            }
        });
        // Same flow, ending in onQqShare.
        llQq.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getDialog().dismiss();
                for (int i = 0; i < imgList.size(); i++) {
                    if (imgList.get(i).isSelect()) {
                        selectedImgList.add(imgList.get(i));
                    }
                }
                NinePosterListener listener;
                if (posterListener == null) {
                    listener = (NinePosterListener) getActivity();
                } else {
                    listener = posterListener;
                }
                if (listener != null) {
                    listener.onQqShare(selectedImgList);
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
     * Returns this so it can be chained after newInstance; a listener set here is used instead of
     * the host activity.
     */
    public SharePictureNineDialogFragment setPosterListener(NinePosterListener posterListener) {
        this.posterListener = posterListener;
        return this;
    }

    /**
     * Each callback receives the beans that were selected when the matching button was tapped.
     */
    public interface NinePosterListener {
        public void onWechatFriendShare(List<NineImgBean> selectedImgList);

        public void onQqShare(List<NineImgBean> selectedImgList);

        public void onWechatSpaceShare(List<NineImgBean> selectedImgList);
    }

}
