/*
 * Builds an order evaluation form with one row per ordered goods item: goods details, optional
 * after-sale and logistics buttons, a text box, a star rating and a nested picture grid. Row input
 * lives in three lists indexed by adapter position: pictures in selectLists, text in contentList
 * and ratings in ratingList. setOrderList sizes these lists to the item count and must run before
 * rows bind, since the last two start null. EvaluateActivity supplies the add-picture callback and
 * hosts the preview.
 */
package com.zenviro.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zenviro.bean.OrderInfoBeanDTO;
import com.zenviro.net.EvaluateActivity;
import com.zenviro.net.R;
import com.zenviro.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluateAdapter extends BaseQuickAdapter<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean, BaseViewHolder> {


    /**
     * Both flags are read only while binding, so setAfterSaleAndLogistics has to come before rows
     * bind or be followed by a refresh.
     */
    private boolean showAfterSale;
    private boolean showLogistics;
    /**
     * Holds one picture list per row; the same outer list is handed to every PicSelectAdapter, so
     * the add callback sees all rows.
     */
    private List<List<LocalMedia>> selectLists = new ArrayList<>();
    /**
     * Null until setOrderList runs; afterTextChanged writes the row's full text at its adapter
     * position.
     */
    public ArrayList<String> contentList;//记录每个评论文字
    public ArrayList<Integer> ratingList;//记录每个评分
    private final EvaluateActivity activity;
    /**
     * Reassigned on every bind, so it refers to the grid adapter of the most recently bound row.
     */
    private PicSelectAdapter picAdapter;

    public OrderEvaluateAdapter(@Nullable List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> data, EvaluateActivity context) {
        super(R.layout.item_order_details_goods_evluate, data);
        this.activity = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderInfoBeanDTO.OrderInfoBean.GoodsListBean item) {


        getData().get(helper.getAdapterPosition());

        // addOnClickListener routes taps on the button to the adapter's child-click listener; a
        // hidden button gets no registration.
        if (showAfterSale) {
            helper.setVisible(R.id.tv_after_sale, true);
            helper.addOnClickListener(new int[]{R.id.tv_after_sale});
        } else {
            helper.setVisible(R.id.tv_after_sale, false);
        }
        if (showLogistics) {
            helper.setVisible(R.id.tv_logistics, true);
            helper.addOnClickListener(new int[]{R.id.tv_logistics});
        } else {
            helper.setVisible(R.id.tv_logistics, false);
        }
        // A refund of "0" reads 退换售后 and any other value reads 售后中; a null refund leaves the label
        // as it was.
        if (item.getRefund() != null) {
            if (item.getRefund().equals("0")) {
                helper.setText(R.id.tv_after_sale, "退换售后");
            } else {
                helper.setText(R.id.tv_after_sale, "售后中");
            }
        }

        EditText edContent = helper.getView(R.id.ed_content);
        edContent.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is stored, not just the change, and its length drives the
                // counter, e.g. 12 characters show "12/500".
                String s1 = edContent.getText().toString();
                contentList.set(helper.getAdapterPosition(), s1);
                helper.setText(R.id.tv_content_count, s1.length() + "/500");
            }

        });

        RatingBar idRatingbar1 = helper.getView(R.id.id_ratingbar1);
        idRatingbar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                // A rating of 0 is skipped, so the row keeps its last positive value; the float is
                // truncated, e.g. 3.5 is stored as 3.
                if (ratingCount > 0) {
                    ratingList.set(helper.getAdapterPosition(), (int)ratingCount);

                }
            }
        });


        helper.setText(R.id.tv_goods_detail, item.getGoods_name());
        helper.setText(R.id.tv_price, "¥" + item.getGoods_price() + "");
        helper.setText(R.id.tv_num, "x" + item.getGoods_num() + "");
        Glide.with(mContext).load(item.getImage_url())
                .apply(new RequestOptions().error(R.drawable.ic_default)).into((ImageView) helper.getView(R.id.iv_goods));


        RecyclerView recyclerView = helper.getView(R.id.recycler);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 4, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);//九宫格


        // A new PicSelectAdapter is created on every bind and receives this row's position, so its
        // add tile tells the activity's callback which row to fill.
        picAdapter = new PicSelectAdapter(activity, activity.pickImageCallback, helper.getAdapterPosition(), selectLists);
        // The row's list is passed by reference, so deletions inside the grid change selectLists
        // directly.
        List<LocalMedia> selectList = selectLists.get(helper.getAdapterPosition());
        picAdapter.setSelectList(selectList);
        picAdapter.setSelectMax(4);
        recyclerView.setAdapter(picAdapter);

        picAdapter.setOnItemClickListener((position, v) -> {
            // The preview opens only when the row has pictures; the position indexes selectList
            // because the add tile is always last.
            if (selectList.size() > 0) {
                com.luck.picture.lib.PictureSelector.create(activity)
                        .themeStyle(R.style.picture_white_style)
                        .openExternalPreview(position, selectList);
            }
        });

    }


    public void setAfterSaleAndLogistics(boolean show, boolean Logistics) {
        showAfterSale = show;
        showLogistics = Logistics;
    }

    /**
     * Replaces one row's picture list and rebinds every row, which builds new grids that show it;
     * picPosition must lie within the list or set throws IndexOutOfBoundsException.
     */
    public void updatePicList(List<LocalMedia> selectList, int picPosition) {
        selectLists.set(picPosition, selectList);
        notifyDataSetChanged();
    }



    /**
     * orderList must not be null, since its size is read. Each row starts with an empty picture
     * list, empty text and a rating of 0; rows bind on a later layout pass, so the lists are ready
     * by then.
     */
    public void setOrderList(List<OrderInfoBeanDTO.OrderInfoBean.GoodsListBean> orderList) {
        setNewData(orderList);
        selectLists = new ArrayList<>(orderList.size());
        ratingList = new ArrayList<>(orderList.size());
        contentList = new ArrayList<>(orderList.size());
        for (int i = 0; i < orderList.size(); i++) {
            List<LocalMedia> selectList = new ArrayList<>();
            selectLists.add(selectList);
            contentList.add( "");
            ratingList.add( 0);
        }
    }

}
