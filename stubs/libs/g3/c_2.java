// Stand-in for PRDownloader (com.mindorks.android:prdownloader:0.6.0) completion listener, under the short
// name the project code names it by: b() on completion, a(error) on failure.
package g3;

public interface c_2 {
    void b();

    void a(a_2 error);
}
