/*
 * Immutable value pairing a url with its content, compared and hashed on both fields.
 */
package app.core;

public final class InitialManifest {

  public final String url;
  public final String content;

  public InitialManifest(String url, String content) {
    this.url = url;
    this.content = content;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof InitialManifest)) {
      return false;
    }

    InitialManifest that = (InitialManifest) obj;
    // A null url or content in this object makes equals and hashCode throw NullPointerException,
    // so both must be non-null.
    return (url.equals(that.url) && content.equals(that.content));
  }

  @Override
  public final int hashCode() {
    int result = url.hashCode();
    result = 31 * result + content.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "InitialManifest(url=" + url + ", content=" + content + ')';
  }

}
