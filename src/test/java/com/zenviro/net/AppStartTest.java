/*
 * Runs the app's start in Robolectric with native graphics. LauncherActivity must start
 * HomeActivity and finish, and HomeActivity must open with the mall radio button checked and
 * MallHomeFragment in fl_home_content. After a wait for server data, the visible view tree is
 * walked to print its texts, and the decor view is drawn into a PNG. The static block starts the
 * shop server when the class is initialised, before any test builds an activity.
 */
package com.zenviro.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenviro.frgment.home.MallHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start: LauncherActivity hands over to HomeActivity on the mall tab. It also prints
 * what the home screen shows and saves it as target/home-screen.png (README's start command).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends ShopTestBase {
    static {
        // Runs once when the class is initialised, so the server already answers when the first
        // activity asks it for data.
        ShopServerSupport.start();
    }

    @Test
    public void launcherOpensHomeOnMallTab() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Advances the main looper's clock by 200 ms, so work the launcher posts with a delay up
        // to that runs before its next started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // getNextStartedActivity removes the recorded intent and returns null if none was
        // recorded, so a launcher that never handed over fails here.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // HomeActivity is built from the captured intent, so it sees whatever extras the launcher
        // put in.
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertTrue(((RadioButton) home.findViewById(R.id.rb_home_mall)).isChecked());
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fl_home_content);
        assertTrue(shown instanceof MallHomeFragment);

        try {
            // A condition that never holds keeps waitFor polling until it ends with the
            // AssertionError caught below, so this is a fixed wait rather than a check.
            ShopServerSupport.waitFor(() -> false);
        } catch (AssertionError settled) {
            // the home screen has had time to load what the server holds
        }
        View root = home.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Screen: " + home.getClass().getSimpleName() + "\nTexts: " + texts);
        saveScreen(root, new File("target/home-screen.png"));
    }

    /**
     * Depth-first and in child order. A view that is INVISIBLE or GONE is skipped with its whole
     * subtree, so text under a hidden container never appears. For example, a visible layout
     * holding TextView "A" and a GONE TextView "B" gives "[A] ".
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Needs a laid-out root: a width or height of 0 would make createBitmap throw. For
     * "target/home-screen.png" the parent is "target", created if missing. PNG is lossless, so the
     * 100 quality hint has no effect.
     */
    private static void saveScreen(View root, File file) throws Exception {
        // drawn as the system laid it out, at the test phone's screen size
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file.getPath());
    }
}
