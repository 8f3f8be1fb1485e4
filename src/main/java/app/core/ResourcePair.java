/*
 * Holds a resource owner and a resource mapper together as two final fields.
 */
package app.core;

public final class ResourcePair {
    public final ResourceOwner source;
    public final ResourceMapper mapper;
    public ResourcePair(ResourceOwner source, ResourceMapper mapper) {
        // assign fields
        this.source = source;
        this.mapper = mapper;
    }
}
