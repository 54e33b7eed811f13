/*
 * Fields have getters only, so an instance keeps the values it was created with. id and confirmed
 * are boxed and stay null when not set, so getConfirmed() can return null and unboxing that
 * throws.
 */
package ir.dalrotor.models;

/**
 * A bank card of the user, an item of profile.bankCards. number is the masked form shown on
 * screen, realNumber the full card number (dash separated); confirmed is set once the exchange
 * has checked the card belongs to the user.
 */
public class BankCard {

    private Integer id;
    private String bank;
    private String number;
    private String realNumber;
    private Boolean confirmed;

    public Integer getId() {
        return id;
    }

    public String getBank() {
        return bank;
    }

    public String getNumber() {
        return number;
    }

    public String getRealNumber() {
        return realNumber;
    }

    public Boolean getConfirmed() {
        return confirmed;
    }
}
