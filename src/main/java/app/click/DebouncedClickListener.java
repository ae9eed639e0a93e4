package app.click;

import android.view.View;

/**
 * A click listener that lets through one click per interval.
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 500;
    private long lastClick;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClick >= INTERVAL_MS) {
            lastClick = now;
            onDebouncedClick(v);
        }
    }

    public abstract void onDebouncedClick(View v);
}
