/*
 * Keeps link navigation inside the WebFragment's WebView and shows the fragment's loading icon
 * from construction until a page finishes loading.
 */
package app.ui3;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class WebPageClient extends WebViewClient {
    public final WebFragment fragment;

    public WebPageClient(WebFragment fragment) {
        this.fragment = fragment;
        this.fragment.loadingIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the URL in the same view and returning true keeps the link from being opened
        // anywhere else.
        view.loadUrl(url);

        // then it is not handled by default action
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        this.fragment.loadingIcon.setVisibility(View.GONE);
    }
}
