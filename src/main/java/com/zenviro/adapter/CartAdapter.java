/*
 * Renders shopping-cart goods as two row kinds, view type 1 for purchasable goods and 0 for
 * invalid ones, and keeps three outside views in step: the total price label, the select-all area
 * and its icon. Selection lives in each goods bean's isSelect flag. Tapping a row's check or the
 * select-all area flips those flags and calls notifyDataSetChanged, so every bind re-derives the
 * select-all icon and the total from the whole list. Add, subtract and photo taps reach the
 * hosting screen as child clicks.
 */
package com.zenviro.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenviro.adapter.cart.CartSectionEntity;
import com.zenviro.bean.MyCartListBean;
import com.zenviro.net.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.List;

public class CartAdapter extends BaseMultiItemQuickAdapter<CartSectionEntity, BaseViewHolder> {
    /**
     * Tracks whether every goods item is selected. Each bind recomputes it, and the select-all tap
     * flips it.
     */
    private boolean allSelected = false;
    private final TextView totalPriceView;
    private final LinearLayout selectAllLayout;
    private final ImageView selectAllIcon;
    public final static int TYPE_FIRST=100;
    public final static int TYPE_SECOND=200;

    private double totalPrice;
    /**
     * The three views belong to the hosting screen, and the adapter only writes into them. Layouts
     * are mapped to item types 1 and 0 here, so each CartSectionEntity must report one of these.
     */
    public CartAdapter(@Nullable List data,TextView tvTotalPrice,LinearLayout llSelectAll,ImageView ivSelectAll) {

        super( data);

        this.totalPriceView=tvTotalPrice;
        this.selectAllLayout=llSelectAll;
        this.selectAllIcon=ivSelectAll;
        this.addItemType(1, R.layout.item_cart_goods_un_lose);
        this.addItemType(0, R.layout.item_cart_goods_lose);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CartSectionEntity item) {
        //全选控制
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allSelected=!allSelected;
                if(allSelected){
                    for(int i=0;i<getData().size();i++){
                        MyCartListBean.CartListBean.CartDataBean.GoodsBean goodsBean=getData().get(i).getGoods();
                        goodsBean.setIsSelect(true);
                    }
                }else{
                    for(int i=0;i<getData().size();i++){
                        MyCartListBean.CartListBean.CartDataBean.GoodsBean goodsBean=getData().get(i).getGoods();
                        goodsBean.setIsSelect(false);
                    }
                }
                notifyDataSetChanged();
            }
        });
        // The loop stops at the first unselected goods; for example, flags true, false, true give
        // false after the second item. With an empty list it never runs, and allSelected keeps its
        // last value.
        for(int i=0;i<getData().size();i++){
            MyCartListBean.CartListBean.CartDataBean.GoodsBean goodsBean=getData().get(i).getGoods();
            boolean isSelect=goodsBean.getIsSelect();
            if(!isSelect){
                allSelected=false;
                break;
            }else {
                allSelected=true;
            }
        }
        if(allSelected){
            selectAllIcon.setBackgroundResource(R.drawable.icon_select);
        }else{
            selectAllIcon.setBackgroundResource(R.drawable.icon_unselect);
        }
        switch (helper.getItemViewType()) {
            case 0://失效
                Glide.with(mContext)
                        .load(item.getGoods().getGoods_image_url())
                        .apply(new RequestOptions().error(R.drawable.ic_default))
                        .into((ImageView) helper.getView(R.id.iv_photo_lose));
                helper.setText(R.id.tv_name_lose, item.getGoods().getGoods_name());
                break;
            case 1:
                // Each time a purchasable row binds, the total is rebuilt over all rows, not just
                // this one. The label resets first, so nothing selected shows ¥0.00.
                totalPrice = 0;
                totalPriceView.setText("¥0.00");
                for(int i=0;i<getData().size();i++){
                    MyCartListBean.CartListBean.CartDataBean.GoodsBean goodsBean=getData().get(i).getGoods();
                    boolean isSelect=goodsBean.getIsSelect();
                    if(isSelect){
                        // Quantity is capped at stock: 5 ordered with 3 in storage counts as 3, so
                        // a price of 12.50 adds 37.50. Rows with an empty price string are
                        // skipped.
                        int num=Math.min(Integer.valueOf(goodsBean.getGoods_num()), goodsBean.getGoods_storage());
                        String priceStr=goodsBean.getGoods_price();
                        if(!TextUtils.isEmpty(priceStr)){
                            double price=Double.parseDouble(priceStr);
                            totalPrice+=num*price;
                            DecimalFormat df = new DecimalFormat("0.00");
                            totalPriceView.setText("¥"+df.format(totalPrice));
                        }
                    }
                }
                String goodsname;
                goodsname = item.getGoods().getGoods_name();
                // Any state other than 1 replaces the goods name with a fixed off-shelf notice,
                // while the price and quantity still show.
                if(1!= item.getGoods().getGoods_state()){
                    goodsname = "该商品已经下架";
                }
                helper.setText(R.id.tv_name, goodsname);
                helper.setText(R.id.tv_price_value, item.getGoods().getGoods_price());

                // This is the same stock cap used for the total, so the shown quantity matches
                // what was priced.
                int buynum = item.getGoods().getGoods_num();
                if(item.getGoods().getGoods_storage() < item.getGoods().getGoods_num()){
                    buynum = item.getGoods().getGoods_storage();
                }
                helper.setText(R.id.tv_edit_buy_number, Integer.toString(buynum));
                ImageView ivPhoto = (ImageView)helper.getView(R.id.iv_photo);
                Glide.with(mContext)
                        .load(item.getGoods().getGoods_image_url())
                        .apply(new RequestOptions().error(R.drawable.ic_default))
                        .into(ivPhoto);



                // The flag is captured at bind time. The tap writes its inverse, and the full
                // refresh then rebinds the icon.
                final boolean isSelect=item.getGoods().getIsSelect();
                ImageView ivSelect= (ImageView) helper.getView(R.id.iv_select);
                if(isSelect){
                    ivSelect.setImageResource(R.drawable.icon_select);
                }else{
                    ivSelect.setImageResource(R.drawable.icon_unselect);
                }
                helper.addOnClickListener(new int[]{R.id.tv_add})
                        .addOnClickListener(new int[]{R.id.tv_subtract})
                        .addOnClickListener(new int[]{R.id.iv_photo});
                //对勾选择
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
