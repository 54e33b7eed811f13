/*
 * A read-only record that Gson fills from the payment-id answers. Every field is a String and
 * stays null when its key is missing. The destination fields name the account that transfers go
 * to, and iban names the account they must come from.
 */
package ir.dalrotor.models.network;

/**
 * A payment id for deposits by bank transfer: transfers from the account iban that carry
 * paymentId, made to the destination account, are credited to the user.
 */
public class Payment {

    private String iban;
    private String paymentId;
    private String destinationIban;
    private String destinationAccountNumber;
    private String destinationBank;
    private String destinationOwnerName;

    public String getIban() {
        return iban;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getDestinationIban() {
        return destinationIban;
    }

    public String getDestinationAccountNumber() {
        return destinationAccountNumber;
    }

    public String getDestinationBank() {
        return destinationBank;
    }

    public String getDestinationOwnerName() {
        return destinationOwnerName;
    }
}
