/*
 * Builds the navigation action that leads from step 1 to step 2 of the change-mobile flow and
 * carries the new mobile number as an argument. Callers go through the static companion's
 * actionStep1ToStep2, which rejects a null number and returns a private NavDirections value. The
 * navigation library reads that value's action id and argument Bundle. The Bundle key "newMobile"
 * is the same key that ChangeMobileStep2FragmentArgs.fromBundle requires.
 */
package ir.dalrotor.changemobile.ui.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.dalrotor.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeMobileStep1Directions {
  public static final Companion companion=new Companion(null);

  private static final class ActionStep1ToStep2 implements NavDirections {
    private final String newMobile;

    public ActionStep1ToStep2(String newMobile) {
      Intrinsics.checkNotNullParameter(newMobile, "newMobile");
      this.newMobile=newMobile;
    }

    @Override
    public int getActionId() {
      return R.id.action_step1_to_step2;
    }

    @Override
    public Bundle getArguments() {
      Bundle result=new Bundle();
      // Storing under any other key would make ChangeMobileStep2FragmentArgs.fromBundle throw its
      // missing-argument error.
      result.putString("newMobile", this.newMobile);
      return result;
    }

    @Override
    public boolean equals(Object other) {
      if(this == other) {
        return true;
      }
      if(!(other instanceof ChangeMobileStep1Directions.ActionStep1ToStep2)) {
        return false;
      }
      ChangeMobileStep1Directions.ActionStep1ToStep2 that=(ChangeMobileStep1Directions.ActionStep1ToStep2)other;
      // Equality rests only on newMobile, so two actions built from the same number are equal.
      if(!Intrinsics.areEqual(this.newMobile, that.newMobile)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // This cannot throw, because the constructor already refused a null number.
      return this.newMobile.hashCode();
    }

    @Override
    public String toString() {
      return "ActionStep1ToStep2(newMobile="+this.newMobile+")";
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public final NavDirections actionStep1ToStep2(String newMobile) {
      Intrinsics.checkNotNullParameter(newMobile, "newMobile");
      return new ChangeMobileStep1Directions.ActionStep1ToStep2(newMobile);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
