/*
 * A callback interface. WalletListFragment casts its host activity to it on each row tap.
 */
package ir.dalrotor.activities.address_book.add_address;

import ir.dalrotor.models.Wallet;

/** Told which wallet the user picked for a new address book entry. */
public interface WalletSelectionListener {
    void showWalletInfo(Wallet wallet);
}
