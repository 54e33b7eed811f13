/*
 * Twenty-three constants without fields or methods, from DEFAULT to TELEGRAM_BOT. Their names and
 * positions are the only data they carry.
 */
package ir.dalrotor.enums;

/**
 * The keys a home shortcut is stored under; ShortCutActivity opens the matching screen.
 */
public enum ShortCutKey {
    DEFAULT,
    OPEN_ORDERS,
    DEPOSIT,
    WITHDRAWAL,
    PORTFOLIO,
    PRICEALERT,
    AUTHENTICATION,
    GIFTCARD,
    SUPPORT,
    TRADES_VALUE,
    TRANSACTIONS,
    FAQ,
    TRANSACTIONS_FEE,
    TRADES_FEE,
    USER_LEVEL,
    TERM_AND_CONDITION,
    PRIVACY,
    REFERALL,
    BLOG,
    NEWS,
    TESTNET,
    TREE_CHART,
    TELEGRAM_BOT
}
