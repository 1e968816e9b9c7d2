package com.elbevik.android4g2.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/** a web page with a loading bar on top and back, forward and reload buttons below */
public class CtrlbarWebView extends LinearLayout implements View.OnClickListener {
    private final WebView webView;
    private final ProgressBar progressBar;
    private final ImageButton btnBack, btnForward, btnReload;
    private OnTitleReviceListener titleListener;
    private String currUrl;

    public CtrlbarWebView(Context context) {
        this(context, null);
    }

    public CtrlbarWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) (3 * getResources().getDisplayMetrics().density)));
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                currUrl = url;
                progressBar.setVisibility(VISIBLE);
                refreshButtons();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                currUrl = url;
                progressBar.setVisibility(GONE);
                refreshButtons();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (titleListener != null) {
                    titleListener.onReviceTitle(title);
                }
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(context);
        btnBack = addButton(bar, android.R.drawable.ic_media_previous);
        btnForward = addButton(bar, android.R.drawable.ic_media_next);
        btnReload = addButton(bar, android.R.drawable.ic_popup_sync);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshButtons();
    }

    private ImageButton addButton(LinearLayout bar, int icon) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setBackground(null);
        button.setOnClickListener(this);
        bar.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void refreshButtons() {
        btnBack.setEnabled(webView.canGoBack());
        btnForward.setEnabled(webView.canGoForward());
    }

    @Override
    public void onClick(View v) {
        if (v == btnBack && webView.canGoBack()) {
            webView.goBack();
        } else if (v == btnForward && webView.canGoForward()) {
            webView.goForward();
        } else if (v == btnReload) {
            webView.reload();
        }
        refreshButtons();
    }

    public void loadUrl(String url) {
        currUrl = url;
        webView.loadUrl(url);
    }

    /** the page shown now */
    public String getCurrUrl() {
        String url = webView.getUrl();
        return url != null ? url : currUrl;
    }

    public void setOnTitleReviceListener(OnTitleReviceListener listener) {
        this.titleListener = listener;
    }

    public interface OnTitleReviceListener {
        void onReviceTitle(String title);
    }
}
