/*
 * Holds three integer constants for bindable variables, numbered from zero.
 */
package com.talmevio.location;

public class BR {
  public static final int _all = 0;

  public static final int activity = 1;

  public static final int fragment = 2;
}
