/*
 * Starts the image loader and restores the saved login from the "user" preferences when the app
 * starts. The setters change the login only in memory until UpDateUser writes all three values
 * back. loadingUserInfo fills memberInfo asynchronously. getmSocket creates the chat socket on
 * first use and returns the same one afterward.
 */
package net.selrozo.shop.common;

import android.app.Application;
import android.content.SharedPreferences;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.net.URISyntaxException;
import java.util.HashMap;

import io.socket.client.IO;
import io.socket.client.Socket;

import net.selrozo.shop.http.RemoteDataHandler;
import net.selrozo.shop.http.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局应用: the logged-in user, kept in SharedPreferences, and the chat socket.
 */
public class MyShopApplication extends Application {
	private static int goodsType = 0;
	/**
	 * Empty strings stand for no saved login.
	 */
	private String loginKey = "";
	private String userName = "";
	private String memberID = "";
	/**
	 * Null until loadingUserInfo succeeds; a failed load leaves the previous value in place.
	 */
	private JSONObject memberInfo;
	private Socket mSocket;
	private SharedPreferences sp;

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		sp = getSharedPreferences("user", MODE_PRIVATE);
		loginKey = sp.getString("loginKey", "");
		userName = sp.getString("userName", "");
		memberID = sp.getString("memberID", "");
	}

	/** 商品类型: 0 自营, 1 品牌, 2 特价 */
	public static int getGoodsType() {
		return goodsType;
	}

	public String getLoginKey() {
		return loginKey;
	}

	public void setLoginKey(String loginKey) {
		this.loginKey = loginKey;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setMemberID(String memberID) {
		this.memberID = memberID;
	}

	/** 下载用户信息 */
	public void loadingUserInfo(String key, String memberId) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("key", key);
		params.put("member_id", memberId);
		RemoteDataHandler.asyncLoginPostDataString("https://www.shop.example/mobile/index.php?act=member_index",
				params, this, new RemoteDataHandler.Callback() {
					@Override
					public void dataLoaded(ResponseData data) {
						// The callback runs on the main thread, so memberInfo is written there.
						if (data.getCode() == 200) {
							try {
								// member_info is read from the "datas" text that ResponseData
								// carries.
								memberInfo = new JSONObject(data.getJson()).getJSONObject("member_info");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	public JSONObject getMemberInfo() {
		return memberInfo;
	}

	public Socket getmSocket() {
		if (mSocket == null) {
			try {
				mSocket = IO.socket(Constants.IM_HOST);
			} catch (URISyntaxException e) {
				// A malformed host string surfaces as an unchecked exception on first use.
				throw new RuntimeException(e);
			}
		}
		return mSocket;
	}

	/** 保存用户 */
	public void UpDateUser() {
		// commit writes synchronously on the calling thread.
		sp.edit().putString("userName", userName).putString("loginKey", loginKey).putString("memberID", memberID)
				.commit();
	}
}
