/*
 * Hilt_MainActivity casts its component to this type and passes itself here.
 */
package ir.dalrotor.activities;

public interface MainInjector {
    void inject(MainActivity mainActivity);
}
