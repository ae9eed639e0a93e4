package com.zenviro.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.h0;
import androidx.annotation.i0;

import com.zenviro.bean.SeckillBean;
import com.zenviro.net.R;
import com.zenviro.widget.RoundedCornersTransform;

import e.c.a.d_2;
import e.c.a.w.g_2;
import e.d.a.c.a.c_2;
import e.d.a.c.a.f_2;

import java.math.BigDecimal;
import java.util.List;

/**
 * Flash-sale rows show the image, prices and sold count, plus a progress bar of sold against
 * lower_limit.
 */
public class SeckillAdapter extends c_2<SeckillBean.ListBean, f_2> {

    public SeckillAdapter(@i0 List<SeckillBean.ListBean> data) {
        super(R.layout.item_seckill, data);
    }

    @Override
    protected void a(@h0 f_2 helper, SeckillBean.ListBean item) {
        helper.addOnClickListener(new int[]{R.id.tv_submit});

        d_2.with(x)
                .load(item.getImage_url())
                .apply(new g_2().error(R.drawable.ic_default_image).transform(new RoundedCornersTransform(x, 5)))
                .into((ImageView) helper.getView(R.id.iv_goods));
        helper.setText(R.id.tv_goods_title, item.getGoods_name());
        helper.setText(R.id.tv_goods_money, "￥"+item.getXianshi_price());
        helper.setText(R.id.tv_goods_discount, "￥"+item.getGoods_price() + " 店长");
        helper.setText(R.id.tv_buy_num, "已抢" + item.getYigou() + "件");

        ProgressBar progress_bar = (ProgressBar) helper.getView(R.id.progress_bar);
        // A zero limit would make the division give Infinity or NaN, which BigDecimal rejects. It
        // is replaced with 1 on the item itself.
        if(item.getLower_limit() == 0){
            item.setLower_limit(1);
        }
        // Example: 3 sold of 8 gives 37.50. The bar gets 37, and dStr strips the zeros to show
        // "37.5%". 8 of 8 shows "100%".
        double percent = new BigDecimal((double)item.getYigou() / item.getLower_limit()).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        String dStr = new BigDecimal((double)item.getYigou() / item.getLower_limit()).multiply(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
        int progress = (int)percent;
        String percentText = dStr + "%";
        progress_bar.setProgress(progress);
        helper.setText(R.id.tv_progressbar, percentText);

    }
}
