/*
 * Immutable pair that holds a kq4 config value and a Bounds source in two public final fields.
 */
package app.core;

public final class ConfigPair {

   public final kq4 config;
   public final Bounds source;


   public ConfigPair(kq4 config, Bounds source) {
      this.config = config;
      this.source = source;
   }
}
