/*
 * Shows a web page inside the app for a URL passed in the arguments under the key DATA, where
 * newInstance stores it. onViewCreated reads the URL and, when it is non-empty, configures the
 * WebView and loads the page through a WebPageClient. That client keeps link navigation inside the
 * view and shows the loading icon until the page finishes. A back press shows a dialog fragment
 * through the activity.
 */
package app.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.galvavio.finlock.R;
import com.galvavio.finlock.activity.MainActivity;

public class WebFragment extends BaseFragment {
    public WebView webView;
    public ImageView loadingIcon;
    public String url;
    public Bundle arguments;

    public static WebFragment newInstance(String url) {
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DATA", url);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The activity is cast and stored here, before the view exists, so that handleBack can use
        // it.
        this.activity = (MainActivity) h();
        return layoutInflater.inflate(R.layout.fragment_web, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view) {
        this.arguments = getArguments();
        loadingIcon = view.findViewById(R.id.loadingIcon);
        WebView findViewById = view.findViewById(R.id.webview);
        this.webView = findViewById;
        findViewById.setVerticalScrollBarEnabled(true);
        this.webView.setHorizontalScrollBarEnabled(true);
        RelativeLayout container = view.findViewById(R.id.webLayout);


        Bundle bundle = this.arguments;
        if (bundle != null) {
            // url is set only when arguments exist. An instance not made through newInstance needs
            // a value under DATA before the length check below.
            this.url = bundle.getString("DATA");
        }
        // An empty URL leaves the WebView unconfigured and blank.
        if (this.url.length() > 0) {
            this.webView.getSettings().setJavaScriptEnabled(true);
            this.webView.getSettings().setAllowFileAccess(false);
            this.webView.getSettings().setDisplayZoomControls(false);
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            this.webView.getSettings().setBuiltInZoomControls(true);
            this.webView.setVerticalScrollBarEnabled(true);
            this.webView.setHorizontalScrollBarEnabled(true);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setUseWideViewPort(true);
            this.webView.getSettings().setDomStorageEnabled(true);
            this.webView.getSettings().setLoadsImagesAutomatically(true);
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
            this.webView.getSettings().setAllowContentAccess(false);
            // The client is set before loadUrl, so its constructor shows the loading icon before
            // the first page starts. The client hides the icon when the page finishes.
            this.webView.setWebViewClient(new WebPageClient(this));
            this.webView.loadUrl(this.url);
        }
    }


    @Override
    public void handleBack() {
        Fragment confirmationDialogFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.action_logout);
        this.activity.showDialogFragmentDelayed(confirmationDialogFragment);
        WebView webView = this.webView;
        if (webView != null && webView.canGoBack()) {
        }
    }


}
