package app.util;

import android.content.Context;

import com.zenviro.net.LoginActivity;

import app.session.UserSession;

public class LoginChecker {
    /**
     * True when a member is logged in; otherwise opens the login screen and returns false.
     */
    public static boolean ensureLoggedIn(Context context) {
        if (UserSession.getUserInfo() != null && UserSession.getUserInfo().getKey() != null) {
            return true;
        }
        LoginActivity.start2(context, -1);
        return false;
    }
}
