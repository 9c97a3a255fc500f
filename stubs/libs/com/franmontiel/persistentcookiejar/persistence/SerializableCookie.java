// Stand-in for PersistentCookieJar (com.github.franmontiel:PersistentCookieJar:v1.0.1) cookie encoder: turns
// an OkHttp cookie into a string and back. The string is this stand-in's own format (hex of a Java-serialized
// field list), read back by decode().
package com.franmontiel.persistentcookiejar.persistence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableCookie implements Serializable {
    private static final long serialVersionUID = 1L;

    public String encode(Cookie cookie) {
        Object[] fields = {
                cookie.name(), cookie.value(), cookie.persistent() ? cookie.expiresAt() : -1L,
                cookie.domain(), cookie.path(), cookie.secure(), cookie.httpOnly(), cookie.hostOnly()
        };
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(fields);
        } catch (IOException e) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /** The cookie encoded in the string, or null when it is not one. */
    public Cookie decode(String encoded) {
        if (encoded == null || encoded.length() % 2 != 0) {
            return null;
        }
        byte[] data = new byte[encoded.length() / 2];
        try {
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(encoded.substring(2 * i, 2 * i + 2), 16);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            // A string saved by PersistentCookieJar's own encoder is not read back here: it fails
            // in this step or in the casts, and decode gives null.
            Object[] f = (Object[]) in.readObject();
            Cookie.Builder builder = new Cookie.Builder().name((String) f[0]).value((String) f[1]);
            long expiresAt = (Long) f[2];
            if (expiresAt != -1L) {
                builder.expiresAt(expiresAt);
            }
            String domain = (String) f[3];
            if ((Boolean) f[7]) {
                builder.hostOnlyDomain(domain);
            } else {
                builder.domain(domain);
            }
            builder.path((String) f[4]);
            if ((Boolean) f[5]) {
                builder.secure();
            }
            if ((Boolean) f[6]) {
                builder.httpOnly();
            }
            return builder.build();
        } catch (IOException | ClassNotFoundException | ClassCastException | IllegalArgumentException
                 | ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }
}
