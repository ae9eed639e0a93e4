/*
 * Builds the mall home screen as one RecyclerView split into four vlayout sections: an image
 * banner, a four-cell menu grid, a single row of zone shortcuts, and a two-column goods grid.
 * initView finds the views, and initListeners wires the search bar and pull-to-refresh. initData
 * creates the view model and the sections, then asks the view model for goods and banner images.
 * Results come back through onObjectResponse, keyed by a response-type string, which refills the
 * shared goodsList or bannerImages field and rebinds the matching section. Every response, object
 * or string, stops the refresh spinner.
 */
package com.zenviro.frgment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.zenviro.base.BaseFragment;
import com.zenviro.base.BaseViewHolder;
import com.zenviro.base.SingleLayoutAdapter;
import com.zenviro.bean.GoodsListDTO;
import com.zenviro.bean.HomeImagesBean;
import com.zenviro.image.BannerGlideImageLoader;
import com.zenviro.net.AssembleActivity;
import com.zenviro.net.CommodityDetailsActivity;
import com.zenviro.net.CooperationZoneActivity;
import com.zenviro.net.CouponActivity;
import com.zenviro.net.DailyUseActivity;
import com.zenviro.net.FruitsInSeasonActivity;
import com.zenviro.net.GoodClassifyActivity;
import com.zenviro.net.LocalProductActivity;
import com.zenviro.net.NeedBuyActivity;
import com.zenviro.net.R;
import com.zenviro.net.SearchActivity;
import com.zenviro.net.TopGoodsActivity;
import com.zenviro.net.WarmZoneActivity;
import com.zenviro.viewmodel.childviewmodel.mall.HomeVm;
import com.zenviro.widget.StatusBarHelper;

