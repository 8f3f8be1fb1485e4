/*
 * Text annotation carrying one URL string. Equality, hash and string form depend only on the URL,
 * so two instances with the same URL are equal and hash alike.
 */
package app.core;

public final class UrlAnnotation implements TextAnnotation {

    public final String url;

    public UrlAnnotation(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof UrlAnnotation)) return false;

        String otherUrl =
                ((UrlAnnotation) o).url;

        // A null url throws here and in hashCode.
        return this.url.equals(otherUrl);
    }

    @Override
    public int hashCode() {
        return url.hashCode();
    }

    @Override
    public String toString() {
        return "UrlAnnotation(url=" + url + ')';
    }
}
