// Replacement for the xUtils 2 library, written for this app from its callers: sends a GET or POST
// without a body off the main thread and hands the reply text back on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

	static final int TIMEOUT = 15000;

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);

	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	// Kept only: replies are never cached here.
	private long currentCacheExpiry;
	private long defaultCacheExpiry;
	private String charset = "UTF-8";

	public HttpUtils() {
	}

	public void configCurrentHttpCacheExpiry(long expiry) {
		currentCacheExpiry = expiry;
	}

	public void configDefaultHttpCacheExpiry(long expiry) {
		defaultCacheExpiry = expiry;
	}

	/** The charset the reply body is decoded in. */
	public void configResponseTextCharset(String charset) {
		this.charset = charset;
	}

	/**
	 * Non-ASCII characters and spaces in the url are sent percent-encoded as UTF-8; the rest of the
	 * url goes out as it is. A 2xx reply calls onSuccess, anything else onFailure.
	 */
	public void send(final HttpMethod method, final String url, final RequestCallBack<String> callBack) {
		final String textCharset = charset;
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final String body = new String(fetch(method.name(), url), textCharset);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(new ResponseInfo<String>(body));
						}
					});
				} catch (final Exception e) {
					final HttpException error = e instanceof HttpException ? (HttpException) e
							: new HttpException(e.toString(), e);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onFailure(error, error.getMessage());
						}
					});
				}
			}
		});
	}

	/** Sends the request and returns the body of a 2xx reply; throws HttpException otherwise. */
	static byte[] fetch(String method, String url) throws IOException, HttpException {
		HttpURLConnection conn = (HttpURLConnection) new URL(encodeUrl(url)).openConnection();
		try {
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			if ("POST".equals(method)) {
				// An empty body, sent with Content-Length: 0.
				conn.setDoOutput(true);
				conn.setFixedLengthStreamingMode(0);
				conn.getOutputStream().close();
			}
			int code = conn.getResponseCode();
			if (code < 200 || code > 299) {
				throw new HttpException(code + " " + conn.getResponseMessage());
			}
			InputStream in = conn.getInputStream();
			try {
				return readAll(in);
			} finally {
				in.close();
			}
		} finally {
			conn.disconnect();
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** Percent-encodes, as UTF-8, the characters of url that are not printable ASCII. */
	static String encodeUrl(String url) {
		StringBuilder sb = new StringBuilder(url.length());
		int i = 0;
		while (i < url.length()) {
			int cp = url.codePointAt(i);
			int len = Character.charCount(cp);
			if (cp > 0x20 && cp < 0x7f) {
				sb.append((char) cp);
			} else {
				byte[] bytes;
				try {
					bytes = url.substring(i, i + len).getBytes("UTF-8");
				} catch (java.io.UnsupportedEncodingException e) {
					throw new AssertionError(e);
				}
				for (byte b : bytes) {
					sb.append('%');
					sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xf, 16)));
					sb.append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
				}
			}
			i += len;
		}
		return sb.toString();
	}
}
