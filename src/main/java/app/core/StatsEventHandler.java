/*
 * Feeds stream transfer events into the TransferStats object owned by a StreamMonitor. There is
 * one handler instance per event kind, and emit dispatches each event to the matching private
 * handler. Each handler first drops the event if monitor.generation no longer equals the sessionId
 * captured at construction, so events tagged with an older generation change nothing. Every
 * counter update runs inside a lock on the shared TransferStats object, which keeps concurrent
 * emitters from interleaving their read-modify-write steps.
 */
package app.core;

public final class StatsEventHandler {
    public final int kind;
    public final StreamMonitor monitor;
    /**
     * The generation this handler belongs to. It is compared with monitor.generation on every
     * event, before any lock is taken.
     */
    public final int sessionId;

    public StatsEventHandler(StreamMonitor streamMonitor, int sessionId, int kind) {
        this.kind = kind;
        this.monitor = streamMonitor;
        this.sessionId = sessionId;
    }

    private void onBytesReceived(Object obj) {
        StreamMonitor streamMonitor = this.monitor;
        int i = this.sessionId;
        // The cast throws ClassCastException if emit is given an object that does not match this
        // handler's kind.
        BytesReceivedEvent bytesReceivedEvent = (BytesReceivedEvent) obj;
        if (streamMonitor.generation.get() != i) {
            return;
        }
        TransferStats transferStats = streamMonitor.stats;
        // Calling getClass throws NullPointerException for a null event before the lock is
        // entered.
        bytesReceivedEvent.getClass();
        synchronized (transferStats) {
            // Zero or negative byte counts are ignored. A protocol other than p2p or http is also
            // dropped without being counted.
            if (bytesReceivedEvent.bytes <= 0) {
                return;
            }
            if (bytesReceivedEvent.protocol.equals("p2p")) {
                transferStats.p2pBytes = TransferStats.addBytes(transferStats.p2pBytes, bytesReceivedEvent.bytes);
            } else {
                if (bytesReceivedEvent.protocol.equals("http")) {
                    transferStats.httpBytes = TransferStats.addBytes(transferStats.httpBytes, bytesReceivedEvent.bytes);
                }
            }
        }
    }

    private void onBytesSent(Object obj) {
        StreamMonitor streamMonitor = this.monitor;
        int i = this.sessionId;
        BytesSentEvent bytesSentEvent = (BytesSentEvent) obj;
        if (streamMonitor.generation.get() != i) {
            return;
        }
        TransferStats transferStats = streamMonitor.stats;
        bytesSentEvent.getClass();
        synchronized (transferStats) {
            int i2 = bytesSentEvent.bytes;
            if (i2 <= 0) {
                return;
            }
            transferStats.sentBytes = TransferStats.addBytes(transferStats.sentBytes, i2);
        }
    }

    private void onPeerAdded(Object obj) {
        StreamMonitor streamMonitor = this.monitor;
        int i = this.sessionId;
        PeerEvent peerEvent = (PeerEvent) obj;
        if (streamMonitor.generation.get() != i) {
            return;
        }
        TransferStats transferStats = streamMonitor.stats;
        peerEvent.getClass();
        synchronized (transferStats) {
            // When add reports false, the peer was already present, so a duplicate add changes no
            // counts. peakPeers records the highest currentPeers reached. For example, adding
            // peers 1 and 2, removing 1, then adding 3 leaves current at 2 and peak at 2.
            if (transferStats.connectedPeers.add(peerEvent.peerId)) {
                int i2 = transferStats.currentPeers + 1;
                transferStats.currentPeers = i2;
                if (i2 > transferStats.peakPeers) {
                    transferStats.peakPeers = i2;
                }
            }
        }
    }

    private void onPeerRemoved(Object obj) {
        StreamMonitor streamMonitor = this.monitor;
        int i = this.sessionId;
        PeerEvent peerEvent = (PeerEvent) obj;
        if (streamMonitor.generation.get() != i) {
            return;
        }
        TransferStats transferStats = streamMonitor.stats;
        peerEvent.getClass();
        synchronized (transferStats) {
            // Only a peer that was actually removed decrements the count. Math.max keeps
            // currentPeers from dropping below zero.
            if (transferStats.connectedPeers.remove(peerEvent.peerId)) {
                transferStats.currentPeers = Math.max(0, transferStats.currentPeers - 1);
            }
        }
    }

    private void onPeerTypeCounted(Object obj) {
        StreamMonitor streamMonitor = this.monitor;
        int i = this.sessionId;
        PeerTypeEvent peerTypeEvent = (PeerTypeEvent) obj;
        if (streamMonitor.generation.get() != i) {
            return;
        }
        TransferStats transferStats = streamMonitor.stats;
        peerTypeEvent.getClass();
        synchronized (transferStats) {
            // Transports other than p2p and http are not counted.
            if (Checks.isEqual(peerTypeEvent.transport, "p2p")) {
                transferStats.p2pPeerTypes++;
            } else {
                if (Checks.isEqual(peerTypeEvent.transport, "http")) {
                    transferStats.httpPeerTypes++;
                }
            }
        }
    }

    private void onRequestCounted(Object obj) {
        StreamMonitor streamMonitor = this.monitor;
        int i = this.sessionId;
        SegmentErrorDetails segmentErrorDetails = (SegmentErrorDetails) obj;
        if (streamMonitor.generation.get() != i) {
            return;
        }
        TransferStats transferStats = streamMonitor.stats;
        segmentErrorDetails.getClass();
        synchronized (transferStats) {
            transferStats.segmentErrors++;
        }
    }

    public final void emit(Object obj) {
        // Kind 0 is received bytes, 1 sent bytes, 2 peer added, 3 peer removed, 4 peer type and 5
        // segment error. Any other value falls to the default branch, which treats the event as a
        // RetryEvent.
        switch (this.kind) {
            case 0:
                onBytesReceived(obj);
                return;
            case 1:
                onBytesSent(obj);
                return;
            case 2:
                onPeerAdded(obj);
                return;
            case 3:
                onPeerRemoved(obj);
                return;
            case 4:
                onPeerTypeCounted(obj);
                return;
            case 5:
                onRequestCounted(obj);
                return;
            default:
                StreamMonitor streamMonitor = this.monitor;
                int i = this.sessionId;
                RetryEvent retryEvent = (RetryEvent) obj;
                if (streamMonitor.generation.get() != i) {
                    return;
                }
                TransferStats transferStats = streamMonitor.stats;
                retryEvent.getClass();
                synchronized (transferStats) {
                    transferStats.retries++;
                }
                return;
        }
    }
}
