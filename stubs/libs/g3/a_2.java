// Stand-in for PRDownloader (com.mindorks.android:prdownloader:0.6.0) error value, under the short name the
// project code names it by.
package g3;

public class a_2 extends com.downloader.Error {
    public a_2(com.downloader.Error error) {
        super(error);
    }
}
