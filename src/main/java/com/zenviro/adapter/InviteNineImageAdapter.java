/*
 * Fills a grid of invite tiles, each with a picture, a selection checkbox and a QR code for the
 * invite URL given once at construction. For a tile with an image URI, convert loads the picture
 * with Glide and copies the bean's select flag onto the checkbox's selected state. Taps on either
 * the checkbox or the picture toggle the checkbox and the bean together, so the bean keeps what
 * the tile shows. It then starts a background task that encodes the shared invite URL into a QR
 * bitmap for that tile.
 */
package com.zenviro.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;

import com.zenviro.bean.NineImgBean;
import com.zenviro.net.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class InviteNineImageAdapter extends BaseQuickAdapter<NineImgBean, com.chad.library.adapter.base.BaseViewHolder> {

    /**
     * One URL is used for every tile, so all tiles carry the same QR content.
     */
    private String inviteUrl;
    private List<String> imageUrls = new ArrayList<>();
    public InviteNineImageAdapter(@Nullable List<NineImgBean> data,String invitate_url) {
        super(R.layout.item_picture_nine, data);
        this.inviteUrl = invitate_url;
    }

    @Override
    protected void convert(@NonNull com.chad.library.adapter.base.BaseViewHolder helper, NineImgBean item) {
        ImageView img = (ImageView) helper.getView(R.id.iv_img);
        ImageView ivCode = (ImageView) helper.getView(R.id.iv_code);

        int position = helper.getPosition();
        // With an empty image URI, the tile is cleared: no picture or listeners, the checkbox shows
        // the bean's state, and no QR is built.
        if (!TextUtils.isEmpty(item.getImgUri())) {
            com.bumptech.glide.Glide.with(mContext)
                    .load(item.getImgUri())
                    .apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.ic_default_image))
                    .into(img);

            // 用于选择的checkbox
            CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_img);
            // The choice is carried by the selected state, not the checked state. It is set again
            // on every bind because a recycled view keeps the previous tile's state.
            if (item.isSelect()) {
                checkBox.setSelected(true);
            } else {
                checkBox.setSelected(false);
            }
            // Listeners are replaced on each bind, so a recycled view only toggles the bean it is
            // bound to now.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox.isSelected()) {
                        checkBox.setSelected(false);
                        item.setSelect(false);
                    } else {
                        checkBox.setSelected(true);
                        item.setSelect(true);
                    }
                }
            });
            // A tap on the picture toggles the same flag as a tap on the checkbox.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkBox.isSelected()) {
                        checkBox.setSelected(false);
                        item.setSelect(false);
                    } else {
                        checkBox.setSelected(true);
                        item.setSelect(true);
                    }
                }
            });

            loadQrCode(ivCode);
        } else {
            // Clearing the Glide request stops an earlier load from landing in this recycled view.
            com.bumptech.glide.Glide.with(mContext).clear(img);
            img.setImageDrawable(null);
            img.setOnClickListener(null);
            CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_img);
            checkBox.setSelected(item.isSelect());
            checkBox.setOnClickListener(null);
        }
    }

    /**
     * Decodes the logo and encodes the QR off the main thread, then sets the bitmap in
     * onPostExecute on the main thread; a null result leaves the view unchanged.
     */
    private void loadQrCode(ImageView ivode) {
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                Bitmap logoBitmap = BitmapFactory.decodeResource(
                        mContext.getResources(), R.mipmap.logo);

                // The QR is sized at 18dp converted to pixels and drawn in dark gray with the app
                // logo.
                return cn.bingoogolapple.qrcode.zxing.QRCodeEncoder.syncEncodeQRCode(inviteUrl, BGAQRCodeUtil.dp2px(mContext, 18),
                        Color.parseColor("#666666"), logoBitmap);
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    ivode.setImageBitmap(bitmap);
                }
            }
        }.execute();
    }

}
