/*
 * Process-wide singleton list of activities that push appends to and remove deletes from. Every
 * list operation synchronizes on the instance. getCurrentActivity only gives the top screen when
 * each activity is pushed as it opens and removed as it closes.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's open screens, oldest first.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void push(Activity activity) {
        // Nothing stops duplicates: pushing the same activity twice stores it twice.
        activities.add(activity);
    }

    public synchronized void remove(Activity activity) {
        // Removes only the first matching entry; an activity that is not in the list leaves it
        // unchanged.
        activities.remove(activity);
    }

    /**
     * The newest screen, or null when none is open.
     */
    public synchronized Activity getCurrentActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public synchronized void finishAll() {
        // Loops over a copy, so a remove on this list triggered by finishing a screen cannot
        // disturb the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Empties the list right away, without waiting for each finished screen to remove itself.
        activities.clear();
    }

    /**
     * Not synchronized, since it never touches the list.
     */
    public void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // When no view has focus there is no window token to hide the keyboard from, so nothing
        // happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
