package app.ui.callbacks;

import android.webkit.WebView;

import androidx.compose.runtime.n0;

import functions.Callback0;

import kotlin.Unit;

public final class WebViewBackAction implements Callback0 {
    public final n0 stateHolder;
    public final int kind;

    public WebViewBackAction(n0 stateHolder, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends the held WebView back when one is present; any other kind runs the held
        // Callback0 and returns its result as Boolean.
        switch (kind) {
            case 0:
                WebView webView = (WebView) this.stateHolder.getValue();
                if (webView != null) {
                    webView.goBack();
                }
                return Unit.INSTANCE;
            default:
                Object invoke = ((Callback0) this.stateHolder.getValue()).invoke();
                // A null result fails here with NullPointerException, before the cast.
                invoke.getClass();
                return (Boolean) invoke;
        }
    }
}
