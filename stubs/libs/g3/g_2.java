// Stand-in for PRDownloader (com.mindorks.android:prdownloader:0.6.0) entry point, under the short name the
// project code calls it by. Same as com.downloader.PRDownloader.
package g3;

import com.downloader.request.DownloadRequestBuilder;

public final class g_2 {
    private g_2() {}

    /** Starts building a download of url into dirPath/fileName. */
    public static DownloadRequestBuilder a(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }
}
