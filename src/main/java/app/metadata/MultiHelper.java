/*
 * Bundles several small helpers behind two untyped fields whose meaning is set by the constructor
 * and recorded in kind. Depending on the constructor, it relays callback results to an optional
 * ResultCallback, writes EventMessages in the byte layout EventMessageDecoder reads, looks up
 * string resources by name, compares and hashes as a pair of strings, holds gradient colors and
 * stop positions, or shortens oversized stack traces. Each method casts first and second to the
 * types its constructor stored, so a method meant for another kind fails at the cast or on a null
 * field.
 */
package app.metadata;

import app.navigation.helpers.PlatformHelper;
import stacktrace.StackTraceFilter;

import android.content.Context;
import android.content.res.Resources;

import androidx.media3.extractor.metadata.emsg.EventMessage;

import com.google.android.gms.common.internal.j_2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import callbacks.CallbackHost;
import callbacks.ResultCallback;
import callbacks.ResultPayload;

public final class MultiHelper implements StackTraceFilter, ResultCallback {
    /**
     * Set by the constructor: 1 stack filter, 2 string pair, 3 resource lookup, 4 color stops, 5
     * callback relay, and any other value passed to the int constructor gives the serializer
     * streams; equals, hashCode and toString only specialize kind 2.
     */
    public final int kind;
    public Object first;
    public Object second;

    @Override
    public void onResult(long position, int code, ResultPayload payload) {
        ((CallbackHost) this.second).pending = null;
        ResultCallback callback = (ResultCallback) this.first;
        if (callback != null) {
            callback.onResult(position, code, payload);
        }
    }

    @Override
    public void onProgress(long position) {
        ResultCallback callback = (ResultCallback) this.first;
        if (callback != null) {
            callback.onProgress(position);
        }
    }

    /**
     * Writes the layout parseEventMessage reads: two zero-terminated strings, two longs, then
     * message data; writeBytes keeps only the low byte of each char, and a null value is written
     * as an empty string.
     */
    public byte[] serialize(EventMessage eventMessage) {
        ByteArrayOutputStream byteArrayOutputStream = (ByteArrayOutputStream) this.first;
        // The shared buffer is reset first so the returned array holds only this message.
        byteArrayOutputStream.reset();
        DataOutputStream dataOutputStream = (DataOutputStream) this.second;
        try {
            dataOutputStream.writeBytes(eventMessage.schemeIdUri);
            dataOutputStream.writeByte(0);
            String str = eventMessage.value;
            if (str == null) {
                str = "";
            }
            dataOutputStream.writeBytes(str);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeLong(eventMessage.durationMs);
            dataOutputStream.writeLong(eventMessage.id);
            dataOutputStream.write(eventMessage.messageData);
            dataOutputStream.flush();
            return byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public String getStringResource(String name) {
        String packageName = (String) this.second;
        Resources resources = (Resources) this.first;
        int identifier = resources.getIdentifier(name, "string", packageName);
        // getIdentifier returns 0 when no string resource of that name exists in the package, and
        // that case yields null.
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    @Override
    public boolean equals(Object obj) {
        switch (this.kind) {
            case 2: {
                boolean equal = false;
                // Anything that is not a b_2 is unequal; within a b_2, null matches only null on
                // each side.
                if (obj instanceof androidx.core.util.b_2) {
                    androidx.core.util.b_2 pair = (androidx.core.util.b_2) obj;
                    Object other = pair.a;
                    String firstValue = (String) this.first;
                    if (other == firstValue || other != null && other.equals(firstValue)) {
                        String secondValue = (String) this.second;
                        Object otherSecond = pair.b;
                        if (otherSecond == secondValue || otherSecond != null && otherSecond.equals(secondValue)) {
                            equal = true;
                        }
                    }
                }
                return equal;
            }
            default:
                return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 2: {
                String firstValue = (String) this.first;
                int hashCode = firstValue == null ? 0 : firstValue.hashCode();
                String secondValue = (String) this.second;
                // Hashes combine by XOR with null counted as 0, so a pair of two equal strings
                // hashes to 0.
                return hashCode ^ (secondValue != null ? secondValue.hashCode() : 0);
            }
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return "Pair{" + (String) this.first + " " + (String) this.second + "}";
            default:
                return super.toString();
        }
    }

    @Override
    public StackTraceElement[] filter(StackTraceElement[] elements) {
        // Traces of 1024 elements or fewer are returned as they are.
        if (elements.length <= 1024) {
            return elements;
        }
        StackTraceFilter[] filters = (StackTraceFilter[]) this.first;
        StackTraceElement[] filtered = elements;
        // Only the first filter is tried before falling back to the platform helper
        for (int i = 0; i < 1; i++) {
            StackTraceFilter stackTraceFilter = filters[i];
            if (filtered.length <= 1024) {
                break;
            }
            // The filter receives the original elements; filters must hold at least one entry once
            // a trace exceeds 1024, or filters[0] throws.
            filtered = stackTraceFilter.filter(elements);
        }
        // Anything still longer than 1024 elements is handed to PlatformHelper.filter.
        return filtered.length > 1024 ? ((PlatformHelper) this.second).filter(filtered) : filtered;
    }

    public MultiHelper(StackTraceFilter[] filters) {
        this.kind = 1;
        this.first = filters;
        this.second = new PlatformHelper();
    }

    /**
     * Kind 2 leaves both fields null; every other kind gets a buffer with 512 bytes of initial
     * capacity, wrapped by a DataOutputStream, for serialize.
     */
    public MultiHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                return;
            default: {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
                this.first = byteArrayOutputStream;
                this.second = new DataOutputStream(byteArrayOutputStream);
                return;
            }
        }
    }

    public MultiHelper(CallbackHost host, ResultCallback callback) {
        this.kind = 5;
        this.second = host;
        this.first = callback;
    }

    public MultiHelper(Context context) {
        this.kind = 3;
        j_2.i(context);
        Resources resources = context.getResources();
        this.first = resources;
        // The package name is read from a fixed resource id, and getStringResource looks names up
        // in that package.
        this.second = resources.getResourcePackageName(2132082956);
    }

    /**
     * Each color is paired with the position at the same index, so positions needs at least as
     * many entries as colors.
     */
    public MultiHelper(ArrayList colors, ArrayList positions) {
        this.kind = 4;
        int size = colors.size();
        this.first = new int[size];
        this.second = new float[size];
        for (int i = 0; i < size; i++) {
            ((int[]) this.first)[i] = ((Integer) colors.get(i)).intValue();
            ((float[]) this.second)[i] = ((Float) positions.get(i)).floatValue();
        }
    }

    /**
     * Two stops at positions 0 and 1; the three-color constructor below adds a center stop at 0.5.
     */
    public MultiHelper(int startColor, int endColor) {
        this.kind = 4;
        this.first = new int[]{startColor, endColor};
        this.second = new float[]{0.0f, 1.0f};
    }

    public MultiHelper(int startColor, int centerColor, int endColor) {
        this.kind = 4;
        this.first = new int[]{startColor, centerColor, endColor};
        this.second = new float[]{0.0f, 0.5f, 1.0f};
    }
}
