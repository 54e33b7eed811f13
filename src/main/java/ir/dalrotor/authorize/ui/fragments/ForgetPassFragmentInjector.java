/*
 * Declares one method that receives a ForgetPassFragment; implementers decide what to set on it.
 */
package ir.dalrotor.authorize.ui.fragments;

public interface ForgetPassFragmentInjector{

    void injectForgetPassFragment(
            ForgetPassFragment forgetPassFragment
    );
}
