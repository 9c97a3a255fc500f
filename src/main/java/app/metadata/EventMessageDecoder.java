/*
 * Turns a buffer into Metadata holding one EventMessage, read as two null-terminated strings, two
 * longs and the remaining bytes as message data.
 */
package app.metadata;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.emsg.EventMessage;

import decoding.MetadataDecoderBase;
import metadatainput.MetadataInput;
import parsing.PacketReader;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class EventMessageDecoder extends MetadataDecoderBase {
    public EventMessageDecoder(int type) {
        super(type);
    }

    @Override
    public final Metadata decode(MetadataInput input, ByteBuffer byteBuffer) {
        // Reads the buffer's backing array up to its limit, so a buffer without an accessible
        // array throws.
        return new Metadata(parseEventMessage(new PacketReader(byteBuffer.array(), byteBuffer.limit())));
    }

    public static EventMessage parseEventMessage(PacketReader packetReader) {
        String schemeIdUri = packetReader.readTerminatedString();
        // getClass throws NullPointerException if the reader returned null for either string.
        schemeIdUri.getClass();
        String value = packetReader.readTerminatedString();
        value.getClass();
        long durationMs = packetReader.readLong();
        long id = packetReader.readLong();
        // Whatever lies between the reader's position and limit after the two longs is copied into
        // a new array as message data.
        return new EventMessage(schemeIdUri, value, durationMs, id, Arrays.copyOfRange(packetReader.data, packetReader.position, packetReader.limit));
    }
}
