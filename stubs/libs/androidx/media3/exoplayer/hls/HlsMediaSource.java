// Stand-in for Media3 HLS (androidx.media3:media3-exoplayer-hls:1.4.1) media source. It does NOT parse HLS
// playlists: it hands the media item's URI to Media3's ProgressiveMediaSource, so a URI that points straight
// at a media file (MP4, TS, ...) plays, while an .m3u8 playlist fails to load with a source error.
package androidx.media3.exoplayer.hls;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.WrappingMediaSource;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

public final class HlsMediaSource extends WrappingMediaSource {

    private HlsMediaSource(MediaSource progressive) {
        super(progressive);
    }

    public static final class Factory implements MediaSource.Factory {
        /** Extra configuration a caller may attach; kept but not used by this stand-in. */
        public Object i;

        private final ProgressiveMediaSource.Factory progressive;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.progressive = new ProgressiveMediaSource.Factory(dataSourceFactory);
        }

        @Override
        public Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            progressive.setDrmSessionManagerProvider(drmSessionManagerProvider);
            return this;
        }

        @Override
        public Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            progressive.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return new int[] {C.CONTENT_TYPE_HLS};
        }

        @Override
        public HlsMediaSource createMediaSource(MediaItem mediaItem) {
            return new HlsMediaSource(progressive.createMediaSource(mediaItem));
        }

        /** Same as createMediaSource (short name used by the project code). */
        public HlsMediaSource b(MediaItem mediaItem) {
            return createMediaSource(mediaItem);
        }
    }
}
