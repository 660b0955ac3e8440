/*
 * Holds one article or message record as ten string fields and parses it from JSON in two shapes:
 * newInstanceList for an array of records and newInstance for a single object. Both read the same
 * ten keys from Attr through optString and pass them, in the same order, to the ten-argument
 * constructor. Adding a field therefore means changing Attr, both parsers and the constructor
 * together. On bad input the list parser returns an empty or partial list, while the single parser
 * returns null.
 */
package net.selrozo.shop.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageList {

	private String article_id;
	private String ac_id;
	private String article_url;
	private String article_show;
	private String article_position;
	private String article_sort;
	private String article_title;
	private String article_content;
	private String article_time;
	/**
	 * Kept as the server's string form; nothing here converts it to a boolean.
	 */
	private String hasread;
	
	/*******************************************************************************
	 * 属性关键字
	 ******************************************************************************/
	public static class Attr {
		/**
		 * Each key equals the name of the field it fills, so the mapping is one to one.
		 */
		public static final String ARTICLE_ID = "article_id";
		public static final String AC_ID = "ac_id";
		public static final String ARTICLE_URL = "article_url";
		public static final String ARTICLE_SHOW = "article_show";
		public static final String ARTICLE_POSITION = "article_position";
		public static final String ARTICLE_SORT = "article_sort";
		public static final String ARTICLE_TITLE = "article_title";
		public static final String ARTICLE_CONTENT = "article_content";
		public static final String ARTICLE_TIME = "article_time";
		public static final String HASREAD = "hasread";
	}

	// 外部JSON数据解析成ArrayList对象
	public static ArrayList<MessageList> newInstanceList(String jsonDatas) {
		// A JSONException stops the loop and falls through to the final return, giving only the
		// records read so far. Text that is not an array gives an empty list.
		ArrayList<MessageList> messageList = new ArrayList<MessageList>();
		JSONArray arr;
		try {
			arr = new JSONArray(jsonDatas);
			int size = arr == null ? 0 : arr.length();
			for (int i = 0; i < size; i++) {
				JSONObject obj = arr.getJSONObject(i);
				// Absent keys become empty strings, so a record with no hasread key still gets a
				// non-null "".
				String article_id = obj.optString(Attr.ARTICLE_ID);
				String ac_id = obj.optString(Attr.AC_ID);
				String article_url = obj.optString(Attr.ARTICLE_URL);
				String article_show = obj.optString(Attr.ARTICLE_SHOW);
				String article_position = obj.optString(Attr.ARTICLE_POSITION);
				String article_sort = obj.optString(Attr.ARTICLE_SORT);
				String article_title = obj.optString(Attr.ARTICLE_TITLE);
				String article_content = obj.optString(Attr.ARTICLE_CONTENT);
				String article_time = obj.optString(Attr.ARTICLE_TIME);
				String hasread = obj.optString(Attr.HASREAD);
				
				// The ten values are positional and all Strings, so they must match the
				// constructor's parameter order exactly; a swap would still compile.
				MessageList messageObj = new MessageList(article_id, ac_id,
						article_url, article_show, article_position,
						article_sort, article_title, article_content,
						article_time, hasread);
				messageList.add(messageObj);
			}
			return messageList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return messageList;
	}

	// 外部JSON数据解析成MessageList对象
	public static MessageList newInstance(String json) {
		// Stays null when the text fails to parse or is an empty object, so callers must check for
		// null.
		MessageList bean = null;

		JSONObject obj;
		try {
			obj = new JSONObject(json);
			// An empty object "{}" counts as no data and yields null, instead of a record with ten
			// empty strings.
			if (obj.length() > 0) {
				String article_id = obj.optString(Attr.ARTICLE_ID);
				String ac_id = obj.optString(Attr.AC_ID);
				String article_url = obj.optString(Attr.ARTICLE_URL);
				String article_show = obj.optString(Attr.ARTICLE_SHOW);
				String article_position = obj.optString(Attr.ARTICLE_POSITION);
				String article_sort = obj.optString(Attr.ARTICLE_SORT);
				String article_title = obj.optString(Attr.ARTICLE_TITLE);
				String article_content = obj.optString(Attr.ARTICLE_CONTENT);
				String article_time = obj.optString(Attr.ARTICLE_TIME);
				String hasread = obj.optString(Attr.HASREAD);
				// Uses the same argument order as newInstanceList.
				bean = new MessageList(article_id, ac_id,
						article_url, article_show, article_position,
						article_sort, article_title, article_content,
						article_time, hasread);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}
	public String getArticle_id() {
		return article_id;
	}
	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}
	public String getAc_id() {
		return ac_id;
	}
	public void setAc_id(String ac_id) {
		this.ac_id = ac_id;
	}
	public String getArticle_url() {
		return article_url;
	}
	public void setArticle_url(String article_url) {
		this.article_url = article_url;
	}
	public String getArticle_show() {
		return article_show;
	}
	public void setArticle_show(String article_show) {
		this.article_show = article_show;
	}
	public String getArticle_position() {
		return article_position;
	}
	public void setArticle_position(String article_position) {
		this.article_position = article_position;
	}
	public String getArticle_sort() {
		return article_sort;
	}
	public void setArticle_sort(String article_sort) {
		this.article_sort = article_sort;
	}
	public String getArticle_title() {
		return article_title;
	}
	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}
	public String getArticle_content() {
		return article_content;
	}
	public void setArticle_content(String article_content) {
		this.article_content = article_content;
	}
	public String getArticle_time() {
		return article_time;
	}
	public void setArticle_time(String article_time) {
		this.article_time = article_time;
	}
	public String getHasread() {
		return hasread;
	}
	public void setHasread(String hasread) {
		this.hasread = hasread;
	}
	public MessageList(String article_id, String ac_id, String article_url,
			String article_show, String article_position, String article_sort,
			String article_title, String article_content, String article_time,
			String hasread) {
		super();
		this.article_id = article_id;
		this.ac_id = ac_id;
		this.article_url = article_url;
		this.article_show = article_show;
		this.article_position = article_position;
		this.article_sort = article_sort;
		this.article_title = article_title;
		this.article_content = article_content;
		this.article_time = article_time;
		this.hasread = hasread;
	}
	
}
