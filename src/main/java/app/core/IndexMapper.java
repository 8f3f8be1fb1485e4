/*
 * Declares offset conversion in both directions between original and transformed positions, plus a
 * clamp for each side.
 */
package app.core;

public interface IndexMapper {
   int originalToTransformed(int offset);

   int transformedToOriginal(int offset);

   int clampOriginal(int offset);

   int clampTransformed(int offset);
}