import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout searchLayout;
    private Toolbar toolbar;
    private Banner banner;
    /**
     * Set in initData. The refresh listener calls it, so a pull must not happen before initData
     * has run.
     */
    private HomeVm homeVm;
    /**
     * Kept as a field so onObjectResponse can change its item count when new goods arrive.
     */
    private SingleLayoutAdapter goodsAdapter;

    /**
     * Backing list for the goods grid. The adapter reads it by position, so its size must match
     * the item count given to goodsAdapter.
     */
    private List<GoodsListDTO.GoodsListBean> goodsList;

    /**
     * Parallel to menuIcons: index i gives the title and icon of menu cell i, for the four cells
     * of the menu section.
     */
    String[] menuTitles = new String[]{"时令水果", "新鲜食材", "日用百货", "休闲食品"};
    int[] tabIcons = new int[]{R.drawable.ic_tian_mao, R.drawable.ic_tian_mao, R.drawable.ic_tian_mao, R.drawable.ic_tian_mao, R.drawable.ic_tian_mao};
    int[] menuIcons = new int[]{R.drawable.icon_fruit, R.drawable.icon_home_foods, R.drawable.icon_home_store, R.drawable.icon_home_snacks};
    int[] areaImages = new int[]{R.drawable.item1};
    /**
     * Banner image addresses. Replaced with a new list on each home-images response, and read by
     * the banner section each time it binds.
     */
    ArrayList<String> bannerImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        recyclerView = view.findViewById(R.id.rv_home);
        refreshLayout = view.findViewById(R.id.sw_home);
        searchLayout = view.findViewById(R.id.ll_search);
        toolbar = view.findViewById(R.id.toolbar);
        // Lets StatusBarHelper adjust the toolbar to the status bar.
        StatusBarHelper.setupToolbar(getContext(), toolbar);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        searchLayout.setOnClickListener(this);
        // A pull reloads only the goods, with the same arguments as the first load in initData;
        // banner images are not fetched again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner stays on until onObjectResponse or onStringResponse turns it
                        // off.
                        refreshLayout.setRefreshing(true);
                        homeVm.loadGoodsList(1, 10);
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The view model is created and bound before any load request at the end of this method is
        // made.
        homeVm = getViewModel(HomeVm.class);
        bindViewModel(homeVm);
        // Starts empty, so the goods section has zero items until the first goods response.
        goodsList = new ArrayList<>();
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getActivity());
        recyclerView.setLayoutManager(virtualLayoutManager);
        // One pool for the whole list, holding up to 10 spare views of view type 0.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);

        // Banner section: one row in a linear layout. Each bind reconfigures and restarts the
        // banner from whatever bannerImages holds at that moment.
        SingleLayoutAdapter bannerAdapter = new SingleLayoutAdapter(getActivity(), new LinearLayoutHelper(), R.layout.vlayout_banner, 1, 1) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                banner = holder.getView(R.id.banner);
                banner.setBannerStyle(1);
                banner.setImageLoader(new BannerGlideImageLoader());
                banner.setImages(bannerImages);
                banner.setBannerAnimation(Transformer.DepthPage);
                banner.isAutoPlay(true);
                // Pages advance every 3000 ms while auto-play is on.
                banner.setDelayTime(3000);
                banner.setIndicatorGravity(6);
                banner.start();
                // Tapping a banner page shows a toast with the page position.
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Toast.makeText(HomeFragment.this.getActivity(), "banner点击了" + position, Toast.LENGTH_SHORT).show();
                    }
                });
                super.onBindViewHolder(holder, position);
            }
        };

        // Menu section: a four-column grid with four cells, one for each menuTitles entry.
        final GridLayoutHelper gridLayoutHelper_menu = new GridLayoutHelper(4);
        final SingleLayoutAdapter menuAdapter = new SingleLayoutAdapter(getActivity(), gridLayoutHelper_menu, R.layout.vlayout_menu, 4, 2) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The index stays within 0 to 3 because the section has four items, matching both
                // menuTitles and menuIcons.
                holder.setText(R.id.tv_menu_title_home, "" + menuTitles[position]);
                holder.setImageResource(R.id.iv_menu_home, menuIcons[position]);
                holder.getView(R.id.ll_menu_home).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Positions 0 and 2 open their own screens, while 1 and 3 open the shared
                        // classify screen with a title and a numeric id. The toast after the
                        // switch shows for every cell.
                        switch (position) {
                            case 0:
                                HomeFragment.this.startActivity(new Intent(HomeFragment.this.context, FruitsInSeasonActivity.class));
                                break;
                            case 1:
                                GoodClassifyActivity.start(HomeFragment.this.context,"新鲜食材",817);
                                break;
                            case 2:
                                HomeFragment.this.startActivity(new Intent(HomeFragment.this.context, DailyUseActivity.class));
                                break;
                            case 3:
                                GoodClassifyActivity.start(HomeFragment.this.context,"休闲食品",767);
                                break;
                        }
                        Toast.makeText(HomeFragment.this.getActivity(), menuTitles[position], Toast.LENGTH_SHORT).show();
                    }
                });
            }
        };

        // Area section: one row holding the zone shortcuts. Seven tap targets open their own
        // screens; the last two only show a toast.
        SingleLayoutAdapter areaAdapter = new SingleLayoutAdapter(getActivity(), new LinearLayoutHelper(), R.layout.vlayout_area, (1), 5) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                LinearLayout ll_tjh = holder.getView(R.id.ll_tjh);
                LinearLayout ll_coupon = holder.getView(R.id.ll_coupon);
                LinearLayout ll_local_product = holder.getView(R.id.ll_local_product);
                LinearLayout ll_need_buy = holder.getView(R.id.ll_need_buy);

                LinearLayout ll_cooperation = holder.getView(R.id.ll_cooperation);
                LinearLayout ll_warn_zone = holder.getView(R.id.ll_warn_zone);
                holder.getView(R.id.ll_assemble);
                RelativeLayout rl_together = holder.getView(R.id.rl_together);

                RelativeLayout rl_popular_hot = holder.getView(R.id.rl_popular_hot);
                RelativeLayout rl_new_try = holder.getView(R.id.rl_new_try);

                ll_tjh.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeFragment.this.startActivity(new Intent(HomeFragment.this.context, TopGoodsActivity.class));
                    }
                });
                ll_coupon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeFragment.this.startActivity(new Intent(HomeFragment.this.context, CouponActivity.class));
                    }
                });
                ll_local_product.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeFragment.this.startActivity(new Intent(HomeFragment.this.context, LocalProductActivity.class));
                    }
                });
                ll_need_buy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeFragment.this.startActivity(new Intent(HomeFragment.this.context, NeedBuyActivity.class));
                    }
                });
                ll_cooperation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeFragment.this.startActivity(new Intent(HomeFragment.this.context, CooperationZoneActivity.class));
                    }
                });
                ll_warn_zone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeFragment.this.startActivity(new Intent(HomeFragment.this.context, WarmZoneActivity.class));
                    }
                });
                rl_together.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HomeFragment.this.startActivity(new Intent(HomeFragment.this.context, AssembleActivity.class));
                    }
                });
                rl_popular_hot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToast("正在开发中...");
                    }
                });
                rl_new_try.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ToastUtils.showToast("正在开发中...");
                    }
                });
            }
        };

        // Goods section: a two-column grid with padding of 20 on the left and right, 16 on top and
        // none at the bottom, and a gap of 20 between cells in both directions.
        final GridLayoutHelper gridGoodsLayoutHelper = new GridLayoutHelper(2);
        gridGoodsLayoutHelper.setPadding(20, 16, 20, 0);
        gridGoodsLayoutHelper.setVGap(20);
        gridGoodsLayoutHelper.setHGap(20);

        // Item count starts at goodsList.size(), which is 0 here. onObjectResponse raises it with
        // setItemCount once goods arrive.
        goodsAdapter = new SingleLayoutAdapter(getActivity(), gridGoodsLayoutHelper, R.layout.vlayout_grid_goods, goodsList.size(), 6) {
            @Override
            public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // 绑定数据
                final GoodsListDTO.GoodsListBean goodsListBean = goodsList.get(position);
                holder.getView(R.id.iv_cart);
                ImageView iv_goods = holder.getView(R.id.iv_goods);
                TextView tv_goods_name = holder.getView(R.id.tv_goods_name);
                TextView tv_goods_price = holder.getView(R.id.tv_goods_price);
                TextView tv_goods_marketprice = holder.getView(R.id.tv_goods_marketprice);
                TextView tv_goods_sold = holder.getView(R.id.tv_goods_sold);

                tv_goods_name.setText(goodsListBean.getGoods_name());
                // Both prices get a yuan sign in front, and the sales count gets a text label in
                // front.
                tv_goods_price.setText("￥" + goodsListBean.getGoods_price());
                tv_goods_marketprice.setText("￥" + goodsListBean.getGoods_marketprice());
                tv_goods_sold.setText("已售 " + goodsListBean.getGoods_salenum());

                // Images that fail to load show ic_default instead.
                Glide.with(HomeFragment.this.context).load(goodsListBean.getGoods_image_url())
                        .apply(new RequestOptions().error(R.drawable.ic_default))
                        .into(iv_goods);
                // goodsListBean is captured final, so a tap opens the details of the goods bound
                // in this call, by goods id.
                holder.getView(R.id.iv_goods).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 商品点击
                        CommodityDetailsActivity.start(HomeFragment.this.context, goodsListBean.getGoods_id());
                    }
                });

            }
        };

        // These calls fix the order of sections on screen: banner, menu, area, then goods.
        final DelegateAdapter delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        delegateAdapter.addAdapter(bannerAdapter);
        delegateAdapter.addAdapter(menuAdapter);
        delegateAdapter.addAdapter(areaAdapter);
        delegateAdapter.addAdapter(goodsAdapter);

        recyclerView.setAdapter(delegateAdapter);
        // Results arrive later through onObjectResponse under the response types goods_list and
        // gethomeimages.
        homeVm.loadGoodsList(1, 10);
        homeVm.loadHomeImages();

    }

    /**
     * Only the search bar is registered with this listener, so only its id is handled: it shows a
     * toast and opens SearchActivity.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_search) {
            Toast.makeText(getActivity(), "搜索", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(context, SearchActivity.class));
        }
    }

    /**
     * Dispatches on responType. A goods response replaces the whole list rather than appending, so
     * the grid shows only the returned page; for example, 10 goods returned gives setItemCount(10)
     * and a grid of five rows of two.
     */
    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        refreshLayout.setRefreshing(false);
        if ("goods_list".equals(responType)) {
            GoodsListDTO goodsListDTO = (GoodsListDTO) data;
            goodsList.clear();
            goodsList.addAll(goodsListDTO.getGoods_list());
            if (goodsList != null) {
                goodsAdapter.setItemCount(goodsList.size());
                goodsAdapter.notifyDataSetChanged();
            }
        }
        if ("gethomeimages".equals(responType)) {
            // Builds a fresh list holding each advert's code in order. An empty advert list leaves
            // the banner with no images.
            HomeImagesBean homeImagesBean = (HomeImagesBean) data;
            bannerImages = new ArrayList<>();
            if (homeImagesBean.getAdv_list().size() > 0) {
                for (HomeImagesBean.AdvListBean advListBean : homeImagesBean.getAdv_list()) {
                    bannerImages.add(advListBean.getAdv_code());
                }
            }
            // The banner row is the first item of the delegate adapter; rebinding it passes the
            // new list to setImages.
            recyclerView.getAdapter().notifyItemChanged(0);
        }
    }

    /**
     * String responses carry no list data here; they only stop the refresh spinner.
     */
    @Override
    protected void onStringResponse(String responCode, String responType, String data) {
        super.onStringResponse(responCode, responType, data);
        TextUtils.concat(data);
        refreshLayout.setRefreshing(false);
    }
}
