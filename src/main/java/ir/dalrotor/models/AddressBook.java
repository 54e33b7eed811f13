/*
 * Room keeps each instance as a row of the AddressBook table, one column per public field, with
 * user_id naming the owner.
 */
package ir.dalrotor.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A saved withdrawal address of one user: the wallet currency it is for, the address and tag, and
 * the title the user gave it.
 */
@Entity
public class AddressBook {

    /**
     * Left at 0 by the constructor; Room reads 0 as unset and assigns a new id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String wallet_src;
    public String address;
    public String tag;
    public String title;
    public String user_id;

    public AddressBook(String wallet_src, String address, String tag, String title, String user_id) {
        this.wallet_src = wallet_src;
        this.address = address;
        this.tag = tag;
        this.title = title;
        this.user_id = user_id;
    }

    /**
     * Leaves id and user_id untouched, so the object still names the same row and owner.
     */
    public void update(String wallet_src, String address, String tag, String title) {
        this.wallet_src = wallet_src;
        this.address = address;
        this.tag = tag;
        this.title = title;
    }

    public String getWallet_src() {
        return wallet_src;
    }

    public String getAddress() {
        return address;
    }

    public String getTitle() {
        return title;
    }

    public String getUser_id() {
        return user_id;
    }
}
