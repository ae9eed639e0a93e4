/*
 * Drives three request paths from app code to the test server and back. A view model's category
 * load lands on its success LiveData. The login screen refuses a wrong password and stores a key
 * for the right one. A member request with an unknown key lands on the error LiveData, clears the
 * session and starts the login screen. Each test polls with ShopServerSupport.waitFor and reads
 * the result only once its condition holds.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.zenviro.bean.ClassifyGoodsBean;
import com.zenviro.bean.Login;
import com.zenviro.bean.MyResponse;
import com.zenviro.net.LoginActivity;
import com.zenviro.net.R;
import com.zenviro.net.ShopApiCalls;
import com.zenviro.net.ShopServerSupport;
import com.zenviro.net.ShopTestBase;
import com.zenviro.viewmodel.childviewmodel.mall.ListClassVm;
import com.zenviro.viewmodel.childviewmodel.mall.MyNewsVm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.session.UserSession;

/**
 * The chain view model -> repository -> ShopApi -> server -> BaseObserver -> LiveData.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest extends ShopTestBase {
    static {
        // Runs once, when the class is initialised, so the server is up before the first test
        // method of this class.
        ShopServerSupport.start();
    }

    @Test
    public void categoriesArriveOnTheSuccessLiveData() throws Exception {
        final ListClassVm vm = new ListClassVm();
        vm.loadDefaultClass();
        // loadDefaultClass returns before the reply lands on the LiveData, so the value is read
        // only after the wait's condition holds; reading it earlier would find null.
        ShopServerSupport.waitFor(() -> vm.getSuccessLiveData().getValue() != null);
        MyResponse<Object> reply = vm.getSuccessLiveData().getValue();
        assertEquals("200", reply.getCode());
        assertEquals("index", reply.getMessage());
        assertFalse(((ClassifyGoodsBean) reply.getResult()).getClass_list().isEmpty());
    }

    @Test
    public void passwordLoginStoresTheMembersKeyAndAWrongOneIsRefused() throws Exception {
        // The session is emptied first, so the null check after the wrong password cannot pass or
        // fail because of a user left by another test.
        UserSession.clearUserInfo();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.ed_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.ed_password)).setText("wrong-pass");
        ShopApiCalls.tap(login.findViewById(R.id.btn_login));
        // The toast marks that the refused reply has been handled, and only then is the session
        // checked.
        ShopServerSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(UserSession.getUserInfo());

        ((EditText) login.findViewById(R.id.ed_password)).setText("123456");
        ShopApiCalls.tap(login.findViewById(R.id.btn_login));
        ShopServerSupport.waitFor(() -> UserSession.getUserInfo() != null);
        assertNotNull(UserSession.getUserInfo().getKey());
        // Once the key is stored, the login screen finishes itself.
        assertTrue(login.isFinishing());
    }

    @Test
    public void memberRouteWithoutAValidKeyAsksToLogIn() throws Exception {
        // The server does not know this session's key, so the member route answers with code 100
        // instead of messages.
        UserSession.setUserInfo(new Login.UserInfoDTO("nobody", 0, "unknown-key"));
        final MyNewsVm vm = new MyNewsVm();
        vm.loadMessages(1, 10);
        ShopServerSupport.waitFor(() -> vm.getErrorLiveData().getValue() != null);
        MyResponse<String> reply = vm.getErrorLiveData().getValue();
        assertEquals("100", reply.getCode());
        assertEquals("请登录", reply.getMessage());
        // Besides posting the error, the app clears the session and starts LoginActivity; the
        // started intent is read from the application's shadow, not from an activity's.
        assertNull(UserSession.getUserInfo());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
