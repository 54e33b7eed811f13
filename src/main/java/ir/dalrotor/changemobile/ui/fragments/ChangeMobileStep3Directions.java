/*
 * Gives step 3 of the change-mobile flow its two outgoing actions through the static companion:
 * back to step 1, or on to the successful screen. Neither action carries arguments, so each is an
 * ActionOnlyNavDirections holding only its action id.
 */
package ir.dalrotor.changemobile.ui.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.dalrotor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChangeMobileStep3Directions {
  public static final Companion companion=new Companion(null);

  public static final class Companion {
    private Companion() {
    }

    public final NavDirections actionStep3ToStep1() {
      return new ActionOnlyNavDirections( R.id.action_step3_to_step1);
    }

    public final NavDirections actionStep3ToSuccessful() {
      return new ActionOnlyNavDirections( R.id.action_step3_to_successful);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
