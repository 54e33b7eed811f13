/*
 * Keeps one process-wide PinActivityBinding in a static field for any code to read or replace.
 */
package ir.dalrotor.activities;

import ir.dalrotor.binding.PinActivityBinding;

public final class SessionHolder {
  /**
   * Null until setSession is called; each call replaces the previous value, and no synchronization
   * is applied.
   */
  private static PinActivityBinding session;

  public static final PinActivityBinding getSession() {
    return session;
  }

  public static final void setSession(PinActivityBinding session) {
    SessionHolder.session = session;
  }
}
