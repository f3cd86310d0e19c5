package sdk.core.channel.vivo.account;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vivo.sdkplugin.config.SdkParams;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.vivo.unionsdk.task.LoginManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import sdk.core.base.common.api.callback.account.AccountListener;

/** The game's vivo account manager gets the sign-in page's answers through the SDK's login manager. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Test
    public void loginCancelAndLogoutReachTheGameWithOpenIdAndNameInPlace() {
        VivoConfigInfo config = new VivoConfigInfo();
        config.setPassPrivacy(true);
        VivoUnionSDK.initSdk(RuntimeEnvironment.getApplication(), "105000000", false, config);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> got = new ArrayList<>();
        StringDecoder.getInstance().login(activity, new AccountListener() {
            @Override
            public void onVivoAccountLogin(String openId, String nickName, String authToken) {
                got.add(openId + "/" + nickName + "/" + authToken);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                got.add("cancel");
            }

            @Override
            public void onVivoAccountLogout(int code) {
                got.add("logout " + code);
            }
        });
        // The sign-in page's account, as CookieReporter reads it from the page's cookies.
        SdkParams account = new SdkParams();
        account.setPluginId("open-1");
        account.setPluginPackage("player");
        account.setCategory("token-1");
        LoginManager.getInstance().dispatchLoginResult(0, account, -1);
        LoginManager.getInstance().dispatchLoginResult(1, null, -1);
        LoginManager.getInstance().dispatchLoginResult(2, null, 3);
        assertEquals("[open-1/player/token-1, cancel, logout 3]", got.toString());
    }
}
