/*
 * Declares a DataSink that is also a WritableByteChannel, whose write methods are typed to return
 * k00 so calls can be chained, and restates flush.
 */
package app.core;

import java.nio.channels.WritableByteChannel;

public interface k00 extends DataSink, WritableByteChannel {
    DataBuffer a();

    k00 write(byte[] bArr);

    k00 w(int i, byte[] bArr);

    k00 x(String text);

    k00 O(ByteSequence byteSequence);

    k00 writeByte(int i);

    k00 writeShort(int i);

    k00 writeInt(int i);

    @Override
    void flush();

}
