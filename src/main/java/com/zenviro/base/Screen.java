/*
 * Base activity that wraps every screen in a shared shell: a toolbar with a title and two hidden
 * menu items, a content frame, a connection banner and a state frame for error or empty pages.
 * onCreate installs the shell and then calls the subclass hooks initData, onInitView and
 * onAfterInit in that order. Subclasses put their UI into the content frame through
 * setContentLayout or setCenterView. The state page is created lazily on the first state call.
 * ViewModel error and success LiveData are routed to two overridable callbacks. Activities are
 * pushed onto ActivityStack on creation and removed on destroy.
 */
package com.zenviro.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import app.session.AppInitializer;
import app.click.DebouncedClickListener;
import app.util.ActivityStack;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.zenviro.bean.MyResponse;
import com.zenviro.dialog.LoadingDialog;
import com.zenviro.net.AppBuildInfo;
import com.zenviro.net.HomeActivity;
import com.zenviro.net.R;
import com.zenviro.viewmodel.XlBaseViewModel;
import com.zenviro.widget.StatusBarHelper;

/**
 * Observer is implemented raw, and its onChanged does nothing.
 */
public class Screen extends RxAppCompatActivity implements LoadingView, Observer {
    public Toolbar toolbar;
    private FrameLayout contentLayout;
    private FrameLayout stateLayout;
    private RelativeLayout rootLayout;
    private StatePage statePage;
    private TextView titleView;
    private MenuItem mainMenuItem;
    private MenuItem subMenuItem;
    private TextView connectionView;
    /**
     * Set to this in onCreate, so it stays null until then.
     */
    protected Screen activity = null;
    /**
     * Evaluated during construction against the runtime subclass, and null for anonymous or local
     * subclasses.
     */
    public String className = getClass().getCanonicalName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the orientation request is in place before the activity is
        // created.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onCreate(savedInstanceState);
        PushAgent.getInstance(this).onAppStart();
        activity = this;
        // Runs first so the toolbar and frames exist before any subclass hook touches them; an
        // override of initViews must call super or those fields stay null.
        initViews();
        initData();
        onInitView(savedInstanceState);
        onAfterInit();
        // Pushed only after all hooks have returned, and removed in onDestroy.
        ActivityStack.getInstance().push(this);
    }

    @Override
    @MainThread
    public void onBackPressed() {
        // When this is the last activity in its task, back opens HomeActivity with -1 and removes
        // the task instead of leaving the app.
        if (isTaskRoot()) {
            HomeActivity.start(this, -1);
            finishAndRemoveTask();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarHelper.apply(this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //    友盟页面统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //    友盟页面统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        // Only debug builds with an initialised SDK instance pass the destroyed activity to watch.
        if (AppBuildInfo.DEBUG && AppInitializer.getSdkInstance() != null) {
            AppInitializer.getSdkInstance().watch(this);
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Installs activity_base_ui and caches its views; every toolbar, title and state helper below
     * depends on these fields.
     */
    protected void initViews() {
        super.setContentView(R.layout.activity_base_ui);
        toolbar = findViewById(R.id.tb_title_view);
        connectionView = findViewById(R.id.tv_base_ui_connection);
        rootLayout = findViewById(R.id.rl_base_ui_root);
        contentLayout = findViewById(R.id.fl_base_ui_content);
        stateLayout = findViewById(R.id.fl_base_ui_state);
        titleView = findViewById(R.id.tv_title_subject);
        initToolbar();
    }

    protected void initToolbar() {
        // Debounced so repeated taps do not call onBackPressed more than once in quick succession.
        toolbar.setNavigationOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
        toolbar.inflateMenu(R.menu.menu_title);
        // Both items stay hidden until one of the setMain or setSub menu methods makes them
        // visible.
        mainMenuItem = toolbar.getMenu().findItem(R.id.action_main).setVisible(false);
        subMenuItem = toolbar.getMenu().findItem(R.id.action_sub).setVisible(false);
    }

    protected void initData() {
    }

    protected void onInitView(Bundle savedInstanceState) {

    }

    protected void onAfterInit() {
    }

    /**
     * 绑定 ViewModel 的生命周期与响应回调
     */
    protected void observeViewModel(XlBaseViewModel viewModel) {
        // Registers the ViewModel as a lifecycle observer and hands it a transformer bound to this
        // activity's lifecycle. The observers below dereference each posted response, so the
        // ViewModel must never post null.
        getLifecycle().addObserver(viewModel);
        viewModel.setLifecycleTransformer(bindToLifecycle());
        viewModel.getErrorLiveData().observe(this, new Observer<MyResponse<String>>() {
            @Override
            public void onChanged(@Nullable MyResponse<String> stringMyResponse) {
                // Arguments are passed as (code, result, message), so the hook's second parameter
                // receives the result.
                onStringResponse(stringMyResponse.getCode(), stringMyResponse
                        .getResult(), stringMyResponse.getMessage());
            }
        });
        viewModel.getSuccessLiveData().observe(this, new Observer<MyResponse<Object>>() {
            @Override
            public void onChanged(@Nullable MyResponse<Object> objectMyResponse) {
                // Arguments are passed as (code, message, result), so the hook's second parameter
                // receives the message.
                onObjectResponse(objectMyResponse.getCode(), objectMyResponse.getMessage(),
                        objectMyResponse.getResult());
            }
        });
    }


    protected <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        // Scoped to this activity, so repeated calls return the same instance for the activity's
        // lifetime.
        return ViewModelProviders.of(this).get(modelClass);
    }

    /**
     * No-op hook; subclasses override it to handle ViewModel error responses.
     */
    protected void onStringResponse(String responCode, String responType,
                                    String message) {

    }

    /**
     * No-op hook; subclasses override it to handle ViewModel success responses.
     */
    protected void onObjectResponse(String responCode, String requestType,
                                    Object someThing) {

    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Inflates with the frame as parent but attachToRoot false, so the root's XML layout params
     * are kept, then replaces any earlier content.
     */
    public void setContentLayout(int layout) {
        StatusBarHelper.apply(this);
        contentLayout.removeAllViews();
        View addView = getLayoutInflater().inflate(layout, contentLayout, false);
        contentLayout.addView(addView);
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * Replaces the content frame's children with a ready-made view, keeping the view's own layout
     * params.
     */
    public void setCenterView(View centerView) {
        contentLayout.removeAllViews();
        contentLayout.addView(centerView);
    }

    @Override
    public void showLoading(boolean cancleAble, String s) {
        // Picks LoadingDialog.showCancelable when cancleAble is true and
        // LoadingDialog.showBlocking when it is false.
        if (cancleAble) {
            LoadingDialog.showCancelable(this, s);
        } else {
            LoadingDialog.showBlocking(this, s);
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void onChanged(@Nullable Object o) {

    }

    /**
     * The first call adds the page to stateLayout; later calls reuse it.
     */
    private synchronized void ensureStatePage() {
        if (statePage == null) {
            statePage = new StatePage(this);
            stateLayout.addView(statePage);
        }
    }

    /**
     * Moves the page out of stateLayout into parent at childIndex and starts it as GONE. Later
     * show and hide calls still toggle stateLayout's visibility while the page itself now lives in
     * parent.
     */
    public void attachStatePage(ViewGroup parent, int childIndex) {
        ensureStatePage();
        stateLayout.removeView(statePage);
        statePage.setVisibility(View.GONE);
        parent.addView(statePage, childIndex);
    }


    @Override
    public void hide() {
        // Hides the page and collapses the state frame.
        ensureStatePage();
        statePage.hide();
        stateLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        // Each show method follows the same order: create the page if needed, set its content,
        // then make the state frame visible.
        ensureStatePage();
        statePage.showError();
        stateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError(CharSequence desc, View.OnClickListener onClickListener) {
        ensureStatePage();
        statePage.showNetworkError(desc, onClickListener);
        stateLayout.setVisibility(View.VISIBLE);
    }

    public void showErrorPage(CharSequence desc, CharSequence btnText, View.OnClickListener
            onClickListener) {
        ensureStatePage();
        statePage.showNetworkErrorWithOption(desc, btnText, onClickListener);
        stateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setPageEmpty(CharSequence desc) {
        ensureStatePage();
        statePage.setPageEmpty(desc);
        stateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmptyWithTips(CharSequence desc, CharSequence tips) {
        ensureStatePage();
        statePage.showEmptyWithTips(desc, tips);
        stateLayout.setVisibility(View.VISIBLE);
    }

    public void showOptionPage(CharSequence desc, CharSequence btnText,
                               View.OnClickListener onClickListener) {
        ensureStatePage();
        statePage.showEmptyWithOption(desc, btnText, onClickListener);
        stateLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setNoNetworkDrawable(Drawable drawable) {
        // The drawable setters change only the page's images and leave every visibility untouched.
        ensureStatePage();
        statePage.setNoNetworkDrawable(drawable);
    }

    @Override
    public void setNoDataDrawable(Drawable drawable) {
        ensureStatePage();
        statePage.setNoDataDrawable(drawable);
    }

    @Override
    public void setErrorImage(@DrawableRes int resId) {
        ensureStatePage();
        statePage.setErrorImage(resId);
    }

    public void setConnectionVisibility(int visibility) {
        connectionView.setVisibility(visibility);
    }

    public Menu inflateMenu(int menuId) {
        // Toolbar.inflateMenu appends to the menu that already holds menu_title's items instead of
        // replacing it.
        toolbar.inflateMenu(menuId);
        return toolbar.getMenu();
    }

    public MenuItem getMainMenuItem() {
        return mainMenuItem;
    }

    public MenuItem getSubMenuItem() {
        return subMenuItem;
    }

    public void setMainMenuIcon(Drawable drawable, MenuItem.OnMenuItemClickListener listener) {
        // Each menu setter makes its item visible and replaces its click listener.
        mainMenuItem.setVisible(true);
        mainMenuItem.setIcon(drawable);
        mainMenuItem.setOnMenuItemClickListener(listener);
    }

    public void setMainMenuTitle(String text, MenuItem.OnMenuItemClickListener listener) {
        mainMenuItem.setVisible(true);
        mainMenuItem.setTitle(text);
        mainMenuItem.setOnMenuItemClickListener(listener);
    }

    public void setMainMenuTitleColor(String title, String color, MenuItem.OnMenuItemClickListener
            listener) {
        mainMenuItem.setVisible(true);
        mainMenuItem.setTitle(title);
        mainMenuItem.setOnMenuItemClickListener(listener);
        // Tints only action views the toolbar already holds for this id. color is a string such as
        // "#FF0000", parsed by Color.parseColor, which throws on an invalid string.
        tintActionItems(toolbar, R.id.action_main, color);
    }

    public void setMainMenuIconRes(int res, MenuItem.OnMenuItemClickListener listener) {
        mainMenuItem.setVisible(true);
        mainMenuItem.setIcon(res);
        mainMenuItem.setOnMenuItemClickListener(listener);
    }

    public void setSubMenuIcon(Drawable drawable, MenuItem.OnMenuItemClickListener listener) {
        subMenuItem.setVisible(true);
        subMenuItem.setIcon(drawable);
        subMenuItem.setOnMenuItemClickListener(listener);
    }

    public void setSubMenuTitle(String text, MenuItem.OnMenuItemClickListener listener) {
        subMenuItem.setVisible(true);
        subMenuItem.setTitle(text);
        subMenuItem.setOnMenuItemClickListener(listener);
    }

    public void setSubMenuTitleColor(String title, String color, MenuItem.OnMenuItemClickListener
            listener) {
        subMenuItem.setVisible(true);
        subMenuItem.setTitle(title);
        subMenuItem.setOnMenuItemClickListener(listener);
        tintActionItems(toolbar, R.id.action_sub, color);
    }

    public void setNavigationIcon(Drawable drawable) {
        toolbar.setNavigationIcon(drawable);
    }

    public void setNavigationClick(View.OnClickListener onClickListener) {
        toolbar.setNavigationOnClickListener(onClickListener);
    }

    public void clearNavigation() {
        // A null icon removes the navigation button, and a null listener drops the debounced back
        // handler set in initToolbar.
        setNavigation(null, null);
    }

    public void setNavigation(Drawable drawable, View.OnClickListener listener) {
        toolbar.setNavigationIcon(drawable);
        toolbar.setNavigationOnClickListener(listener);
    }


    public void setTitleText(String s) {
        titleView.setText(s);
    }

    public void setToolbarColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    public void setToolbarVisible(boolean isvisible) {
        if (isvisible) {
            toolbar.setVisibility(View.VISIBLE);
        } else {
            toolbar.setVisibility(View.GONE);
        }
    }

    public int getToolbarHeight() {
        return toolbar.getHeight();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }


    public void setTitleColor(int colorId) {
        // colorId goes straight to setTextColor, so it must be a colour value, not a resource id.
        titleView.setTextColor(colorId);
    }

    public void setSubMenuTitleSpan(String title, String color) {
        // The span covers the whole title. Color.parseColor throws IllegalArgumentException on an
        // unparseable colour string.
        SpannableString ss = new SpannableString(title);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                0,
                title.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subMenuItem.setTitle(ss);
        subMenuItem.setVisible(true);
    }

    /**
     * 隐藏 title
     */
    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }

    public void setToolbarVisibility(int visibility) {
        toolbar.setVisibility(visibility);
    }

    public void setToolbarBackground(Drawable drawable) {
        toolbar.setBackgroundDrawable(drawable);
    }

    public void setToolbarBackgroundColor(int color) {
        toolbar.setBackgroundColor(color);
    }


    private void tintActionItems(Toolbar toolbar, int menuItemId, String color) {
        // Searches the toolbar's ActionMenuView children for the ActionMenuItemView whose view id
        // equals the menu item id and sets its text colour; when no such view is found, nothing
        // changes.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View v = toolbar.getChildAt(i);
            if (v instanceof ActionMenuView) {
                int innerCount = ((ActionMenuView) v).getChildCount();
                for (int j = 0; j < innerCount; j++) {
                    View innerView = ((ActionMenuView) v).getChildAt(j);
                    if (innerView instanceof ActionMenuItemView) {
                        ActionMenuItemView amiv = (ActionMenuItemView) innerView;
                        int menuId = amiv.getId();

                        if (menuId == menuItemId) {
                            amiv.setTextColor(Color.parseColor(color));
                        }
                    }
                }
            }
        }
    }

}
