/*
 * Checks a span of text under a context and exposes a result.
 */
package app.core;

public interface TextMatcher {
   boolean matches(CharSequence text, int start, int end, MatcherContext matcherContext);

   Object getResult();
}
