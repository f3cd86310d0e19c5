package sdk.core.base.common.api.callback.account;

// The game's listener for the channel account: login (open id, nick name, token), cancel and logout.
public interface AccountListener {
    void onVivoAccountLogin(String openId, String nickName, String authToken);

    void onVivoAccountLoginCancel();

    void onVivoAccountLogout(int code);
}
