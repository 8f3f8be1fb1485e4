/*
 * Names two choices, Min and Max, for picking one extreme.
 */
package app.core;

public enum Extremum {
    Min,
    Max
}
