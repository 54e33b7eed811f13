/*
 * Only one constant, ORDER, so a switch over this type has a single case.
 */
package ir.dalrotor.enums;

/** What a detail screen is given to show. */
public enum ItemType {
    ORDER
}
