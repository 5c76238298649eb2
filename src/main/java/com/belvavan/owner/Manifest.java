/*
 * Holds the custom JPush message permission name as a constant.
 */
package com.belvavan.owner;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.belvavan.owner.permission.JPUSH_MESSAGE";
  }
}
