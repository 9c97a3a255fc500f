/*
 * Encoder specialized to write objects into an ObjectEncoderContext.
 */
package encoding;

public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {
}
