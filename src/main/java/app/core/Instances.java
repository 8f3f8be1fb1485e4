/*
 * Holds two eagerly created shared singletons: an Instances and a Helper.
 */
package app.core;

public final class Instances {

    public static final Instances instance = new Instances();

    public static final Helper helper = new Helper();
}
