/*
 * Shows the signed-in user's shopping cart, with delete and checkout actions, and a paged
 * "recommended for you" grid when the cart is empty. onResume calls resetFlags, which asks
 * cartListVm for the cart. Every reply, including the goods list from memberVm, comes back through
 * onObjectResponse and is routed by its responType string; string replies go to onStringResponse.
 * A "cart_list" reply rebuilds cartItems and a new CartAdapter, and updateEmptyState then switches
 * between the cart views and the recommendation views. Quantity changes keep selectedItem and
 * quantity as pending state until the "cart_edit_quantity" reply applies them.
 */
package com.zenviro.frgment.home;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zenviro.adapter.GoodsListAdapter;
import com.zenviro.adapter.CartAdapter;
import com.zenviro.adapter.cart.CartSectionEntity;
import com.zenviro.base.BaseFragment;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.bean.MyCartListBean;
import com.zenviro.dialog.RemindDialogFragment;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.GoodsOrderActivity;
import com.zenviro.net.HomeActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.childviewmodel.mall.MemberVm;
import com.zenviro.viewmodel.childviewmodel.mall.MyCartListVm;
import com.zenviro.widget.AppBarStateListener;
import com.zenviro.widget.GridSpacingItemDecoration;
import com.zenviro.widget.RoundRectLayout;
import com.zenviro.widget.StatusBarHelper;

