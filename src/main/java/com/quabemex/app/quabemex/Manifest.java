/*
 * Holds the custom push-message permission name as a string constant.
 */
package com.quabemex.app.quabemex;

public final class Manifest {
  public static final class permission {
    /**
     * Permission required to push
     */
    public static final String C2D_MESSAGE = "com.quabemex.app.quabemex.permission.C2D_MESSAGE";
  }
}
