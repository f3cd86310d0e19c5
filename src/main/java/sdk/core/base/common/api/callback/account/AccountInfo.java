package sdk.core.base.common.api.callback.account;

// The signed-in account of a channel SDK, as the game gets it.
public interface AccountInfo {
}
