/*
 * Holds one int constant, NONE, assigned 0 in the static initializer.
 */
package app.core;

import java.util.regex.Pattern;

public abstract class PatternConstants {
  public static final int NONE;

  static {
    NONE = 0;
    Pattern.compile("");
  }
}
