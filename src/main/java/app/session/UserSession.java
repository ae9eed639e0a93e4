/*
 * Keeps the member as a single Gson JSON string in a private preferences file. Each getUserInfo
 * call parses a new UserInfoDTO, so edits to a returned object are not stored until they go back
 * through setUserInfo. Every method locks on the class.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenviro.bean.Login.UserInfoDTO;
import com.zenviro.net.MyApplication;

/**
 * The logged-in member, kept in the app's preferences. getUserInfo() is null when nobody is logged
 * in.
 */
public class UserSession {
    private static final String PREFS = "user_session";
    private static final String KEY_USER = "user_info";

    public static synchronized UserInfoDTO getUserInfo() {
        // A missing key yields null, which callers read as "not logged in".
        String json = prefs().getString(KEY_USER, null);
        return json == null ? null : new Gson().fromJson(json, UserInfoDTO.class);
    }

    public static synchronized void setUserInfo(UserInfoDTO info) {
        if (info == null) {
            // Passing null deletes the key, so later reads return null; clearUserInfo relies on
            // this.
            prefs().edit().remove(KEY_USER).apply();
        } else {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            prefs().edit().putString(KEY_USER, new Gson().toJson(info)).apply();
        }
    }

    public static synchronized void clearUserInfo() {
        setUserInfo(null);
    }

    private static SharedPreferences prefs() {
        return MyApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
