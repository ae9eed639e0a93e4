/*
 * Shows the launch layout briefly, then opens HomeActivity with argument 0 and finishes, so Back
 * does not return to this screen.
 */
package com.zenviro.net;

import android.os.Handler;
import android.os.Message;

import com.zenviro.base.Screen;

public class LauncherActivity extends Screen {
    public final int MSG_LAUNCH = 500;
    public Handler handler;

    {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LAUNCH:
                        HomeActivity.start(LauncherActivity.this, 0);
                        LauncherActivity.this.finish();
                        break;
                }
            }
        };
    }
    @Override
    protected void initViews() {
        super.initViews();
        setContentView(R.layout.activity_launcher);
        // A new Handler() uses the current thread's looper, which here is the main thread; the
        // runnable fires about 100 ms after initViews.
        new Handler().postDelayed(new Runnable(){
            public void run() {
                HomeActivity.start(LauncherActivity.this, 0);
                finish();
            }
        }, 100);
    }
}
