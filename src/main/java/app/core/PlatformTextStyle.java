package app.core;

/**
 * Value holder for a span style and a paragraph style, either of which may be null. Equality
 * compares both through Checks.areEqual, and hashing treats null as 0.
 */
public final class PlatformTextStyle
{
   public final SpanStyleSpec spanStyle;
   public final ParagraphStyleSpec paragraphStyle;

   public PlatformTextStyle(SpanStyleSpec spanStyle, ParagraphStyleSpec paragraphStyle)
   {
      this.spanStyle = spanStyle;
      this.paragraphStyle = paragraphStyle;
   }

   @Override
   public final boolean equals(Object o)
   {
      if (this == o)
      {
         return true;
      } else if (!(o instanceof PlatformTextStyle))
      {
         return false;
      } else
      {
         PlatformTextStyle other = (PlatformTextStyle) o;
         ParagraphStyleSpec outerParagraphStyle = other.paragraphStyle;
         ParagraphStyleSpec paragraphStyle = this.paragraphStyle;
         // Paragraph styles are compared first, and a mismatch returns false before the span
         // styles are looked at.
         if (Checks.areEqual(paragraphStyle, outerParagraphStyle))
         {
            SpanStyleSpec thisSpanStyle = spanStyle;
            SpanStyleSpec spanStyle = other.spanStyle;
            return Checks.areEqual(thisSpanStyle, spanStyle);
         } else
         {
            return false;
         }
      }
   }

   @Override
   public final int hashCode()
   {
      SpanStyleSpec spanStyle = this.spanStyle;
      int hashCode = spanStyle != null ? spanStyle.hashCode() : 0;
      ParagraphStyleSpec paragraphStyle = this.paragraphStyle;
      int hashCode2 = paragraphStyle != null ? paragraphStyle.hashCode() : 0;
      // Combines the two hashes by the usual 31 rule: span hash 5 and paragraph hash 2 give 5*31+2
      // = 157. Two null styles give 0.
      return hashCode * 31 + hashCode2;
   }

   @Override
   public final String toString()
   {
      String str = "PlatformTextStyle(spanStyle=" + spanStyle + ", paragraphSyle=" + paragraphStyle + ")";
      return str;
   }
}
