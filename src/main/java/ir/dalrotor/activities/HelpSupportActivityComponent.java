/*
 * Declares a single void method that takes a HelpSupportActivity instance.
 */
package ir.dalrotor.activities;

public interface HelpSupportActivityComponent {
    void injectHelpSupportActivity(HelpSupportActivity helpSupportActivity);
}
