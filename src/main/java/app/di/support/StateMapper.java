/*
 * One-argument lambda with two behaviors chosen by kind. Kind 0 registers an entry under a key in
 * a PlaylistAction holder, rejects keys already present, and returns a WorkDataSink bound to the
 * holder, key and entry. Any other kind rewrites an AsyncImagePainter state so loading and error
 * states carry the captured painters when those are non-null.
 */
package app.di.support;

import androidx.collection.P_2;
import androidx.collection.Y_2;
import androidx.compose.runtime.L_2;
import androidx.compose.ui.graphics.painter.Painter;

import coil.compose.AsyncImagePainter;
import coil.request.NullRequestDataException;

import functions.Lambda1;

public final class StateMapper implements Lambda1 {
    public final int kind;
    /**
     * Meaning depends on kind: for 0, first is the PlaylistAction holder, second the key and third
     * the CardItem entry; otherwise they are the loading, null-data fallback and error painters,
     * each possibly null.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public StateMapper(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0: {
                L_2 scope = (L_2) value;
                PlaylistAction holder = (PlaylistAction) this.first;
                Y_2 registered = holder.entries;
                Object key = this.second;
                // A key may only be registered once at a time
                if (registered.a(key)) {
                    throw new IllegalArgumentException(("Key " + key + " was used multiple times ").toString());
                }
                // Any saved state for the key is removed before the entry goes into
                // holder.entries.
                holder.savedStates.remove(key);
                P_2<Object, StateRegistry> entries = holder.entries;
                CardItem entry = (CardItem) this.third;
                entries.m(key, entry);
                return new WorkDataSink(holder, 0, key, entry);
            }
            default: {
                AsyncImagePainter.State state = (AsyncImagePainter.State) value;
                // A null painter leaves the state as it came in; Success and any other state types
                // pass through unchanged.
                if (state instanceof AsyncImagePainter.State.Loading) {
                    Painter painter = (Painter) this.first;
                    if (painter != null) {
                        state = new AsyncImagePainter.State.Loading(painter);
                    }
                } else if (state instanceof AsyncImagePainter.State.Error) {
                    AsyncImagePainter.State.Error error = (AsyncImagePainter.State.Error) state;
                    // Errors caused by NullRequestDataException take the second painter, and every
                    // other error takes the third, each applied through Error.b.
                    if (error.a.c instanceof NullRequestDataException) {
                        Painter fallback = (Painter) this.second;
                        if (fallback != null) {
                            state = AsyncImagePainter.State.Error.b(error, fallback);
                        }
                    } else {
                        Painter errorPainter = (Painter) this.third;
                        if (errorPainter != null) {
                            state = AsyncImagePainter.State.Error.b(error, errorPainter);
                        }
                    }
                }
                return state;
            }
        }
    }
}
