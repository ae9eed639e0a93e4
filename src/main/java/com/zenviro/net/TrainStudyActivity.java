/*
 * Screen titled "html解析" that sets its layout and status bar styling and binds views. start
 * launches it with an Intent that carries no extras.
 */
package com.zenviro.net;

import android.content.Context;
import android.content.Intent;

import butterknife.ButterKnife;

import com.zenviro.base.Screen;
import com.zenviro.widget.StatusBarHelper;

public class TrainStudyActivity extends Screen {

    public static void start(Context context, String html){
        Intent starter = new Intent(context, TrainStudyActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The layout must be in place before ButterKnife.bind so the binder can find views in it.
        setContentLayout(R.layout.activity_train_study);
        setTitleText("html解析");
        StatusBarHelper.fitToolbar(this, toolbar);
        StatusBarHelper.applyStatusBarMode(this);
        ButterKnife.bind(this);

    }
}
