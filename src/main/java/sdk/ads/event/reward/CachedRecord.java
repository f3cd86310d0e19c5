package sdk.ads.event.reward;

/**
 * 一次支付的结果: status 0 为成功, amount 单位为 元*100
 */
public class CachedRecord {
    private final int status;
    private final int amount;

    public CachedRecord(int status, int amount) {
        this.status = status;
        this.amount = amount;
    }

    public int getStatus() {
        return status;
    }

    public int getAmount() {
        return amount;
    }
}
