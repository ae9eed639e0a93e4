/*
 * Shows flash-sale sessions as tabs above a goods list, with a live countdown in the list header.
 * initViews builds the list and its header and gets the view model. initData requests the session
 * list, and onObjectResponse sorts the sessions by start time, builds one tab per session and
 * fills the list from the first one. Tab i stands for seckillBeans.get(i), so selecting a tab
 * swaps goodsList to that session's goods and resets endTime. A Handler then redraws the hours,
 * minutes and seconds left until endTime once a second, until onDestroy clears it.
 */
package com.zenviro.net;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import app.click.DebouncedClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenviro.adapter.SeckillAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.SeckillBean;
import com.zenviro.viewmodel.childviewmodel.mall.HomeVm;
import com.zenviro.widget.StatusBarHelper;
import app.utils.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class SeckillActivity extends Screen {

  @BindView(R.id.tb_seckill)
  TabLayout tbSeckill;
  @BindView(R.id.tv_title_subject)
  TextView tvTitleSubject;
  @BindView(R.id.tb_title_view)
  Toolbar tbTitleView;
  @BindView(R.id.ll_profit_top)
  LinearLayout llProfitTop;
  @BindView(R.id.rv_seckill)
  RecyclerView rvSeckill;

  private SeckillAdapter seckillAdapter;
  private TextView tvHours;
  private TextView tvMinute;
  private TextView tvSecond;

  private HomeVm homeVm;

  private List<SeckillBean> seckillBeans;

  /**
   * End of the shown session in seconds since the epoch, read from its first goods item;
   * ensureStatePage multiplies it by 1000 before comparing it with the clock.
   */
  private long endTime;

  String[] categoryTitles = {"时令水果", "新鲜食材", "日用百货",
      "休闲食品", "时令水果", "新鲜食材",
      "日用百货", "休闲食品", "时令水果",
      "新鲜食材", "日用百货", "休闲食品"};

  @Override
  protected void initViews() {
    super.initViews();
    setContentView(R.layout.activity_seckill);
    StatusBarHelper.setupToolbarPadding(this, tbTitleView);

    // The countdown digits live in this list header rather than in the activity layout, so they
    // are looked up on the inflated view.
    View head =
        LayoutInflater.from(this).inflate(R.layout.seckill_head_time, null);
    tvHours = head.findViewById(R.id.tv_hours);
    tvMinute = head.findViewById(R.id.tv_minute);
    tvSecond = head.findViewById(R.id.tv_second);

    rvSeckill.setLayoutManager(new LinearLayoutManager(this));
    // goodsList is set by a field initializer, so it is already an empty list here even though it
    // is declared further down. Later code clears and refills this same instance and then notifies
    // the adapter.
    seckillAdapter = new SeckillAdapter(goodsList);
    rvSeckill.setAdapter(seckillAdapter);
    seckillAdapter.addHeaderView(head);

    // homeVm must be set here because initData calls loadFlashSaleList on it.
    homeVm = getViewModel(HomeVm.class);
    observeViewModel(homeVm);
  }

  @Override
  protected void onAfterInit() {
    super.onAfterInit();
    tbTitleView.setNavigationOnClickListener(new DebouncedClickListener() {
      @Override public void onDebouncedClick(View v) {
        finish();
      }
    });

    tbSeckill.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {
        updateTabSelection(tab, true);
        // seckillBeans is null until the first list response, so a tab selection before that
        // leaves the list alone.
        if (seckillBeans != null && seckillBeans.size() > 0) {
          goodsList.clear();
          // Tab position maps directly to the sorted seckillBeans index because showTabs adds the
          // tabs in that order.
          goodsList.addAll(seckillBeans.get(tab.getPosition()).getList());
          seckillAdapter.notifyDataSetChanged();
          // An empty session sets endTime to 0, so the countdown reads 00:00:00.
          endTime = goodsList.isEmpty() ? 0 : goodsList.get(0).getEnd_time();
        }
      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

        updateTabSelection(tab, false);
      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });

    // Tapping either the tv_submit child or the whole row opens the details screen with the goods
    // id and its end time. A null item from getItem is skipped.
    seckillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SeckillBean.ListBean entity = (SeckillBean.ListBean) adapter.getItem(position);
        if (view.getId() == R.id.tv_submit && entity != null) {
          CommodityDetailsActivity.start(SeckillActivity.this, entity.getGoods_id(),
              entity.getEnd_time());
        }
      }
    });
    seckillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SeckillBean.ListBean entity = (SeckillBean.ListBean) adapter.getItem(position);
        if (entity != null) {
          CommodityDetailsActivity.start(SeckillActivity.this, entity.getGoods_id(),
              entity.getEnd_time());
        }
      }
    });
  }

  /**
   * Only the time label's selected state changes, which lets its layout style the chosen tab.
   */
  private void updateTabSelection(TabLayout.Tab tab, boolean selected) {
    View customView = tab.getCustomView();
    TextView tvTime = customView.findViewById(R.id.tv_time);
    TextView tvSeckillState = customView.findViewById(R.id.tv_seckill_state);
    if (selected) {
      tvTime.setSelected(true);
    } else {
      tvTime.setSelected(false);
    }
  }

  @Override
  protected void initData() {
    super.initData();
    showLoading(true, "加载中...");
    homeVm.loadFlashSaleList();
    // Hides the indicator line, so the selected time label is the only cue for the chosen tab.
    tbSeckill.setSelectedTabIndicatorHeight(0);
  }

  private void showTabs(List<SeckillBean> tbData) {
    for (int i = 0; i < tbData.size(); i++) {
      TabLayout.Tab tab = tbSeckill.newTab();
      tab.setCustomView(createTabView(tbData.get(i)));
      tbSeckill.addTab(tab);
    }
  }

  /**
   * 创建 tab 的自定义 view
   *
   * @param seckillBean 展示的时间内容
   */
  private View createTabView(SeckillBean seckillBean) {
    // Each tab gets its own inflated layout; updateTabSelection later finds tv_time on it again
    // through getCustomView.
    View view = LayoutInflater.from(this).inflate(R.layout.tb_seckill, null);

    TextView tvTime = view.findViewById(R.id.tv_time);
    TextView tvSeckillState = view.findViewById(R.id.tv_seckill_state);

    // getTime is a start time in seconds, as the ×1000 comparisons below show.
    tvTime.setText(DateUtils.formatTimeOfDay(String.valueOf(seckillBean.getTime())));

    // A start in the future gives "about to start". A past start whose first item's end_time is
    // still ahead gives "in progress". A past start with no items, or whose first item has ended,
    // gives "started". If the start equals the current millisecond, neither branch runs and the
    // label keeps its layout text.
    if (seckillBean.getTime() * 1000L > System.currentTimeMillis()) {
      tvSeckillState.setText("即将开抢");
    } else if (seckillBean.getTime() * 1000L < System.currentTimeMillis()) {
      if (!seckillBean.getList().isEmpty()
          && seckillBean.getList().get(0).getEnd_time() * 1000L > System.currentTimeMillis()) {
        tvSeckillState.setText("正在抢购中");
      } else {
        tvSeckillState.setText("已开抢");
      }
    }
    return view;
  }

  @Override protected void onObjectResponse(String responCode, String responType, Object data) {
    super.onObjectResponse(responCode, responType, data);
    hideLoading();
    // Only this response type carries the session list, and data is cast on that assumption.
    if (responType.equals("xianshigood_list")) {
      seckillBeans = (List<SeckillBean>) data;

      // Sorts ascending by start time, so the earliest session becomes tab 0 and the default list.
      Collections.sort(seckillBeans, new Comparator<SeckillBean>() {
        @Override public int compare(SeckillBean o1, SeckillBean o2) {
          int i = (int) (o1.getTime() - o2.getTime());
          return i;
        }
      });

      // With no sessions, no tabs are built and the countdown never starts, so the header digits
      // keep their layout text.
      if (seckillBeans.size() < 1) {
        return;
      }

      showTabs(seckillBeans);

      goodsList.clear();
      goodsList.addAll(seckillBeans.get(0).getList());
      seckillAdapter.notifyDataSetChanged();
      // Same rule as on tab change: an empty first session sets endTime to 0.
      endTime = goodsList.isEmpty() ? 0 : goodsList.get(0).getEnd_time();
      // 开始倒计时
      startCountdown();
    }
  }

  @Override
  protected void onStringResponse(String responCode, String responType, String message) {
    super.onStringResponse(responCode, responType, message);
    // Also hides the spinner shown in initData, so a non-object reply does not leave it showing.
    hideLoading();
  }

  private List<SeckillBean.ListBean> goodsList = new ArrayList<>();

  // 开始倒计
  private void startCountdown() {
    // Each message redraws the digits and re-posts itself, so this one call starts a loop that
    // runs once a second.
    countdownHandler.sendEmptyMessage(0);
  }



  private void ensureStatePage() {
    // Formatting both times to whole seconds and parsing them back drops the milliseconds, so the
    // difference is a whole number of seconds.
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    Date curDate = new Date(System.currentTimeMillis());// 获取当前时间

    String format = df.format(curDate);


    Date date = new Date(endTime * 1000);
    String totime = df.format(date);

    try {
      Date date2 = df.parse(totime);
      Date date1 = df.parse(format);
      long diff = date2.getTime() - date1.getTime();
      // An end time in the past, including endTime 0, shows 00:00:00.
      if (diff < 0) {
        tvHours.setText("00");
        tvMinute.setText("00");
        tvSecond.setText("00");
        return;
      }
      long days = diff / (1000 * 60 * 60 * 24);
      // hours is the total and is not wrapped into days, so a 30-hour wait shows 30. Example: diff
      // 3,725,000 ms gives hours 1, minutes (3,725,000 − 3,600,000) / 60,000 = 2 and seconds 5,000
      // / 1000 = 5, shown as 01:02:05.
      long hours = diff / (1000 * 60 * 60);
      long minutes = (diff - hours * (1000 * 60 * 60)) / (1000 * 60);
      long second = Math.round((float) (diff % (1000 * 60)) / 1000);
      // Single digits get a leading zero so each field shows two characters.
      if (hours < 10) {
        tvHours.setText("0" + hours);
      } else {
        tvHours.setText("" + hours);
      }

      if (minutes >= 10) {
        tvMinute.setText("" + minutes);
      } else {
        tvMinute.setText("0" + minutes);
      }

      if (second >= 10) {
        tvSecond.setText("" + second);
      } else {
        tvSecond.setText("0" + second);
      }
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }

  /**
   * Created with no Looper argument while the activity is built on the main thread, so
   * handleMessage runs there and may touch the views.
   */
  private Handler countdownHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      ensureStatePage();
      this.sendEmptyMessageDelayed(0, 1000);
    }
  };

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Drops the pending re-post so the loop stops and no longer updates the views of a destroyed
    // screen.
    countdownHandler.removeCallbacksAndMessages(null);
  }
}
