/*
 * A single encode step writes a value into a context and may throw IOException.
 */
package encoding;

import java.io.IOException;

public interface Encoder<TValue, TContext> {
    void encode(TValue value, TContext context) throws IOException;
}
