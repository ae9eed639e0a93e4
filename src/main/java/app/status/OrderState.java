package app.status;

/**
 * Order list tabs. The label is what the order list request sends as state_type: the server's
 * order_state code (10 unpaid, 20 paid, 30 shipped, 40 received), or "all" for every order.
 */
public enum OrderState {
    WaitAll("all"),
    WaitPay("10"),
    WaitDelivery("20"),
    WaitReceive("30"),
    SignReceiveGoods("40");

    private final String label;

    OrderState(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
