package com.zenviro.widget;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns AppBarLayout offsets into expanded / collapsed / in-between states and reports only the
 * changes.
 * <p>
 * Override onStateChanged, or onOffsetChanged(AppBarLayout, State), which is the same callback
 * under its other name.
 */
public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    private State currentState = State.IDLE;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    /**
     * Called once each time the state changes.
     */
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        onOffsetChanged(appBarLayout, state);
    }

    /**
     * Same as onStateChanged; does nothing unless overridden.
     */
    public void onOffsetChanged(AppBarLayout appBarLayout, State state) {
    }
}
