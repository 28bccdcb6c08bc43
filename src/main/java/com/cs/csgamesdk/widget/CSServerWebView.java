/*
 * Shows a web page in an activity, with the page address fetched at runtime. processLogic posts to
 * a lookup endpoint, strips the outer characters of the response and reads its "url" field.
 * loadWebview then configures the WebView, registers a CopyCard clipboard bridge for page scripts,
 * keeps link clicks in this view and drives the progress bar. The back key steps through web
 * history before reaching the activity. toggleHideyBar separately switches the window between
 * immersive full-screen and normal system bars.
 */
package com.cs.csgamesdk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cs.csgamesdk.http.httplibrary.RequestParams;
import com.cs.csgamesdk.http.utils.CSMasterAsyTask;
import com.cs.csgamesdk.http.utils.CSMasterHttpCallBack;
import com.cs.csgamesdk.ui.BaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class CSServerWebView extends BaseActivity {

    /**
     * Lookup endpoint queried by processLogic; the address that is finally shown comes from its
     * response, not from this constant.
     */
    private final String CS_SERVER_URL = "http://api.gamesdk.example/api/data_json.php?page=game&postfix=sdk_domain&name=SDK%E5%AE%A2%E6%9C%8DURL";
    private RequestParams mParams;
    private WebView mWebView;
    private TextView mTxtClose;
    private ProgressBar bar;
    private Context context;
    private String url;

    @Override
    protected void processLogic() {

        CSMasterAsyTask.newInstance().doPost(CS_SERVER_URL, null, new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String response) {
                // Drops the first and last character, so a wrapped body such as [{"url":"x"}]
                // becomes {"url":"x"} before parsing; a response shorter than two characters makes
                // substring throw here, before the try block.
                String s = response.substring(1, response.length() - 1);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing "url" key throws JSONException, so nothing is loaded and only the
                    // log line records it.
                    url = jsonObject.getString("url");
                    loadWebview(url);
                } catch (JSONException e) {
                    Log.e("tag", "客户链接请求失败");
                }
            }

            @Override
            public void onCancel() {
                // A cancelled request is logged the same way as a parse failure, and loadWebview
                // is never called.
                Log.e("tag", "客户链接请求失败");
            }
        });

    }

    public void toggleHideyBar() {

        int uiOptions = getWindow().getDecorView().getSystemUiVisibility();
        int newUiOptions = uiOptions;
        boolean isImmersiveModeEnabled =
                ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.e("TAG", "Turning immersive mode mode off. ");
        } else {
            Log.e("TAG", "Turning immersive mode mode on.");
        }

        // Navigation bar hiding:  Backwards compatible to ICS.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // XOR flips rather than sets, so a second call restores the first state: from 0 on API
            // 18+, one call sets hide-navigation, fullscreen and sticky, and the next clears all
            // three.
            newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        // Status bar hiding: Backwards compatible to Jellybean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        // Immersive mode flag, toggled from API 18 on.
        // This flag doesn't do anything by itself, it only augments the behavior
        // of HIDE_NAVIGATION and FLAG_FULLSCREEN, so all three flags are toggled together.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
    }


    @Override
    protected void setListener() {
        mTxtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void findViewById() {
        mWebView = (WebView) findViewById("server_webview");
        mTxtClose = (TextView) findViewById("back");
        bar = (ProgressBar) findViewById("myProgressBar");

    }

    @Override
    protected void loadViewLayout() {
        setContentView("cs_webview_server");

    }

    @Override
    protected void getExtraParams() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back first steps through the page history; only when there is none, including before any
        // page has loaded, does the key reach the activity's default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }



    public void loadWebview(String url) {
        WebSettings mSettings = mWebView.getSettings();
        mSettings.setJavaScriptEnabled(true);
        // Exposes CopyCard.copy to page scripts as the global object CopyCard, so a page can call
        // CopyCard.copy(text) to fill the device clipboard.
        mWebView.addJavascriptInterface(new CopyCard(this), "CopyCard");
        mSettings.setLoadWithOverviewMode(true);
        // 设置WebView可触摸放大缩小
        mSettings.setSupportZoom(true);
        mSettings.setDomStorageEnabled(true);
        mSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 关闭webview中缓存
        mSettings.setAllowFileAccess(true); // 设置可以访问文件
        mSettings.setUseWideViewPort(true); // 扩大比例的缩放
        mSettings.setSupportMultipleWindows(true);
        mSettings.setBlockNetworkImage(false);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(true);
        mWebView.loadUrl(url);
        // WebViewClient就是帮助WebView去处理一些页面控制和请求通知的
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 在当前WebView中打开链接
                view.loadUrl(url);
                // Loading the URL into the same view and returning true keeps link navigations
                // inside this WebView instead of handing them to another app.
                return true;
            }

            // https证书错误时取消加载
            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            // 这里是网页装载开始
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            // 这里是网页装载完成了
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is removed from the layout; any other value, e.g. 45, makes it
                // visible again and sets it to 45, so each new page load shows the bar again.
                if (newProgress == 100) {
                    bar.setVisibility(View.GONE);
                } else {
                    bar.setVisibility(View.VISIBLE);
                    bar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
