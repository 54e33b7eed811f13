/*
 * Hilt_NotificationActivity casts its component to this type and passes itself here.
 */
package ir.dalrotor.activities;

public interface NotificationInjector {
    void injectNotificationActivity(NotificationActivity injectedClass);
}
