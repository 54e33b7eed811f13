/*
 * Declares one method that receives a LoginFragment; implementers decide what to set on it.
 */
package ir.dalrotor.authorize.ui.fragments;

public interface LoginFragmentInjector {

   void inject(LoginFragment loginFragment);
}
