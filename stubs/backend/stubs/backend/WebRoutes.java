// Stand-in for the web site the app opens in its web view (the config's webViewBaseAddress,
// {base}web/): the pages the user menu and the account links name, as HTML.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class WebRoutes {
    private WebRoutes() {}

    /** The site's pages: path under web/ to the page's title. */
    static final Map<String, String> PAGES = Map.of(
            "contact", "Contact us",
            "faq", "Frequently asked questions",
            "terms-and-conditions", "Terms and conditions",
            "privacy-policy", "Privacy policy",
            "intro", "About us",
            "account", "My account",
            "plans", "Plans");

    static void register(Http.Router r) {
        r.get("web/{page}", req -> {
            String title = PAGES.get(req.var("page"));
            if (title == null) return new Http.Raw(404, "text/html; charset=utf-8", page("Page not found"));
            return new Http.Raw(200, "text/html; charset=utf-8", page(title));
        });
    }

    private static byte[] page(String title) {
        return ("<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
    }
}
