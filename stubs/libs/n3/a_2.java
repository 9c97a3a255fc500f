// Stand-in for PRDownloader (com.mindorks.android:prdownloader:0.6.0) request, under the short name and
// short member names the project code uses. Same behaviour as com.downloader.request.DownloadRequest.
package n3;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

public class a_2 extends DownloadRequest {
    public a_2(DownloadRequestBuilder builder) {
        super(builder);
    }

    /** Sets the start-or-resume listener. */
    public a_2 H(OnStartOrResumeListener listener) {
        setOnStartOrResumeListener(listener);
        return this;
    }

    /** Sets the pause listener. */
    public a_2 F(OnPauseListener listener) {
        setOnPauseListener(listener);
        return this;
    }

    /** Sets the progress listener. */
    public a_2 G(OnProgressListener listener) {
        setOnProgressListener(listener);
        return this;
    }

    /** Starts the download; returns its id. */
    public int M(final g3.c_2 listener) {
        return start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                listener.b();
            }

            @Override
            public void onError(Error error) {
                listener.a(new g3.a_2(error));
            }
        });
    }

    /** Cancels the download. */
    public void f() {
        cancel();
    }
}
