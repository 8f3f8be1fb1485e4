/*
 * Single-method callback that receives one value of any type.
 */
package app.core;

public interface ValueCallback {
  public void accept(Object value);

}
