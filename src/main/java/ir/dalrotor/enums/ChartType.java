/*
 * Plain constants with no fields or methods, known only by name and declaration order.
 */
package ir.dalrotor.enums;

/**
 * The portfolio profit charts: the running sum of daily profit, each day's profit, and the total
 * balance.
 */
public enum ChartType {
    ACCUMULATIVE,
    DAILY,
    TOTAL
}
