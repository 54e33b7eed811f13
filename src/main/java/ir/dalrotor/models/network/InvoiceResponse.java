/*
 * Gson fills the deposit from the invoice answer, and the caller reads the payment request through
 * getInvoice. Every field stays null when the answer leaves its key out.
 */
package ir.dalrotor.models.network;

/**
 * Answer of users/wallets/invoice/generate: the Lightning deposit made for the requested amount.
 */
public class InvoiceResponse {

    private Deposit deposit;

    public Deposit getDeposit() {
        return deposit;
    }

    /**
     * The deposit waiting for payment; invoice is the Lightning payment request to pay.
     */
    public static class Deposit {
        private Long id;
        /**
         * This is text, not a number, so parse it before doing any arithmetic.
         */
        private String amount;
        private String invoice;

        public Long getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getInvoice() {
            return invoice;
        }
    }
}
