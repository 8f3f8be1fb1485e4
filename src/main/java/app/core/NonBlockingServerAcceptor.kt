/*
 * Wraps a non-blocking ServerSocketChannel for coroutine-based accepting through a
 * ConnectionHandler. acceptConnection turns on ACCEPT interest and suspends in the handler until
 * the channel is selected. It then accepts, drops the interest and configures the new socket.
 * close shuts the channel, notifies the handler and completes the completion job.
 */
package app.core

import java.io.IOException
import java.nio.channels.SelectableChannel
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel

class NonBlockingServerAcceptor(
    val serverChannel: ServerSocketChannel,
    val handler: ConnectionHandler
) : SelectableChannelBase(), Disposable {

    init {
        // Blocking mode is rejected because acceptConnection relies on accept() returning null
        // when nothing is pending, not waiting.
        if (serverChannel.isBlocking) ProcessorDispatch.throwIllegalArgument("Channel need to be configured as non-blocking.")
    }

    override val completion = ChannelFactory.newJob()

    override fun close() {
        try {
            try {
                serverChannel.close()
            } finally {
                // In the finally block, so the handler is told of the close even when closing the
                // channel throws; the thrown cause then completes completion with an error.
                handler.notifyClosed(this)
            }
            completion.completeNormally()
        } catch (cause: Throwable) {
            completion.completeWithError(cause)
        }
    }

    override fun dispose() {
        // Any exception from close is discarded.
        runCatching { close() }
    }

    override val channel: SelectableChannel
        get() = serverChannel

    /** Suspends until a new connection is accepted. */
    @Throws(IOException::class)
    suspend fun acceptConnection(): AcceptedConnection {
        while (true) {
            val event = AcceptEvent.ACCEPT
            updateInterest(event, true)
            handler.awaitSelection(this, event)
            // On a non-blocking channel accept can return null after a wake-up with no pending
            // connection, so the loop re-registers interest and waits again.
            val channel = serverChannel.accept()
            if (channel != null) {
                return configureAcceptedChannel(channel)
            }
        }
    }

    @Throws(IOException::class)
    fun configureAcceptedChannel(channel: SocketChannel): AcceptedConnection {
        // Interest stays off until the next acceptConnection call turns it back on.
        updateInterest(AcceptEvent.ACCEPT, false)
        channel.configureBlocking(false)
        val localAddress = if (FeatureFlags.useChannelApi) PlatformHelper.getServerLocalAddress(serverChannel)
            else serverChannel.socket().localSocketAddress
        // TCP_NODELAY is set only when the local address converts to a LocalAddress; other sockets
        // keep their default.
        if (localAddress.toAddress() is LocalAddress) {
            if (FeatureFlags.useChannelApi) {
                PlatformHelper.tcpNoDelayOption()
                PlatformHelper.setTcpNoDelay(channel)
            } else channel.socket().tcpNoDelay = true
        }
        return AcceptedConnection(channel, handler)
    }
}
