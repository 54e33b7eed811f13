/*
 * Read-only, since every field has only a getter. The boxed id and confirmed stay null when not
 * set, so getConfirmed() can return null and unboxing it into a boolean would throw.
 */
package ir.dalrotor.models;

/**
 * A bank account of the user, an item of profile.bankAccounts. shaba is the masked IBAN shown on
 * screen, fullShaba the whole IBAN; confirmed is set once the exchange has checked the account
 * belongs to the user.
 */
public class BankAccount {

    private Integer id;
    private String bank;
    private String shaba;
    private String fullShaba;
    private Boolean confirmed;

    public Integer getId() {
        return id;
    }

    public String getBank() {
        return bank;
    }

    public String getshaba() {
        return shaba;
    }

    public String getFullShaba() {
        return fullShaba;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }
}
