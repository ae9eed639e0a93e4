/*
 * Shows a start-up carousel of adverts and then opens HomeActivity. initData asks GuildVm for the
 * images. The "getqidongimages" response builds the pager, the indicator dots and a one-second
 * countdown. Each timer tick is posted to countdownHandler, which updates the skip label, advances
 * the pager every countdownSeconds ticks and opens HomeActivity at zero. onPageSelected keeps
 * remainingSeconds in step with the page on screen. Touching a page stops the countdown, tapping
 * the skip label leaves at once, and the scroll-state listener leaves when an idle state follows a
 * drag on the last page.
 */
package com.zenviro.net;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.config.ApiUrls;
import app.click.DebouncedClickListener;

import com.zenviro.adapter.BannerPagerAdapter;
import com.zenviro.base.Screen;
import com.zenviro.bean.GuildBean;
import com.zenviro.net.myservice.TencentX5WebActivity;
import com.zenviro.viewmodel.childviewmodel.mall.GuildVm;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends Screen implements ViewPager.OnPageChangeListener {

    ViewPager viewPager;
    private GuildVm guildVm;
    LinearLayout dotLayout;
    private BannerPagerAdapter pagerAdapter;
    private ImageView[] dots;
    private boolean userDragging;
    /**
     * Index of the page the next countdown step moves to. Because onPageSelected sets it to
     * position + 1, it also equals the one-based number of the page on screen, which
     * onPageScrollStateChanged compares with adverts.size().
     */
    int currentPage = 1;
    private LinearLayout.LayoutParams dotParams;
    private List<GuildBean.AdvListBean> adverts;
    private Timer countdownTimer;
    private TimerTask countdownTask;
    /**
     * Seconds each advert stays on screen. The whole countdown is this value times the advert
     * count, and the pager turns whenever the remaining seconds are a multiple of it.
     */
    private int countdownSeconds = 5;
    private int remainingSeconds = countdownSeconds;
    /**
     * Points at the live splash screen so finishInstance can close it from elsewhere. initViews
     * sets it, and onDestroy clears it only while it still points at that screen, so a newer
     * instance is not lost.
     */
    private static MainActivity instance;
    /**
     * Finishes the current splash screen and removes its task; does nothing when no instance is
     * alive.
     */
    public static void finishInstance() {
        if (instance != null) {
            instance.finishAndRemoveTask();
        }
    }

    @Override
    protected void initViews() {
        instance = this;
        super.initViews();
        guildVm = this.getViewModel(GuildVm.class);
        this.observeViewModel(guildVm);
        setContentView(R.layout.activity_main);
        viewPager = (ViewPager) this.findViewById(R.id.wl_viewpager);
        dotLayout = (LinearLayout) findViewById(R.id.dot_Layout);
        jumpText = (TextView) findViewById(R.id.tv_jump);
    }

    @Override
    protected void onAfterInit() {
        super.onAfterInit();

        jumpText.setOnClickListener(new DebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                // Cancels the timer before leaving so it posts no further ticks that could start
                // HomeActivity again.
                stopCountdown("正在跳转");
                HomeActivity.start(MainActivity.this, -1);
                MainActivity.this.finishAndRemoveTask();
            }
        });
    }


    @Override
    protected void initData() {
        this.getWindow().setBackgroundDrawable(null);
        // The reply arrives in onObjectResponse as "getqidongimages", and that is where the pager
        // and countdown are set up.
        guildVm.loadStartImages();
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * 轮播倒计时
     */
    private void startCountdown() {
        // Cancels and nulls any running Timer and TimerTask, so fresh ones are created below; a
        // TimerTask can be scheduled only once.
        showSkipLabel();
        // Example: 3 adverts give 15 seconds. An empty list still gives 5, so the splash ends on
        // its own.
        remainingSeconds = countdownSeconds * Math.max(1, adverts.size());
        if (countdownTimer == null) {
            countdownTimer = new Timer();
        }
        if (countdownTask == null) {
            countdownTask = new TimerTask() {
                public void run() {
                    // The timer thread must not touch views, so each tick is handed to
                    // countdownHandler, which runs on the main thread.
                    Message message = new Message();
                    message.what = 1;
                    countdownHandler.sendMessage(message);
                }
            };
        }
        // The first tick fires at once, then one follows every second.
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    private void showSkipLabel() {
        stopCountdown("跳过");
    }


    /**
     * Sets the label and cancels both timer objects. Nulling them lets startCountdown build new
     * ones; when nothing is running, only the label changes.
     */
    private void stopCountdown(CharSequence label) {
        jumpText.setText(label);
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    private void addDots() {
        // add dot views
        if (adverts.size() > 1) {
            // Dots are 25 px high with 10 px side margins; onPageSelected reapplies the same
            // params.
            dotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 25);
            dotParams.setMargins(10, 0, 10, 0);

            dots = new ImageView[adverts.size()];
            for (int i = 0; i < adverts.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setLayoutParams(dotParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(R.drawable.dotselector);
                if (i == 0) {
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                }
                dots[i] = imageView;
                dotLayout.addView(dots[i]);
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        stopCountdown("跳过");
        // Drops ticks already queued, so handleMessage cannot run against this screen after it is
        // destroyed.
        countdownHandler.removeCallbacksAndMessages(null);
        this.getWindow().setBackgroundDrawable(null);
    }

    TextView jumpText;
    Handler countdownHandler = new Handler() {
        public void handleMessage(Message message) {
            // Trace for 3 adverts: the first tick turns 15 into 14. At 10 the pager moves to page
            // 1, and onPageSelected resets the count to 5 * (3 - 1) = 10. At 5 it moves to page 2,
            // and at 0 HomeActivity opens.
            remainingSeconds--;
            jumpText.setText("跳过(" + remainingSeconds + "s)");
            if (remainingSeconds % countdownSeconds == 0) {
                if (remainingSeconds == 0) {
                    stopCountdown("正在跳转");
                    HomeActivity.start(MainActivity.this, -1);
                    MainActivity.this.finishAndRemoveTask();
                } else {
                    viewPager.setCurrentItem(currentPage);
                }
            }

        }
    };


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }


    @Override
    public void onPageSelected(int position) {
        currentPage = position + 1;

        // Re-aligns the countdown to the page shown, so a manual swipe also changes it: page 0 of
        // 3 gives 15, the last page gives 5.
        remainingSeconds = countdownSeconds * (adverts.size() - position);

        if (adverts.size() > 1) {
            // Only the dot at position is marked selected; the selector drawable shows the
            // difference.
            for (int i = 0; i < dots.length; i++) {
                if (position == i) {
                    dots[i].setSelected(true);
                    dots[i].setLayoutParams(dotParams);
                    dots[i].setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    dots[i].setSelected(false);
                }
            }
        }
    }


    @Override
    public void onPageScrollStateChanged(int state) {
        // The codes are ViewPager's IDLE (0), DRAGGING (1) and SETTLING (2). userDragging is false
        // only between a drag start and the next settle or idle. So the exit check passes when a
        // drag ends without settling, as when the user pulls past the last page, while
        // programmatic moves settle first and do not trigger it.
        switch (state) {
            case 0:// viewpage working is end
                // currentPage equal to the advert count means the last page is on screen.
                if (!userDragging && adverts.size() > 0 && adverts.size() == this.currentPage) {
                    viewPager.setVisibility(View.GONE);
                    HomeActivity.start(this, -1);
                    this.finishAndRemoveTask();
                }
                userDragging = true;
                break;
            case 1:// viewpage to scroll
                userDragging = false;
                break;
            case 2:
                userDragging = true;
                break;
        }
    }

    /**
     * 6.0动态申请对应权限
     */
    private void ensureStatePage() {
        // Runtime permission requests exist from API 23; 101 is the request code the result
        // callback receives.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_WIFI_STATE};
            for (String perm : permissions) {
                if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                    final int REQUEST_CODE_CONTACT = 101;
                    requestPermissions(permissions, REQUEST_CODE_CONTACT);
                }
            }
        }
    }


    @Override
    protected void onObjectResponse(String responCode, String responType, Object data) {
        super.onObjectResponse(responCode, responType, data);
        if (responType.equals("getqidongimages")) {
            GuildBean mdata = (GuildBean) data;
            adverts = mdata.getAdv_list();

            //设置适配器
            pagerAdapter = new BannerPagerAdapter(adverts, this);
            viewPager.setAdapter(pagerAdapter);
            // Each page view gets a touch listener that stops the countdown. It returns false, so
            // the pager still receives the event and can be swiped.
            for (int i = 0; i < viewPager.getChildCount(); i++) {
                ImageView view = (ImageView) viewPager.getChildAt(i);
                view.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        showSkipLabel();
                        return false;
                    }
                });
            }
            addDots();
            // Runs after addDots, because a tick can select a page and onPageSelected reads dots.
            startCountdown();
        }

    }

    @Override
    protected void onStringResponse(String responCode, String responType, String message) {
        super.onStringResponse(responCode, responType, message);
    }

    private void showPrivacyDialog() {
        new AlertDialog.Builder(this).setTitle("系统提示").setMessage("尊敬的用户您好！敬请了解示例商城《用户协议》和《隐私政策》。").
                setNegativeButton("用户协议", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is shown again before the web page opens, so it is still there on
                // return until "已了解" is picked, which starts the countdown.
                showPrivacyDialog();
                Intent intent = new Intent(MainActivity.this, TencentX5WebActivity.class);
                intent.putExtra("title", "示例商城");
                intent.putExtra("url", ApiUrls.DOCUMENT_URL);
                MainActivity.this.startActivity(intent);
            }
        }).setPositiveButton("隐私政策", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showPrivacyDialog();
                Intent intent = new Intent(MainActivity.this, TencentX5WebActivity.class);
                intent.putExtra("title", "示例商城");
                intent.putExtra("url", ApiUrls.PRIVACY_URL);
                MainActivity.this.startActivity(intent);
            }
        }).setNeutralButton("已了解", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startCountdown();
            }
        }).show();
    }

}
