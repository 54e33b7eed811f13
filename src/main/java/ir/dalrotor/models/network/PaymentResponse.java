/*
 * The field paymentId holds a whole Payment record, not only its id string.
 */
package ir.dalrotor.models.network;

/**
 * Answer of /users/payments/create-id: the payment id made for the account.
 */
public class PaymentResponse {

    private Payment paymentId;

    public Payment getPaymentId() {
        return paymentId;
    }
}
