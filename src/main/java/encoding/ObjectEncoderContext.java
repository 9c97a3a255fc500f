/*
 * Takes the fields of an object being encoded; each add pairs a FieldDescriptor with a value and
 * returns a context for chaining.
 */
package encoding;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException;

    ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException;
}
