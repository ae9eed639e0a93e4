/*
 * Builds a seasonal-fruit shopping screen. A banner carousel sits above one RecyclerView that
 * stacks three vlayout sections: a five-icon grid menu, a promotion block with two tappable
 * images, and a paged goods list. initViews binds the views and subscribes to GoodsListVm.
 * onAfterInit wires the back button and load-more. initData configures the banner, puts the
 * sections into a DelegateAdapter and requests the first page. Each goods page arrives in
 * onObjectResponse, which appends it to the shared goodsList and resizes the goods section, so
 * pages only accumulate and nothing here clears them.
 */
package com.zenviro.net;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import app.util.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zenviro.base.BaseViewHolder;
import com.zenviro.base.Screen;
import com.zenviro.base.SingleLayoutAdapter;
import com.zenviro.bean.GoodsClassListBean;
import com.zenviro.image.BannerGlideImageLoader;
import com.zenviro.viewmodel.childviewmodel.mall.GoodsListVm;
import com.zenviro.widget.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 时令水果
 */
public class FruitsInSeasonActivity extends Screen implements View.OnClickListener {
    private RecyclerView recyclerView;
    private RelativeLayout backLayout;
    private Toolbar toolbar2;
    private SmartRefreshLayout refreshLayout;
    private Banner banner;
    private GoodsListVm goodsListVm;
    private SingleLayoutAdapter goodsAdapter;
    /**
     * Backs the goods section and only grows, by appending each non-empty response page; its size
     * is pushed into goodsAdapter after every append.
     */
    private List<GoodsClassListBean.GoodsListBean> goodsList;

    /**
     * Parallel to menuIcons: the menu section binds five items and reads both arrays at the same
     * position, so each array needs at least five entries in matching order.
     */
    String[] menuTitles = {"今日特价", "热销爆款", "食在当季", "热带食品", "基地直采"};
    int[] menuIcons = {R.drawable.icon_friut_orange, R.drawable.icon_strawberry, R.drawable.icon_apple, R.drawable.icon_pineapple, R.drawable.icon_lemon};

