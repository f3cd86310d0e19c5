/*
 * Holds a Vivo account's nickname, auth token and open ID as an AccountInfo, filled through
 * setters by the login callback. toString joins the three fields between encoded labels, with each
 * field followed by a single quote and the last one closed by a brace.
 */
package sdk.core.channel.vivo.account;

import sdk.core.base.common.api.callback.account.AccountInfo;

public class StringDecoder3 implements AccountInfo {
    public String username;
    public String token;
    public String openId;

    public void setUsername(String username) {
        this.username = username;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setOpenId(String openId) { this.openId = openId; }

    @Override
    public String toString() {
        return sdk.support.text.codec.strings.IndexedDecoder.decode(new byte[]{}, 88) + username + "'"
                + sdk.support.text.codec.strings.IndexedDecoder.decode(new byte[]{}, 78) + openId + "'"
                + sdk.support.text.codec.strings.BytesDecoder.decode(new byte[]{}, 13) + token + "'}";
    }
}
