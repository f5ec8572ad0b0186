/*
 * Hosts a rich-text editor page from the app's assets inside a WebView and bridges it both ways.
 * Java pushes content and edit mode by loading javascript: URLs. The page calls back into
 * onChange, imgClick and onClick, which it reaches through the name "callback". Each callback
 * forwards to the ActionListener on the UI thread via post. The content field mirrors the latest
 * HTML from either side and is replayed when the page finishes loading.
 */
package com.mirevik.library.component.richedit;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class RichEditText extends WebView {
    /**
     * Latest HTML, whether set from Java or reported by the page.
     */
    private String content;
    private ActionListener actionListener;
    private boolean edit;

    private ValueCallback<String> receiveValueListener;   //js返回值监听接口

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setVerticalScrollBarEnabled(true);
        getSettings().setJavaScriptEnabled(true);
        loadUrl("file:///android_asset/richEditView/rich-edit.html");
        // Exposes this object's @JavascriptInterface methods to the page under the global name
        // "callback"; this relies on JavaScript being enabled above.
        addJavascriptInterface(this, "callback");
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Re-sends content stored before the page had loaded, so an early setHtml call
                // still ends up in the editor.
                if (!TextUtils.isEmpty(content)) {
                    setHtml(content);
                }
            }
        });
    }

    /**
     * 设置成Html
     */
    public void setHtml(String content) {
        // Stored before the script call so that getHtml and the page-load replay see it even if
        // the page is not ready yet.
        this.content = content;
        // escape so the content stays inside the JS string literal
        String escaped = String.valueOf(content).replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // For content a'b the loaded URL is javascript:setHtml('a\'b').
        loadUrl("javascript:setHtml('" + escaped + "')");
    }

    /**
     * 获取编辑器的Html
     */
    public String getHtml() {
        // Null text, whitespace-only text and the editor's empty paragraph "<p><br></p>" all count
        // as no content and are returned as null. The field is cleared too, so a later page load
        // does not replay them.
        if (TextUtils.isEmpty(this.content) || TextUtils.isEmpty(this.content.trim()) || TextUtils.equals("<p><br></p>", this.content.trim())) {
            content = null;
        }
        return content;
    }

    /**
     * 设置为可编辑模式
     */
    public void setEdit(boolean isEdit) {
        this.edit = isEdit;
        // The boolean is concatenated as the JavaScript literal true or false.
        this.loadUrl("javascript:setEdit(" + isEdit + ")");
    }


    @JavascriptInterface
    public void onChange(final String html) {
        // Bridge methods run off the UI thread, so the field is written here directly while the
        // listener call is posted to the UI thread.
        this.content = html;
        if (actionListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    actionListener.onChange(html);
                }
            });
        }
    }

    @JavascriptInterface
    public void imgClick(final String index, final String url, final String[] imgUrls) {
        if (actionListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // The page sends the index as a string; non-numeric text makes parseInt throw
                    // inside the posted runnable, on the UI thread.
                    actionListener.onClickImg(Integer.parseInt(index), url, imgUrls);
                }
            });
        }
    }

    @JavascriptInterface
    public void onClick() {
        if (actionListener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    actionListener.onClick();
                }
            });
        }
    }

    /**
     * All three methods are called on the UI thread, since the bridge methods post them.
     */
    public interface ActionListener {
        void onChange(String html);

        void onClickImg(Integer index, String url, String[] imgUrls);

        void onClick();
    }

    /**
     * No-op implementation so a caller can override only the callbacks it needs.
     */
    public static class SingleActionListener implements ActionListener {
        @Override
        public void onChange(String html) {

        }

        @Override
        public void onClickImg(Integer index, String url, String[] imgUrls) {
        }

        @Override
        public void onClick() {

        }
    }
}
