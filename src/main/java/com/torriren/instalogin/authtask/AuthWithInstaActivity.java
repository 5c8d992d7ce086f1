package com.torriren.instalogin.authtask;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.torriren.inlgdia.R;

/**
 * Shows the Instagram login page in a WebView and, once the session cookies appear, returns them
 * to the caller as the COOKIE_EXTRA extra with RESULT_OK.
 */
public class AuthWithInstaActivity extends AppCompatActivity {

	private WebView webView;
	private ProgressBar progressBar;
	private InstaWebChromeClient chromeClient = new InstaWebChromeClient();
	private AuthHelper helper;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auth_activity);
		// Any setup failure only shows its message as a toast; the activity stays open.
		try {
			webView = findViewById(R.id.webView);
			progressBar = findViewById(R.id.progressBar);
			helper = new AuthHelper();
			// Clean cookies
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				// Clear stored cookies so a previous session cannot satisfy the sessionid check
				// before the user signs in.
				CookieManager.getInstance().removeAllCookies(null);
				CookieManager.getInstance().flush();
			} else {
				CookieManager.getInstance().removeAllCookie();
			}
			final WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			settings.setJavaScriptCanOpenWindowsAutomatically(true);
			// Needed for window.open popups to reach onCreateWindow in the chrome client.
			settings.setSupportMultipleWindows(true);
			settings.setDomStorageEnabled(true);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				final WebView targetView = webView;
				final CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.setAcceptCookie(true);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					// Login pages may set cookies from other domains, so third-party cookies are
					// accepted for this view.
					cookieManager.setAcceptThirdPartyCookies(targetView, true);
					cookieManager.flush();
				} else {
					cookieManager.setAcceptCookie(true);
				}
				settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
			}
			webView.setWebViewClient(new InstaWebViewClient());
			webView.setWebChromeClient(chromeClient);
			webView.loadUrl("https://www.instagram.com/accounts/login/");

		} catch (Exception e) {
			Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onBackPressed() {
		// Back walks the WebView history first and leaves the activity only when there is none.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		// Detach the WebView from its parent before destroying it.
		ViewGroup mWebViewContainer = (ViewGroup) webView.getParent();
		mWebViewContainer.removeView(webView);
		webView.destroy();
		super.onDestroy();
	}

	final class InstaWebChromeClient extends WebChromeClient {
		/**
		 * The WebView stays hidden until a page reaches 100, so the user sees only the progress
		 * bar while loading.
		 */
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			if (newProgress < 100) {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
				webView.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * The popup WebView becomes a child of the requesting view; the transport in resultMsg
		 * hands it to the opener, and sendToTarget completes the handoff.
		 */
		public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
			WebView newWebView = new WebView(AuthWithInstaActivity.this);
			WebSettings webSettings = newWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportMultipleWindows(true);
			view.addView(newWebView);
			final WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
			transport.setWebView(newWebView);
			resultMsg.sendToTarget();

			newWebView.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}
			});
			return true;
		}

		/** A popup that closes itself is taken out of its parent and freed. */
		public void onCloseWindow(WebView window) {
			((ViewGroup) window.getParent()).removeView(window);
			window.destroy();
		}
	}

	final class InstaWebViewClient extends WebViewClient {
		/**
		 * Returning true cancels the original navigation; the branches that continue load the URL
		 * themselves with view.loadUrl.
		 */
		private boolean handleUrl(@NonNull WebView view, @NonNull String url) {
			if (url.contains("play.google.com/store/apps/details?id=com.instagram.android")) {
				Context context = getApplicationContext();
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// Started from the application context, so the new-task flag is required.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setData(Uri.parse("market://details?id=com.instagram.android"));
				context.startActivity(intent);
			} else if (url.contains("https://m.facebook.com/v2.2/dialog/oauth?channel")) {
				// Send Facebook OAuth redirects back to the Instagram login page
				view.loadUrl("https://www.instagram.com/accounts/login/");
				return false;
			} else {
				view.loadUrl(url);
				// Reads the cookies already stored for this URL, that is, ones set by earlier
				// responses.
				String cookie = CookieManager.getInstance().getCookie(url);
				final AuthHelper helper = AuthWithInstaActivity.this.helper;
				// Logged in once the session cookies are present
				boolean hasLogin = !TextUtils.isEmpty(cookie) && cookie.contains("sessionid") && cookie.contains("ds_user_id");
				// TextUtils.isEmpty also treats a null cookie string as not logged in.
				if (hasLogin) {
					view.stopLoading();
					final Intent intent = new Intent();
					intent.putExtra("COOKIE_EXTRA", cookie);
					AuthWithInstaActivity.this.setResult(RESULT_OK, intent);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						// On API 21 and later this also removes the task from recents.
						finishAndRemoveTask();
					} else {
						finish();
					}
				}
			}
			return true;
		}

		@Override
		public final boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull WebResourceRequest request) {
			return handleUrl(view, request.getUrl().toString());
		}


		/**
		 * Older WebView versions call this String overload; both overloads share handleUrl.
		 */
		@SuppressWarnings("deprecation")
		@Override
		public final boolean shouldOverrideUrlLoading(@NonNull WebView view, @NonNull String url) {
			return handleUrl(view, url);
		}

		@Override
		public final void onReceivedError(@NonNull final WebView view, WebResourceRequest request, WebResourceError error) {
			// One dialog opens per reported error, so several failing requests stack several
			// dialogs.
			new AlertDialog.Builder(AuthWithInstaActivity.this).
					setTitle("Error Login Instagram").
					setMessage("Do want to retry?").
					setNegativeButton(android.R.string.cancel, this::cancelLogin).
					setPositiveButton(android.R.string.ok, (dialog, which) -> reloadPage(view, dialog, which)).show();
		}

		private void cancelLogin(DialogInterface dialog, int which) {
			// No result is set here, so the caller gets RESULT_CANCELED.
			finish();
		}

		private void reloadPage(@NonNull final WebView view, DialogInterface dialog, @SuppressWarnings("unused") int which) {
			view.reload();
		}
	}
}
