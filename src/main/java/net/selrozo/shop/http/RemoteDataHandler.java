/*
 * Runs HTTP requests off the main thread. Every public method goes through request, which starts a
 * thread that calls load and posts the ResponseData back to the main looper. load sends a form
 * POST when params are given and a GET otherwise, then reads the JSON envelope. Every failure
 * becomes code 0 with null json, so callbacks always run and need only check the code.
 */
package net.selrozo.shop.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import net.selrozo.shop.common.MyShopApplication;

import org.json.JSONObject;

/**
 * 网络请求: each request runs on its own thread and its callback on the main thread.
 */
public class RemoteDataHandler {

	public interface Callback {
		void dataLoaded(ResponseData data);
	}

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void asyncDataStringGet(String url, Callback callback) {
		// Null params make load send a GET.
		request(url, null, callback);
	}

	public static void asyncPostDataString(String url, HashMap<String, String> params, Callback callback) {
		request(url, params, callback);
	}

	/** A member's request: the caller puts the application's login key among the params. */
	public static void asyncLoginPostDataString(String url, HashMap<String, String> params,
			MyShopApplication app, Callback callback) {
		request(url, params, callback);
	}

	private static void request(final String url, final HashMap<String, String> params, final Callback callback) {
		// Starts a new thread for each request; requests are not queued or limited.
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ResponseData data = load(url, params);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Runs on the main thread, so callbacks may update views directly.
						callback.dataLoaded(data);
					}
				});
			}
		}).start();
	}

	/** Reads the envelope {"code":..,"datas":..}; no reply gives code 0 and a null json. */
	static ResponseData load(String url, HashMap<String, String> params) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read limits in milliseconds; going over either throws and gives code 0.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			if (params != null) {
				StringBuilder body = new StringBuilder();
				for (Map.Entry<String, String> e : params.entrySet()) {
					// Pairs are URL-encoded and joined with &, and a null value is sent as empty.
					// For example, {"a":"x y","b":null} becomes a=x+y&b= in map order.
					body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
							.append('=').append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
				}
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = conn.getOutputStream();
				out.write(body.toString().getBytes("UTF-8"));
				out.close();
			}
			// An HTTP error status makes this throw, which also ends in code 0.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			JSONObject obj = new JSONObject(bytes.toString("UTF-8"));
			// A missing code reads as 0 and a missing datas gives null. An object or array in
			// datas comes back as its JSON text.
			return new ResponseData(obj.optInt("code"), obj.optString("datas", null));
		} catch (Exception e) {
			e.printStackTrace();
			return new ResponseData(0, null);
		}
	}
}
