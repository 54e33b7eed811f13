package ir.dalrotor.authorize.ui.fragments;

/**
 * Contract for filling a RegisterFragment's injected members, one fragment type per interface.
 */
public interface RegisterFragmentInjector{

    void inject(RegisterFragment registerFragment);
}
