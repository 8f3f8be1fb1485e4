/*
 * Two float-to-float operations, map and unmap, left to implementers.
 */
package app.core;

public interface FloatMapper {
    float map(float f);
    float unmap(float f);
}
