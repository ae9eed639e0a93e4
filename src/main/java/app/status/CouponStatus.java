package app.status;

/**
 * Voucher states of the voucher list. The value is sent as voucher_state and compared with a
 * voucher's own voucher_state; All (0) asks for vouchers in every state.
 */
public enum CouponStatus {
    All(0),
    Unused(1),
    Used(2),
    Expire(3);

    private final int value;

    CouponStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
