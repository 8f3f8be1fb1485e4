/*
 * Serves a session, a configuration, a header source and an attribute scope, all derived from one
 * HostCall. The constructor copies the parent's attributes into a fresh map sized from the
 * parent's capacity, and it defers building the session to a LazyBox that runs a TaskRunner on the
 * first getSession call.
 */
package app.core;

import unnamed.TaskRunner;

public abstract class ChannelHostBase implements SourceProvider {
    public final HostCall host;
    public final LazyBox lazyValue;
    private volatile Object receiveChannel;
    public final AttributeMap scope;

    public ChannelHostBase(HostCall host) {
        this.host = host;
        this.receiveChannel = null;
        AttributeMap attributes;
        AttributeMap sourceAttributes;
        this.lazyValue = new LazyBox(new TaskRunner(3, this));
        attributes = new AttributeMap(host.parent.initialCapacity, 0);
        sourceAttributes = host.parent.attributes;
        sourceAttributes.getClass();
        attributes.entries.clear();
        if (attributes.pendingCount != 0) {
            // Only a map that already has pending entries fails this check; the helper throws, so
            // the throw null after it is not reached.
            ProcessorDispatch.throwIllegalStateMessage("Check failed.");
            throw null;
        }
        attributes.putAll(sourceAttributes);
        this.scope = attributes;
    }

    @Override
    public final SessionInfo getSession() {
        return (SessionInfo) this.lazyValue.getValue();
    }

    @Override
    public final Config getConfig() {
        return this.host;
    }

    @Override
    public final ByteSource getHeaders() {
        ByteSource channel = (ByteSource) this.receiveChannel;
        // While receiveChannel is null, the defaultChannel of DefaultChannelHost is returned, so
        // this path requires the instance to be a DefaultChannelHost.
        if (channel == null) {
            channel = ((DefaultChannelHost) this).defaultChannel;
        }
        return channel;
    }

    @Override
    public final AttributeMap getScope() {
        return this.scope;
    }
}