    /**
     * Page number of the latest goods request, starting at 1; the load-more handler raises it
     * before asking for the next page, and nothing here lowers it again.
     */
    private int page = 1;
    /**
     * Also serves as the full-page threshold: a response with fewer goods than this switches off
     * further load-more.
     */
    private int pageSize = 10;
    private int classId = 769;//水果id


    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_fruits_in_season);
        banner = findViewById(R.id.bn_fruit_banner);
        recyclerView = findViewById(R.id.recyclerView);
        backLayout = findViewById(R.id.rl_back);
        toolbar2 = findViewById(R.id.toolbar);
        refreshLayout = findViewById(R.id.refreshLayout);
        StatusBarHelper.setToolbarPadding(this,toolbar2);
        goodsList = new ArrayList<>();
        goodsListVm = getViewModel(GoodsListVm.class);
        // Registers this screen with GoodsListVm before initData sends the first loadGoodsList
        // request.
        observeViewModel(goodsListVm);
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        backLayout.setOnClickListener(this);
        // Only load-more is active here, and there is no refresh handler, so the accumulated list
        // is never reset on this screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, so the first load-more after the initial
                // page asks for page 2, and later ones ask for 3, 4 and so on.
                page++;
                goodsListVm.loadGoodsList(classId, page, pageSize);
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        ensureStatePage();
        VirtualLayoutManager manager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(pool);
        // This dedicated pool keeps up to ten detached views of item type 0 for reuse within this
        // list.
        pool.setMaxRecycledViews(0, 10);

        // Five columns, so the five menu entries fill exactly one row.
        GridLayoutHelper menuHelper = new GridLayoutHelper(5);

        // The 5 passed here matches the five titles and icons that the binder indexes by position,
        // which starts from 0 within this section.
        SingleLayoutAdapter menuAdapter = new SingleLayoutAdapter(FruitsInSeasonActivity.this, menuHelper, R.layout.vlayout_menu, 5, 1) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                holder.setText(R.id.tv_menu_title_home, menuTitles[position] + "");
                holder.setImageResource(R.id.iv_menu_home, menuIcons[position]);

                holder.getView(R.id.ll_menu_home).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the first entry navigates, opening GoodListActivity without any
                        // extras; every entry, including the first, then shows its own title as a
                        // toast.
                        if(position==0){
                            startActivity(new Intent(FruitsInSeasonActivity.this,GoodListActivity.class));
                        }
                        ToastUtils.showToast(menuTitles[position]);
                    }
                });
            }
        };


        // Holds the two promotion images, whose click handlers only show the toast text 1 or 2.
        SingleLayoutAdapter promotionAdapter = new SingleLayoutAdapter(FruitsInSeasonActivity.this, new LinearLayoutHelper(), R.layout.vlayout_friut_promotion, 1, 2) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                ImageView ivPromotion1 = (ImageView) holder.getView(R.id.iv_promotion_1);
                ImageView ivPromotion2 = (ImageView) holder.getView(R.id.iv_promotion_2);

                ivPromotion1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToast("1");
                    }
                });
                ivPromotion2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToast("2");
                    }
                });
            }

        };

        /**
         * 商品列表
         */

        goodsAdapter = new SingleLayoutAdapter(this, new LinearLayoutHelper(), R.layout.item_offer_goods, goodsList.size(), 4) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
                super.onBindViewHolder(holder, position);
                // Position is this section's own index, so it maps straight into goodsList; the
                // adapter is built with goodsList.size(), which is zero at creation, and
                // onObjectResponse later updates it through setItemCount.
                final GoodsClassListBean.GoodsListBean bean = goodsList.get(position);
                ConstraintLayout clGoods = (ConstraintLayout) holder.getView(R.id.cl_goods);
                ImageView ivGoods = (ImageView) holder.getView(R.id.iv_goods);
                TextView tvGoodsTitle = (TextView) holder.getView(R.id.tv_goods_title);
                TextView tvGoodsDetail = (TextView) holder.getView(R.id.tv_goods_detail);
                TextView tvGoodsSold = (TextView) holder.getView(R.id.tv_goods_sold);
                TextView tvGoodsMoney = (TextView) holder.getView(R.id.tv_goods_money);
                TextView tvGoodsMarketPrice = (TextView) holder.getView(R.id.tv_goods_market_price);
                tvGoodsTitle.setText(bean.getGoods_name());
                tvGoodsDetail.setText(bean.getGoods_jingle());
                // Sold count and prices are appended to fixed prefixes by string concatenation, so
                // a price of 12.5 shows as ￥12.5 and the market price is drawn struck through.
                tvGoodsSold.setText("已售 " + bean.getGoods_salenum());
                tvGoodsMoney.setText("￥" + bean.getGoods_price());
                //中划线
                tvGoodsMarketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvGoodsMarketPrice.setText("￥" + bean.getGoods_marketprice());
                // Glide shows ic_default_image until the product image loads, and the request
                // follows this activity's lifecycle.
                Glide.with(FruitsInSeasonActivity.this)
                        .load(bean.getGoods_image_url())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.ic_default_image))
                        .into(ivGoods);
                clGoods.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the item again at click time, using the position captured when the
                        // row was bound, then opens the details screen with its goods id.
                        CommodityDetailsActivity.start(FruitsInSeasonActivity.this,goodsList.get(position).getGoods_id());

                    }
                });
            }
        };

        DelegateAdapter delegateAdapter = new DelegateAdapter(manager, true);
        // Sections are laid out in the order they are added: menu, then promotions, then goods.
        delegateAdapter.addAdapter(menuAdapter);
        delegateAdapter.addAdapter(promotionAdapter);
        delegateAdapter.addAdapter(goodsAdapter);
        recyclerView.setAdapter(delegateAdapter);

        // The loading indicator shown here is hidden by onObjectResponse when the first page
        // arrives.
        showLoading(true, "");
        goodsListVm.loadGoodsList(classId, page, pageSize);
    }

    /**
     * Configures the banner from six fixed image addresses loaded through BannerGlideImageLoader;
     * start() is called only after images, loader, animation, timing and indicator are set, so the
     * carousel begins with those settings.
     */
    private void ensureStatePage() {

//设置banner图片
        List<String> list = new ArrayList<>();
        list.add("http://img0.imgtn.bdimg.com/it/u=165039840,1521855090&fm=26&gp=0.jpg");
        list.add("http://img5.imgtn.bdimg.com/it/u=2473513433,2529356704&fm=26&gp=0.jpg");
        list.add("http://img4.imgtn.bdimg.com/it/u=2145116977,3742188763&fm=26&gp=0.jpg");
        list.add("http://img5.imgtn.bdimg.com/it/u=1503090511,1769043190&fm=26&gp=0.jpg");
        list.add("http://img4.imgtn.bdimg.com/it/u=4215327506,2234283864&fm=26&gp=0.jpg");
        list.add("http://img5.imgtn.bdimg.com/it/u=1438042393,2826460726&fm=26&gp=0.jpg");
       //设置内置样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        //设置图片加载器
        banner.setImageLoader(new BannerGlideImageLoader());
        // Six addresses give six slides, and the delay set below is in milliseconds, so each slide
        // shows for three seconds before auto-play moves on.
        banner.setImages(list);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        /*设置是否自动轮播*/
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        /*开始轮播*/
        banner.start();
        // The click handler only shows the clicked slide's position in a toast.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ToastUtils.showToast("banner点击了" + position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back container is registered with this listener, so the single case closes the
        // screen.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        // The spinner and any pending load-more are closed before the type check, so neither stays
        // open when the response is not a goods list.
        hideLoading();
        refreshLayout.finishLoadMore();
        if (responType.equals("goods_list")) {
            GoodsClassListBean bean = (GoodsClassListBean) data;
            // An empty page adds nothing; a non-empty one is appended and the section's item count
            // updated before notifying, since the section shows only as many rows as it has been
            // told.
            if (bean.getGoods_list().size() > 0) {
                goodsList.addAll(bean.getGoods_list());
                goodsAdapter.setItemCount(goodsList.size());
                goodsAdapter.notifyDataSetChanged();
            }

            // With pageSize 10, a page of 7 goods is appended and then stops further load-more; a
            // full page of 10 keeps it on, and an empty page that follows then stops it.
            if (bean.getGoods_list().size() < pageSize) {
                refreshLayout.setNoMoreData(true);
            }
        }
    }
}
