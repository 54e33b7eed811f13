/*
 * Declares one method that takes a SelectExchangeMarketSheet; implementations define its effect.
 */
package ir.dalrotor.fragments.bottom_sheets;

public interface SelectExchangeMarketSheetInjector {
    void injectSelectExchangeMarketSheet(SelectExchangeMarketSheet sheet);
}
