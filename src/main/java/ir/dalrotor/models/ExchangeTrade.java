package ir.dalrotor.models;

/**
 * An instant-exchange trade, as created by exchange/create-trade and listed by
 * /exchange/trades-list. No caller reads its fields.
 */
public class ExchangeTrade {
}
