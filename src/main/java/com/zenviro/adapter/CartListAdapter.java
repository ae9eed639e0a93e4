/*
 * Drives a shopping-cart list with two row kinds, available and invalid goods, and keeps a
 * select-all icon and a total-price label that sit outside the list in step with the items'
 * selection flags. Every bind of any row reinstalls the select-all listener and rescans all items
 * to set allSelected, and binding an available row also recomputes the total from scratch. Tapping
 * a row's select box or the select-all bar flips flags on the shared goods beans and calls
 * notifyDataSetChanged, which rebinds every row so the icon and total catch up.
 */
package com.zenviro.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviro.adapter.entity.CartItem;
import com.zenviro.bean.MyCartListBean;
import com.zenviro.net.R;

import java.text.DecimalFormat;
import java.util.List;

public class CartListAdapter extends BaseMultiItemQuickAdapter<CartItem, BaseViewHolder> {

    public static final int TYPE_NORMAL = 100;
    public static final int TYPE_LOSE   = 200;
    /**
     * Shared between the select-all click handler, which flips it, and each convert call, which
     * resets it from the items' flags.
     */
    private boolean allSelected = false;
    private final TextView    tvTotalPrice;
    private final LinearLayout llSelectAll;
    private final ImageView ivSelectAll;
    /**
     * Running sum, reset and rebuilt over the whole list each time an available row is bound.
     */
    private double totalPrice;

    public CartListAdapter(@Nullable List data, TextView tvTotalPrice, LinearLayout llSelectAll, ImageView ivSelectAll) {
        super(data);
        this.tvTotalPrice = tvTotalPrice;
        this.llSelectAll = llSelectAll;
        this.ivSelectAll = ivSelectAll;
        // view type 1: available goods, view type 0: invalid goods
        addItemType(1, R.layout.item_cart_goods_un_lose);
        addItemType(0, R.layout.item_cart_goods_lose);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, final CartItem item) {
        // The handler flips allSelected and writes that value into every item, invalid ones
        // included, then rebinds the whole list.
        llSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allSelected = !allSelected;
                if(allSelected){
                    for(int i = 0; i < getData().size(); i ++){
                        MyCartListBean.CartListBean.CartDataBean.GoodsBean goodsBean = getData().get(i).getGoods();
                        goodsBean.setIsSelect(true);
                    }
                }else{
                    for(int i = 0; i < getData().size(); i ++){
                        MyCartListBean.CartListBean.CartDataBean.GoodsBean goodsBean = getData().get(i).getGoods();
                        goodsBean.setIsSelect(false);
                    }
                }
                notifyDataSetChanged();
            }
        });

        // allSelected ends true only when every item, of either type, is selected; the first
        // unselected item sets it false and stops the scan.
        for(int i = 0; i < getData().size(); i ++){
            MyCartListBean.CartListBean.CartDataBean.GoodsBean goodsBean = getData().get(i).getGoods();
            boolean isSelect = goodsBean.getIsSelect();
            if(!isSelect){
                allSelected = false;
                break;
            } else {
                allSelected = true;
            }
        }

        if (allSelected){
            ivSelectAll.setBackgroundResource(R.drawable.icon_select);
        } else {
            ivSelectAll.setBackgroundResource(R.drawable.icon_unselect);
        }

        switch (helper.getItemViewType()) {
            case 0:
                Glide.with(mContext).load(
                        item.getGoods().getGoods_image_url())
                        .apply(new RequestOptions().error(R.drawable.ic_default))
                        .into(
                                (ImageView) helper.getView(R.id.iv_photo_lose)
                        );
                helper.setText(R.id.tv_name_lose, item.getGoods().getGoods_name());
                break;
            case 1:
                // Resetting to zero and showing ¥0.00 first means the label stays at zero when no
                // available item is selected or every selected price is empty.
                totalPrice = 0;
                tvTotalPrice.setText("¥0.00");
                for(int i = 0; i < getData().size(); i ++){
                    MyCartListBean.CartListBean.CartDataBean.GoodsBean goodsBean = getData().get(i).getGoods();
                    boolean isSelect = goodsBean.getIsSelect();
                    // Selected invalid rows are skipped. Example: selected items with num 2 at
                    // "3.50" and num 1 at "10" give 7.0 + 10.0 = 17.0, shown as ¥17.00.
                    if(isSelect && getData().get(i).getItemType() == 1){
                        int num = goodsBean.getGoods_num();
                        String priceStr = goodsBean.getGoods_price();
                        // Empty price strings add nothing; any other text goes to
                        // Double.parseDouble, which throws NumberFormatException when it is not a
                        // number.
                        if(!TextUtils.isEmpty(priceStr)){
                            double price = Double.parseDouble(priceStr);
                            totalPrice += num * price;
                            DecimalFormat df = new DecimalFormat("0.00");
                            tvTotalPrice.setText("¥" + df.format(totalPrice));
                        }
                    }
                }
                helper.setText(R.id.tv_name, item.getGoods().getGoods_name());
                helper.setText(R.id.tv_price_value, item.getGoods().getGoods_price());
                helper.setText(R.id.tv_edit_buy_number, item.getGoods().getGoods_num()+"");
                ImageView ivPhoto = (ImageView) helper.getView(R.id.iv_photo);
                Glide.with(mContext).load(
                        item.getGoods().getGoods_image_url())
                        .apply(new RequestOptions().error(R.drawable.ic_default))
                        .into(ivPhoto);

                // The flag is captured at bind time, so the click below sets the opposite of what
                // this row currently displays.
                boolean isSelect = item.getGoods().getIsSelect();
                ImageView ivSelect = (ImageView) helper.getView(R.id.iv_select);
                if(isSelect){
                    ivSelect.setImageResource(R.drawable.icon_select);
                } else {
                    ivSelect.setImageResource(R.drawable.icon_unselect);
                }

                // Taps on the plus and minus views go to whatever item-child click listener is
                // registered on the adapter; they are not handled here.
                helper
                        .addOnClickListener(R.id.tv_add)
                        .addOnClickListener(R.id.tv_subtract);

                helper.getView(R.id.iv_select).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        item.getGoods().setIsSelect(!isSelect);
                        notifyDataSetChanged();
                    }
                });
                break;
        }
    }



}
