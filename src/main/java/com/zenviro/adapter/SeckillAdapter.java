/*
 * Binds flash-sale goods rows: a rounded image, the name, the sale and regular prices, the count
 * bought, and a progress bar of bought against the bean's lower limit. Taps on the submit button
 * reach the hosting screen as child clicks.
 */
package com.zenviro.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.bean.SeckillBean;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

public class SeckillAdapter extends BaseQuickAdapter<SeckillBean.ListBean, BaseViewHolder> {

    public SeckillAdapter(@Nullable List<SeckillBean.ListBean> data) {
        super(R.layout.item_seckill, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SeckillBean.ListBean item) {
        helper.addOnClickListener(new int[]{R.id.tv_submit});

        Glide.with(mContext)
                .load(item.getImage_url())
                .apply(new RequestOptions().error(R.drawable.ic_default_image).transform(new RoundedCornersTransform(mContext, 5)))
                .into((ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_goods_title, item.getGoods_name());
        helper.setText(R.id.tv_goods_money, "￥"+item.getXianshi_price());
        helper.setText(R.id.tv_goods_discount, "￥"+item.getGoods_price() + " 店长");
        helper.setText(R.id.tv_buy_num, "已抢" + item.getYigou() + "件");

        ProgressBar progress_bar = (ProgressBar) helper.getView(R.id.progress_bar);
        // A zero limit is replaced with 1 on the bean itself, which keeps the ratio below finite.
        // The BigDecimal constructor throws on infinity or NaN.
        if(item.getLower_limit() == 0){
            item.setLower_limit(1);
        }
        // The value is bought divided by limit, times 100, rounded half-up to two places. With 3
        // bought of 8 this gives 37.50, and the cast below sets the bar to 37.
        double percent = new BigDecimal((double)item.getYigou() / item.getLower_limit()).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        // This is the same value with trailing zeros stripped, so the label reads 37.5% rather
        // than 37.50%, and 50.00 reads 50%.
        String dStr = new BigDecimal((double)item.getYigou() / item.getLower_limit()).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        int progress = (int)percent;
        String percentText = dStr + "%";
        progress_bar.setProgress(progress);
        helper.setText(R.id.tv_progressbar, percentText);

    }
}
