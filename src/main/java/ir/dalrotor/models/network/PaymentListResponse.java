/*
 * Wraps the paymentIds list, which is null rather than empty when the answer lacks the key.
 */
package ir.dalrotor.models.network;

import java.util.List;

/**
 * Answer of /users/payments/ids-list: the user's payment ids, one per account they were made for.
 */
public class PaymentListResponse {

    private List<Payment> paymentIds;

    public List<Payment> getPaymentIds() {
        return paymentIds;
    }
}
