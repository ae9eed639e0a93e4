/*
 * A base for dialog fragments anchored to the bottom of the screen. Subclasses supply a layout id
 * through getLayoutId and may override initData and initListener, which onViewCreated calls only
 * after ButterKnife has bound the view from onCreateView. onCreateDialog builds and shows a Dialog
 * with its own inflated copy of that layout. It then stretches the window to full width and
 * wrap-content height, and keeps it in the window field for subclasses to use. The keyboard is
 * hidden in onDestroyView, and the binding is released in onDestroy.
 */
package com.zenviro.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.ActivityStack;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenviro.net.R;

public abstract class BaseDialogFragment extends androidx.fragment.app.DialogFragment {
    protected Activity activity;
    protected View rootView;
    protected Window window;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity; any other Context throws
        // ClassCastException here.
        activity = (Activity) context;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subclasses call super first and then override this with false, so their last call wins.
        this.getDialog().setCanceledOnTouchOutside(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(getActivity(), R.style.style_dialog);
        dialog.setContentView(view);
        dialog.show();

        // onCreateDialog runs before onStart, so subclasses may use this field from onStart on, as
        // StandardsDialogFragment does.
        window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        //修改dialog的左右边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = window.getAttributes();
        // Full width with wrap-content height, together with the zero decor padding above, makes
        // the sheet span the screen edge to edge.
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);
        return dialog;
    }

    //通用的初始化dialogfragment
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclass @BindView fields are filled here, so initData and initListener can use them
        // without null checks.
        unbinder = ButterKnife.bind(this, view);
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Uses the activity captured in onAttach rather than getActivity().
        ActivityStack.getInstance().hideKeyboard(activity);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the bind in onViewCreated; the unbinder is null if that method never ran.
        unbinder.unbind();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    protected abstract int getLayoutId();

    protected void initData() {}

    protected void initListener() {}

    /**
     * Returns {widthPixels, heightPixels} of the window's default display, or null when window is
     * null.
     */
    public static Integer[] getScreenSize(Window window) {
        if (window == null) {
            return null;
        }
        Integer[] integer = new Integer[2];
        DisplayMetrics dm = new DisplayMetrics();
        // From API 19, getRealMetrics includes system bars in the size; older versions report only
        // the area available to apps.
        if (Build.VERSION.SDK_INT >= 19) {
            window.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        } else {
            window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        }
        integer[0] = dm.widthPixels;
        integer[1] = dm.heightPixels;
        return integer;
    }


}
