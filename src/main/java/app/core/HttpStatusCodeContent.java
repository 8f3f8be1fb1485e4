/*
 * Content object that either reports a fixed HTTP status code or decorates another ContentBase.
 * For kind 2 every overridden member forwards to the wrapped content; for kinds 0 and 1 they fall
 * back to ContentBase, and getStatusCode returns the stored code. The casts on content rely on
 * each constructor pairing its kind with the matching content type; a mismatch would throw
 * ClassCastException.
 */
package app.core;

import java.util.ArrayList;

// kind 0: default status code, kind 1: the given status code, kind 2: delegates to the wrapped content
public final class HttpStatusCodeContent extends ContentBase {
   public final int kind;
   public final Object content;

   /**
    * The no-argument form reports HttpStatusCode.UNKNOWN.
    */
   public HttpStatusCodeContent() {
      super();
      this.kind = 0;
      this.content = HttpStatusCode.UNKNOWN;
   }

   @Override
   public Long getTimestamp() {
      switch (this.kind) {
         case 2:
            return ((ContentBase) this.content).getTimestamp();
         default:
            return super.getTimestamp();
      }
   }

   @Override
   public MediaType getMediaType() {
      switch (this.kind) {
         case 2:
            return ((ContentBase) this.content).getMediaType();
         default:
            return super.getMediaType();
      }
   }

   @Override
   public SessionInfo getSessionInfo() {
      switch (this.kind) {
         case 2:
            return ((ContentBase) this.content).getSessionInfo();
         default:
            return super.getSessionInfo();
      }
   }

   @Override
   public Object process(RequestContext context) {
      switch (this.kind) {
         case 2:
            return ((ContentBase) this.content).process(context);
         default:
            return super.process(context);
      }
   }

   @Override
   public final HttpStatusCode getStatusCode() {
      switch (this.kind) {
         case 0:
            return (HttpStatusCode) this.content;
         case 1:
            return (HttpStatusCode) this.content;
         default:
            return ((ContentBase) this.content).getStatusCode();
      }
   }

   @Override
   public void appendTo(RequestContext context, ArrayList list) {
      switch (this.kind) {
         case 2:
            ((ContentBase) this.content).appendTo(context, list);
            return;
         default:
            super.appendTo(context, list);
            return;
      }
   }

   @Override
   public String toString() {
      // Only kind 1 gets a custom string; kind 2 uses this object's ContentBase text, not the
      // wrapped content's.
      switch (this.kind) {
         case 1:
            return "HttpStatusCodeContent(" + (HttpStatusCode) this.content + ")";
         default:
            return super.toString();
      }
   }

   public HttpStatusCodeContent(HttpStatusCode content) {
      super();
      this.kind = 1;
      this.content = content;
   }

   public HttpStatusCodeContent(ContentBase content) {
      super();
      this.kind = 2;
      this.content = content;
   }
}
