/*
 * Each tab's fragment is created on its first selection, kept in the fragments array and added
 * under the tag home_tab_ plus its index. selectTab hides the shown tab and shows or adds the
 * target in one synchronous transaction. After recreation, onInitView finds the fragments again by
 * tag and keeps the visible one current. Member info flows from refreshUserInfo through MymallVm
 * to onObjectResponse, which caches is_vip and re-posts the UserInfo on EventBus. DaLiBaoBean
 * events trigger a refresh.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenviro.base.Screen;
import com.zenviro.bean.DaLiBaoBean;
import com.zenviro.bean.UserInfo;
import com.zenviro.frgment.home.CartHomeFragment;
import com.zenviro.frgment.home.ClassifyFragment;
import com.zenviro.frgment.home.InviterHomeFragment;
import com.zenviro.frgment.home.MallHomeFragment;
import com.zenviro.frgment.home.MyHomeFragment;
import com.zenviro.viewmodel.childviewmodel.mall.MymallVm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.session.UserSession;
import app.util.PreferenceUtils;

/**
 * The main screen: five bottom tabs, 0 mall home, 1 categories, 2 member centre, 3 cart, 4 mine.
 * The member centre and mine need a logged-in member.
 */
public class HomeActivity extends Screen {
    private static final String EXTRA_INDEX = "index";
    private static final String TAB_TAG = "home_tab_";
    /**
     * The array order defines the tab indices used by selectTab, createTab and the index extra.
     */
    private static final int[] TAB_IDS = {R.id.rb_home_mall, R.id.rb_home_classify,
            R.id.rb_home_inviter, R.id.rb_home_cart, R.id.rb_home_mine};

    /**
     * Null until a tab is first shown or is found again after recreation.
     */
    private final Fragment[] fragments = new Fragment[TAB_IDS.length];
    private RadioGroup tabGroup;
    private int startIndex;
    private int currentIndex = -1;
    private MymallVm mymallVm;

    /**
     * Opens the main screen in its own task on tab index; -1 keeps the tab it shows.
     */
    public static void start(Context context, int index) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        // NEW_TASK allows starting from a non-activity context, and CLEAR_TOP removes screens
        // above an existing instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        setToolbarVisible(false);
        setContentLayout(R.layout.activity_home);
        tabGroup = findViewById(R.id.rg_home_tab);
        for (int i = 0; i < TAB_IDS.length; i++) {
            final int index = i;
            // Clicks go through selectTab, which sets the checked button itself, so a refused
            // member tab can flip back to the current one.
            findViewById(TAB_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
    }

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        mymallVm = getViewModel(MymallVm.class);
        observeViewModel(mymallVm);
        // Needed for onDaLiBaoEvent; paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        startIndex = getIntent().getIntExtra(EXTRA_INDEX, 0);
        // The FragmentManager restores the tab fragments itself, so they are found by tag instead
        // of being added twice.
        if (savedInstanceState != null) {
            FragmentManager manager = getSupportFragmentManager();
            for (int i = 0; i < TAB_IDS.length; i++) {
                fragments[i] = manager.findFragmentByTag(TAB_TAG + i);
                if (fragments[i] != null && !fragments[i].isHidden()) {
                    currentIndex = i;
                }
            }
        }
        // A restored visible tab wins over the extra. A fresh start with index 3 opens the cart,
        // and a negative index opens the mall.
        selectTab(currentIndex >= 0 ? currentIndex : (startIndex < 0 ? 0 : startIndex));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Defaults to -1 here, so an intent without an index, or a start with -1, leaves the shown
        // tab unchanged.
        int index = intent.getIntExtra(EXTRA_INDEX, -1);
        if (index >= 0) {
            startIndex = index;
            selectTab(index);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Shows tab index; a member tab sends a logged-out user to log in first.
     */
    public void selectTab(int index) {
        if ((index == 2 || index == 4) && !isLoggedIn()) {
            // On the first selection no tab is shown yet, so the mall tab is loaded before the
            // login screen opens.
            if (currentIndex < 0) {
                selectTab(0);
            }
            ((RadioButton) findViewById(TAB_IDS[currentIndex < 0 ? 0 : currentIndex])).setChecked(true);
            LoginActivity.start2(this, index);
            return;
        }
        ((RadioButton) findViewById(TAB_IDS[index])).setChecked(true);
        // Tapping the tab that is already shown only re-checks its button.
        if (index == currentIndex) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentIndex >= 0 && fragments[currentIndex] != null) {
            // Hidden rather than removed, so the fragment keeps its state and views.
            transaction.hide(fragments[currentIndex]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            transaction.add(R.id.fl_home_content, fragments[index], TAB_TAG + index);
        } else {
            transaction.show(fragments[index]);
        }
        // Runs at once, so the fragment state matches currentIndex when this returns. It is also
        // allowed after the state is saved, in which case the change may be lost on restore.
        transaction.commitNowAllowingStateLoss();
        currentIndex = index;
    }

    /**
     * The tab this screen was started with.
     */
    public int ensureStatePage() {
        // Can be -1 when the screen was started with -1.
        return startIndex;
    }

    public void loadMallData() {
        refreshUserInfo();
    }

    /**
     * Asks for the member's info; the reply reaches the tabs as a UserInfo event.
     */
    public void refreshUserInfo() {
        if (isLoggedIn()) {
            mymallVm.loadIndex(UserSession.getUserInfo().getKey());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDaLiBaoEvent(DaLiBaoBean event) {
        refreshUserInfo();
    }

    @Override
    protected void onObjectResponse(String responCode, String requestType, Object someThing) {
        if ("index".equals(requestType) && someThing instanceof UserInfo) {
            UserInfo userInfo = (UserInfo) someThing;
            if (userInfo.getMember_info() != null) {
                PreferenceUtils.saveInt("is_vip", userInfo.getMember_info().getIs_vip());
            }
            // Re-posted so the tabs subscribed to UserInfo get the new member info.
            EventBus.getDefault().post(userInfo);
        }
    }

    private boolean isLoggedIn() {
        return UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new ClassifyFragment();
            case 2:
                return new InviterHomeFragment();
            case 3:
                return new CartHomeFragment();
            case 4:
                return new MyHomeFragment();
            // Index 0 and any unknown index give the mall home.
            default:
                return new MallHomeFragment();
        }
    }
}
