/*
 * Returns the fully qualified name of AuthorizeViewModel as a fixed string literal.
 */
package ir.dalrotor.authorize.ui.viewmodel;

public final class AuthorizeViewModelClassName {
   public static String getViewModelClassName() {
      return "ir.dalrotor.authorize.ui.viewmodel.AuthorizeViewModel";
   }
}
