/*
 * Gives step 2 of the change-mobile flow its one outgoing action, to step 3, through the static
 * companion. The action carries no arguments, so an ActionOnlyNavDirections holding just the
 * action id is enough.
 */
package ir.dalrotor.changemobile.ui.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.dalrotor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ChangeMobileStep2Directions {
  public static final Companion companion=new Companion(null);

  public static final class Companion {
    private Companion() {
    }

    public final NavDirections actionStep2ToStep3() {
      return new ActionOnlyNavDirections( R.id.action_step2_to_step3);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
