package app.ui.callbacks;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class WebViewBackAction implements Function0 {
    public final MutableState stateHolder;
    public final int kind;

    public WebViewBackAction(MutableState stateHolder, int kind) {
        this.kind = kind;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        // Kind 0 sends the held WebView back when one is present; any other kind runs the held
        // Function0 and returns its result as Boolean.
        switch (kind) {
            case 0:
                WebView webView = (WebView) this.stateHolder.getValue();
                if (webView != null) {
                    webView.goBack();
                }
                return Unit.INSTANCE;
            default:
                Object invoke = ((Function0) this.stateHolder.getValue()).invoke();
                // A null result fails here with NullPointerException, before the cast.
                invoke.getClass();
                return (Boolean) invoke;
        }
    }
}
