/*
 * JavaScript bridge for a WebView: a page that calls copy(text) gets a toast, and the text is
 * placed on the system clipboard.
 */
package com.cs.csgamesdk.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.cs.csgamesdk.util.L;

public class CopyCard {
	private Context mContext;
	private ClipData myClip;
	private ClipboardManager myClipboard;

	ClipboardManager cmb;

	public CopyCard(Context context) {
		mContext = context;
	}


	@JavascriptInterface
	public void copy(String copyUrl) {
		Toast.makeText(mContext, "已经复制在剪切板中了哦！", Toast.LENGTH_SHORT).show();
		// The clipboard service is looked up again on every call and written with the text-only
		// setText.
		cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
		cmb.setText(copyUrl);
		L.e("", "复制");

	}
}
