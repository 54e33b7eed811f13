/*
 * Two states, one for each kind of item just added.
 */
package ir.dalrotor.fragments.confirmAccount;

/**
 * What the user just did before ConfirmAccountFragment is shown: added a bank account or a card.
 */
public enum ConfirmState {
    AddAccount,
    AddCardNumber
}
