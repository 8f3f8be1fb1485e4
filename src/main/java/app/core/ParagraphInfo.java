/*
 * Records one paragraph's place in a larger layout: its character range, its line range and its
 * vertical top and bottom. Its methods convert between paragraph-local and global coordinates.
 * Rectangles shift by top along one axis, while text ranges and indices shift by startIndex.
 * Equality and hashing cover all seven fields.
 */
package app.core;

public final class ParagraphInfo {
   public final TextParagraph paragraph;
   public final int startIndex;
   public final int endIndex;
   public final int startLineIndex;
   public final int endLineIndex;
   public final float top;
   public final float bottom;

   public ParagraphInfo(TextParagraph paragraph, int startIndex, int endIndex, int startLineIndex, int endLineIndex, float top, float bottom) {
      this.paragraph = paragraph;
      this.startIndex = startIndex;
      this.endIndex = endIndex;
      this.startLineIndex = startLineIndex;
      this.endLineIndex = endLineIndex;
      this.top = top;
      this.bottom = bottom;
   }

   public final RectBounds toGlobal(RectBounds bounds) {
      // Packs 0.0 into the high 32 bits and top into the low 32 bits as raw float bits, so only
      // one axis of the bounds moves.
      return bounds.translate((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
   }

   public final long toGlobalRange(long range, boolean keepZero) {
      // When keepZero is set and range equals PackedRange.ZERO, it comes back unshifted instead of
      // being offset by startIndex.
      if (keepZero) {
         long zero = PackedRange.ZERO;
         if (PackedRange.equalsValue(range, zero)) {
            return zero;
         }
      }
      int flags = PackedRange.flags;
      int startIndex = this.startIndex;
      // The high and low halves each gain startIndex and are passed to UiUtil.textRange in that
      // order. For example, local (2, 5) in a paragraph starting at 100 becomes (102, 105).
      return UiUtil.textRange((int) (range >> 32) + startIndex, (int) (range & 0xffffffffL) + startIndex);
   }

   public final RectBounds toLocal(RectBounds bounds) {
      // Uses the negated top, which undoes the shift applied by toGlobal.
      float top = -this.top;
      return bounds.translate((long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL);
   }

   public final int toLocalIndex(int index) {
      int endIndex = this.endIndex;
      int startIndex = this.startIndex;
      // Clamps before subtracting, so out-of-range indices map to the paragraph's edges. With a
      // range of 100..150, index 170 gives 50 and index 90 gives 0.
      return MathUtil.coerceIn(index, startIndex, endIndex) - startIndex;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ParagraphInfo) {
            ParagraphInfo that = (ParagraphInfo) other;
            // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, in line with
            // hashing by float bits.
            if (paragraph.equals(that.paragraph) && startIndex == that.startIndex && endIndex == that.endIndex
                  && startLineIndex == that.startLineIndex && endLineIndex == that.endLineIndex
                  && Float.compare(top, that.top) == 0 && Float.compare(bottom, that.bottom) == 0) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      int hash = ((((paragraph.hashCode() * 31 + startIndex) * 31 + endIndex) * 31 + startLineIndex) * 31 + endLineIndex) * 31;
      int withTop = BuilderUtil.hashFloat(top, hash, 31);
      return Float.floatToIntBits(bottom) + withTop;
   }

   @Override
   public final String toString() {
      return FormatUtil.appendFloatAndClose(new StringBuilder("ParagraphInfo(paragraph=").append(paragraph).append(", startIndex=")
            .append(startIndex).append(", endIndex=").append(endIndex).append(", startLineIndex=").append(startLineIndex)
            .append(", endLineIndex=").append(endLineIndex).append(", top=").append(top).append(", bottom="), bottom, ')');
   }
}
