/*
 * Shows a poster holding a QR code for a share URL, plus four share actions. newInstance stores
 * the URL in the arguments, and initData reads it and starts an AsyncTask. The task encodes the QR
 * bitmap off the main thread and sets it on ivCode once done. Each share button dismisses the
 * dialog and takes a bitmap of rlPicture from its drawing cache. It hands that bitmap to the
 * PosterListener given through setPosterListener, or else to the host activity. A second
 * ButterKnife binding made in onCreateView is released in onDestroyView.
 */
package com.zenviro.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.click.DebouncedClickListener;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenviro.net.R;

public class SharePictureDialogFragment extends BaseDialogFragment {


    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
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
    @BindView(R.id.rl_picture)
    RelativeLayout rlPicture;

    /**
     * Argument key written by newInstance and read in initData.
     */
    public static String shareUrlKey = "share_url";
    public static SharePictureDialogFragment newInstance(String shareUrl) {
        SharePictureDialogFragment fragment = new SharePictureDialogFragment();
        Bundle bundle = new Bundle();
        // The value is stored with putSerializable, but it is a String, so getString in initData
        // reads it back.
        bundle.putSerializable(shareUrlKey, shareUrl);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Overrides the base class's true: this dialog closes only through the close button or a
        // share action.
        this.getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share_picture;
    }

    private String shareUrl;
    @Override
    protected void initData() {
        super.initData();
        // getArguments is non-null only when the fragment was created through newInstance;
        // otherwise this line throws NullPointerException.
        shareUrl = getArguments().getString(shareUrlKey);
        generateQrCode();
    }

    /**
     * Holds the second binding, made in onCreateView and released in onDestroyView; the base class
     * keeps its own private one.
     */
    Unbinder unbinder;

    private void generateQrCode() {
        // Captured on the main thread so the background task can load resources and convert dp
        // without touching the fragment.
        final android.content.Context context = getContext();
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
               // 生成二维码
                Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo);
               // Encodes shareUrl at 88dp converted to pixels for this device, in colour #333333,
               // with the logo bitmap; the result may be null.
               return cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(shareUrl,
                        cn.bingoogolapple.qrcode.core.BGAQRCodeUtil.dp2px(context, 88.0F), Color.parseColor("#333333"), logoBitmap);


            }
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // Once the view is unbound, ivCode is null, so a result that arrives after the
                // view is destroyed is dropped.
                if (bitmap != null && ivCode != null) {
                    ivCode.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }
    @Override
    protected void initListener() {
        super.initListener();
        // The empty listener makes the bottom panel clickable, so taps on it are consumed and do
        // nothing.
        llBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
                // The bitmap comes from the view's drawing cache, so it shows rlPicture as
                // currently laid out, including the QR code if it is loaded.
                rlPicture.buildDrawingCache();
                Bitmap bitmap = rlPicture.getDrawingCache();
                PosterListener listener ;
                // A listener set through setPosterListener takes precedence. Otherwise the object
                // from getActivity() is cast, which throws ClassCastException unless it implements
                // PosterListener.
                if (posterListener == null) {
                    listener = (PosterListener) getActivity();
                }else {
                    listener = posterListener;
                }
                if (listener != null) {
                    listener.onWechatFriendShare(bitmap);
                }
            }
        });
        // Same flow as the friend share, but ends in onWechatSpaceShare.
        llWxSpace.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getDialog().dismiss();
                rlPicture.buildDrawingCache();
                Bitmap bitmap = rlPicture.getDrawingCache();
                PosterListener listener ;
                if (posterListener == null) {
                    listener = (PosterListener) getActivity();
                }else {
                    listener = posterListener;
                }
                if (listener != null) {
                    listener.onWechatSpaceShare(bitmap);
                }
            }
        });
        // Same flow, ending in onQqShare.
        llQq.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getDialog().dismiss();
                rlPicture.buildDrawingCache();
                Bitmap bitmap = rlPicture.getDrawingCache();
                PosterListener listener ;
                if (posterListener == null) {
                    listener = (PosterListener) getActivity();
                }else {
                    listener = posterListener;
                }
                if (listener != null) {
                    listener.onQqShare(bitmap);
                }
            }
        });
        // Same flow, ending in onSaveImage; saving is left to the listener.
        llSave.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                getDialog().dismiss();
                rlPicture.buildDrawingCache();
                Bitmap bitmap = rlPicture.getDrawingCache();
                PosterListener listener ;
                if (posterListener == null) {
                    listener = (PosterListener) getActivity();
                }else {
                    listener = posterListener;
                }
                if (listener != null) {
                    listener.onSaveImage(bitmap);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base class inflates getLayoutId() into rootView; that view is bound again here.
        View view = super.onCreateView(inflater,container,savedInstanceState);
        // This second binding is released in onDestroyView. The base class's binding is released
        // separately in onDestroy.
        unbinder = ButterKnife.bind(this,view);
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the @BindView fields are null, which the null check in the QR task's
        // onPostExecute relies on.
        unbinder.unbind();
    }

    /**
     * Returns this so it can be chained after newInstance; a listener set here is used instead of
     * the host activity.
     */
    public SharePictureDialogFragment setPosterListener(PosterListener posterListener) {
        this.posterListener = posterListener;
        return this;
    }

    private PosterListener posterListener;

    /**
     * Each callback receives the poster bitmap taken from rlPicture when the matching button was
     * tapped.
     */
    public interface PosterListener {
        public void onWechatFriendShare(Bitmap bitmap);

        public void onQqShare(Bitmap bitmap);

        public void onWechatSpaceShare(Bitmap bitmap);

        public void onSaveImage(Bitmap bitmap);
    }

}