import app.click.DebouncedClickListener;
import app.session.UserSession;
import app.utils.DensityUtils;
import app.util.Logger;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CartHomeFragment extends BaseFragment {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_cart_goods_count)
    TextView tvCartGoodsCount;
    @BindView(R.id.tv_cart_del)
    TextView tvCartDel;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.rv_goods_like)
    RecyclerView rvGoodsLike;


    @BindView(R.id.al_cart)
    AppBarLayout alCart;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_bg)
    View viewBg;
    @BindView(R.id.rl_total_price)
    RelativeLayout rlTotalPrice;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.ll_no_goods)
    LinearLayout llNoGoods;
    @BindView(R.id.ll_you_like)
    LinearLayout llYouLike;

    @BindView(R.id.rl_view)
    RoundRectLayout rlView;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;

    private MyCartListVm cartListVm;
    private MemberVm memberVm;
    private CartAdapter cartAdapter;

    /**
     * Set in onActivityCreated and used by resetFlags and the back button, so both depend on the
     * host being a HomeActivity.
     */
    private HomeActivity homeActivity;

    /**
     * Replaced by a new list on each "cart_list" reply, and handed to that reply's CartAdapter, so
     * the adapter and this field share one list.
     */
    private List<CartSectionEntity> cartItems = new ArrayList<>();
    private List<GoodsListDTO.GoodsListBean> goodsLikeList = new ArrayList<>();
    private GoodsListAdapter goodsLikeAdapter;

    /**
     * Rebuilt on each order click from the selected items that pass the stock and state checks,
     * then passed to GoodsOrderActivity.
     */
    List<MyCartListBean.CartListBean.CartDataBean.GoodsBean> selectedGoods;
    /**
     * Holds the item whose quantity edit is in flight; quantity holds the value requested for it.
     * Both are read back when "cart_edit_quantity" arrives.
     */
    private CartSectionEntity selectedItem;
    private Integer quantity;

    /**
     * Recommendation page number: set to 1 when the cart is empty, 0 when it is not, raised by
     * load-more and lowered again when a goods_list request fails.
     */
    private int page = 1;

    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_cart_list;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("MyCartList", "onCreate");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        homeActivity = (HomeActivity) getActivity();
        Logger.debug("MyCartList", "onActivityCreated");
    }

    /**
     * Does nothing without a session key, so the views keep whatever state they had. When the
     * activity reports state page 3, the back arrow is shown and the title is centered; otherwise
     * the arrow is hidden and the title is left-aligned.
     */
    public void resetFlags() {
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            cartListVm.loadCartList(UserSession.getUserInfo().getKey());
            if (homeActivity.ensureStatePage() == 3) {
                tvCartGoodsCount.setGravity(Gravity.CENTER);
                ivBack.setVisibility(View.VISIBLE);
            } else {
                ivBack.setVisibility(View.GONE);
                tvCartGoodsCount.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
        }
    }

    /**
     * Only logs. Loading is driven by onResume, not by this visibility hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Logger.debug("MyCartList", "Visibletrue");
        } else {
            Logger.debug("MyCartList", "Visibletrue");
        }


    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The debounced listener keeps quick repeat taps from calling the activity's back handling
        // more than once.
        ivBack.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                homeActivity.onBackPressed();
            }
        });
        //监听AppbarLayout滑动
        alCart.addOnOffsetChangedListener(new AppBarStateListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                // The background view is toggled only while the cart has items, so the GONE state
                // that updateEmptyState sets for an empty cart is not undone by scrolling.
                if (cartItems.size()>0) {
                    if (state == State.EXPANDED) {
                        //展开状态
                        viewBg.setVisibility(View.VISIBLE);
                    } else if (state == State.COLLAPSED) {
                        //折叠状态
                        viewBg.setVisibility(View.INVISIBLE);
                    }
                }

            }
        });
        //为你推荐
        goodsLikeAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The position indexes goodsLikeList, the same list that goodsLikeAdapter was
                // built on in initData. This listener needs that adapter to exist already.
                CommodityDetailsActivity.start(context, goodsLikeList.get(position).getGoods_id());
            }
        });


        refreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request. If the request fails, onStringResponse
                // lowers it again, so the next load-more asks for the same page.
                page++;
                memberVm.loadGoodsList(page, pageSize);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Logger.debug("MyCartList", "initData");
        StatusBarHelper.adjustToolbar(getContext(), toolbar);

        cartListVm = getViewModel(MyCartListVm.class);
        bindViewModel(cartListVm);
        memberVm = getViewModel(MemberVm.class);
        bindViewModel(memberVm);
        // Pull-to-refresh is turned off, so the refresh layout is used only for loading more
        // recommendations.
        refreshLayout.setEnableRefresh(false);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(context));
        rvGoodsLike.setLayoutManager(new GridLayoutManager(context, 2));
        rvGoodsLike.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(context, 8.0F), false));
        goodsLikeAdapter = new GoodsListAdapter(goodsLikeList);
        rvGoodsLike.setAdapter(goodsLikeAdapter);


    }

    @Override
    public void onResume() {
        super.onResume();
        resetFlags();
    }

    @OnClick({R.id.tv_cart_del, R.id.btn_delete, R.id.btn_order, R.id.ll_select_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cart_del:
                // Collects the cart ids of the selected items, each followed by a comma. For
                // example, ids 12 and 15 give "12,15,", and removing the last comma gives "12,15".
                // If nothing is selected, the buffer stays empty and a toast is shown instead.
                StringBuffer buffer = new StringBuffer();
                if (cartItems!=null&&cartItems.size()>0){
                    for (CartSectionEntity item : cartItems) {
                        if (item.getGoods().getIsSelect()) {
                            buffer.append(String.valueOf(item.getGoods().getCart_id()));
                            buffer.append(",");
                        }
                    }
                    if (buffer.toString().equals("")) {
                        ToastUtils.showToast("请选择要删除的商品");
                        return;
                    }
                    buffer.deleteCharAt(buffer.lastIndexOf(","));
                    String cart_id = buffer.toString();
                    // The delete request is sent only after the dialog is confirmed. Its
                    // "cart_del" reply reloads the whole cart.
                    RemindDialogFragment.newInstance("是否删除选中商品").setListener(new RemindDialogFragment.RemindListener() {
                        @Override
                        public void onRemindConfirm(String tag, String value) {
                            cartListVm.deleteCart(cart_id);
                        }
                    }).show(getFragmentManager(), "del_goods");
                }else {
                    ToastUtils.showToast("暂无可删除的商品");
                    return;
                }


                break;
            case R.id.btn_order:
                // Only selected items are checked. One selected item with a state other than 1
                // (shown as taken off sale) or stock below 1 cancels the whole order, and the
                // goods already collected are not used.
                selectedGoods = new ArrayList<>();
                if (cartItems!=null&&cartItems.size()>0){
                    for (CartSectionEntity item : cartItems) {
                        if (item.getGoods().getIsSelect()) {
                            if (item.getGoods().getGoods_state()!=1){
                                ToastUtils.showToast("商品下架，不能购买");
                                return;
                            }
                            if (item.getGoods().getGoods_storage()<1){
                                ToastUtils.showToast("库存不足，不能购买");
                                return;
                            }
                            selectedGoods.add(item.getGoods());
                        }
                    }
                    if (selectedGoods.size() < 1) {
                        ToastUtils.showToast("请选择要购买的商品");
                        return;
                    }
                    GoodsOrderActivity.start(context, selectedGoods, 1);
                }else {
                    ToastUtils.showToast("暂无商品");
                    return;
                }

                break;
        }
    }


    /**
     * An empty cart resets paging to page 1, clears the recommendations, requests the first page
     * and shows the empty views. A cart with items hides those views and sets page to 0.
     */
    private void updateEmptyState()
    {
        if (cartItems.size() == 0) {
            page = 1;
            goodsLikeList.clear();
            goodsLikeAdapter.notifyDataSetChanged();
            memberVm.loadGoodsList(page, pageSize);
            llNoGoods.setVisibility(View.VISIBLE);
            llYouLike.setVisibility(View.VISIBLE);
            viewBg.setVisibility(View.GONE);
            rlView.setVisibility(View.GONE);
            rlBottom.setVisibility(View.GONE);
        } else {
            llNoGoods.setVisibility(View.GONE);
            llYouLike.setVisibility(View.GONE);
            viewBg.setVisibility(View.VISIBLE);
            rlView.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.VISIBLE);
            goodsLikeList.clear();
            page = 0;
        }
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // Runs for every reply type, so the load-more spinner and the loading dialog are closed
        // before the reply is routed.
        refreshLayout.finishLoadMore();
        hideLoading();
        if (responType.equals("cart_list")) {
            MyCartListBean mycartBean = (MyCartListBean) data;
            // A reply with no cart list is treated as an empty cart: the count shows 0, the items
            // are cleared and the empty state is shown.
            if (mycartBean.getCart_list() == null) {
                tvCartGoodsCount.setText("购物车(0)");
                cartItems.clear();
                updateEmptyState();
                return;
            }
            MyCartListBean.CartListBean.CartDataBean bean = mycartBean.getCart_list().getCartDataBean();
            // The count is the number of goods in the cart data bean, and each of those goods
            // becomes one row in toCartItems.
            tvCartGoodsCount.setText("购物车(" + bean.getGoods().size() + ")");
            cartItems.clear();
            cartItems = toCartItems(bean.getGoods());
            updateEmptyState();
            // A new adapter is built for each cart reply because cartItems is now a new list. The
            // adapter also gets the total-price and select-all views.
            cartAdapter = new CartAdapter(cartItems, tvTotalPrice,llSelectAll,ivSelectAll);
            rvGoodsList.setAdapter(cartAdapter);
            cartAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener(){
                @Override
                public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    final CartSectionEntity item = (CartSectionEntity) adapter.getItem(position);
                    switch (view.getId()) {
                        case R.id.tv_subtract:
                            Integer integer = item.getGoods().getGoods_num();
                            // The count can only go down while it is above 1. For example, 3 sends
                            // a request for 2, while 1 shows "cannot reduce further". The shown
                            // number changes only when the server confirms.
                            if (integer>1){
                                integer -= 1;
                            }else {
                                ToastUtils.showToast("商品不能再减少了");
                                return;
                            }
                            quantity = integer;
                            selectedItem = item;
                            showLoading(true,"");
                            cartListVm.editCartQuantity(selectedItem.getGoods().getCart_id(),quantity);
                            break;
                        case R.id.tv_add:
                            Integer integerAdd = item.getGoods().getGoods_num();
                            // The count is blocked once it reaches the stock. With stock 5, a
                            // count of 5 shows "not enough stock", while 4 sends a request for 5.
                            if (integerAdd>=item.getGoods().getGoods_storage()){
                                ToastUtils.showToast("库存不足");
                                return;
                            }
                            integerAdd += 1;
                            quantity = integerAdd;
                            selectedItem = item;
                            showLoading(true,"");
                            cartListVm.editCartQuantity(selectedItem.getGoods().getCart_id(),quantity);
                            break;
                        case R.id.iv_photo:
                            CommodityDetailsActivity.start(context,item.getGoods().getGoods_id());
                            break;
                        case R.id.iv_select:
                            // Only shows a toast and redraws the whole list.
                            ToastUtils.showToast("选中");
                            cartAdapter.notifyDataSetChanged();
                            break;
                    }
                }
            });





        } else if ("goods_list".equals(responType)) {
            GoodsListDTO dto = (GoodsListDTO) data;
            // Each page is added after the ones already loaded. A page with no goods leaves the
            // list unchanged.
            if (dto.getGoods_list().size() > 0) {
                goodsLikeList.addAll(dto.getGoods_list());
                goodsLikeAdapter.notifyDataSetChanged();
            }

        } else if (responType.equals("cart_del")) {
            ToastUtils.showToast("删除成功");
            if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
                cartListVm.loadCartList(UserSession.getUserInfo().getKey());
            }
        }else if (responType.equals("cart_edit_quantity")){
            // Writes the requested quantity into the item that was stored when the request was
            // sent, then redraws the list so the row shows the confirmed count.
            selectedItem.getGoods().setGoods_num(quantity);
            cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
        // A failed goods_list request lowers the page so load-more can try it again. For example,
        // page 3 goes back to 2. Page 1 is never lowered, which keeps the first page at 1.
        if ("goods_list".equals(responType) && page > 1) {
            page--;
        }
        refreshLayout.finishLoadMore();
        hideLoading();
    }

    /**
     * Wraps each goods bean in a section entity of type 1 and keeps the order of the list it was
     * given.
     */
    private List<CartSectionEntity> toCartItems(List<MyCartListBean.CartListBean.CartDataBean.GoodsBean> goods) {
        List<CartSectionEntity> cartItems = new ArrayList<>();
        for (MyCartListBean.CartListBean.CartDataBean.GoodsBean goodsBean : goods) {
            cartItems.add(new CartSectionEntity(1, goodsBean));
        }
        return cartItems;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
