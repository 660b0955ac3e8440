/*
 * Runs phone-number sign-up. The user requests an SMS code, then fills in phone, code, password
 * and confirmation. On submit the entries are checked locally before the registration POST is
 * sent. getCode stores the captcha from the server's reply in codenums, and onClick compares the
 * typed code with it, so a code must be fetched before a submit can pass. A 200 registration reply
 * is handled as a login: key, user name and member id go into MyShopApplication, user info is
 * loaded, the socket connects, a broadcast is sent and the screen closes.
 */
package net.selrozo.shop.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvinix.cn.R;
import com.galvinix.widget.MyCountTimer;

import java.util.HashMap;

import net.selrozo.shop.BaseActivity;
import net.selrozo.shop.bean.Login;
import net.selrozo.shop.common.Constants;
import net.selrozo.shop.common.MyShopApplication;
import net.selrozo.shop.http.RemoteDataHandler;
import net.selrozo.shop.http.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册页
 */

public class RegisteredActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Phone number field; its trimmed text is sent as the mobile parameter in both the captcha
     * request and the registration request.
     */
    private EditText editUserName;
    private EditText editPassword;
    /**
     * Confirmation field; after trimming it must equal editPassword before anything is sent.
     */
    private EditText surepsw;
    /**
     * Where the user types the SMS code; onClick compares it with codenums.
     */
    private EditText safetynum;
    Button buttonSend;
    LinearLayout layout_zt;
    /**
     * Holds the login state; it is set in onCreate before any request can use it.
     */
    private MyShopApplication myApplication;
    private TextView get_code;

    /**
     * Countdown bound to get_code, built in initViewID with pink-red and gray colours and
     * restarted on every code request.
     */
    MyCountTimer timeCount;
    /**
     * Last captcha the server returned; it stays empty until a code request succeeds. Because
     * onClick first rejects an empty typed code, no submit can pass before such a reply arrives.
     */
    String codenums = "";
    RegisteredActivity self = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registered_view);
        myApplication = (MyShopApplication) getApplication();
        // Must follow setContentView, since initViewID looks its views up in the inflated layout.
        initViewID();
    }
    public void initViewID(){
        layout_zt = (LinearLayout)findViewById(R.id.layout_zt);
        // Parses the first three characters of the version string as a number. For example, 4.4.2
        // gives 4.4 and shows the bar, while 4.3.1 gives 4.3 and hides it. The string needs at
        // least three characters that form a number.
        if(Double.parseDouble(Constants.mobileversion.trim().substring(0,3))<4.4){
            layout_zt.setVisibility(View.GONE);
        }else{
            layout_zt.setVisibility(View.VISIBLE);
        }
        editUserName = (EditText) findViewById(R.id.editUserName);
        editPassword = (EditText) findViewById(R.id.editPassword);
        surepsw = (EditText) findViewById(R.id.surepsw);
        safetynum = (EditText)findViewById(R.id.safetynum);
        get_code = (TextView) findViewById(R.id.get_code);
        buttonSend = (Button) findViewById(R.id.buttonSend);
        ImageView imageBack = (ImageView) findViewById(R.id.imageBack);
        buttonSend.setOnClickListener(this);
        get_code.setOnClickListener(this);
        imageBack.setOnClickListener(this);
        // Starts with the inactive background; textWatcher swaps it once all four fields hold
        // text.
        buttonSend.setBackgroundDrawable(getResources().getDrawable(R.drawable.nodownbtn));
        // The same watcher is added to all four fields, so any edit re-checks every field, not
        // only the one that changed.
        editUserName.addTextChangedListener(textWatcher);
        editPassword.addTextChangedListener(textWatcher);
        surepsw.addTextChangedListener(textWatcher);
        safetynum.addTextChangedListener(textWatcher);
        timeCount = new MyCountTimer(get_code, getResources().getColor(R.color.pink_red), getResources().getColor(R.color.gray));
    }

    //提交
    public void SendData(String url, final String mobile, final String password, final String captcha){
        // Uses the message view and dialog inherited from BaseActivity; the dialog stays up until
        // the reply arrives.
        mMessage.setText("提交注册信息,请稍后....");
        dialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("captcha", captcha);
        params.put("client", "android");
        // The callback runs when the POST completes; the activity is finished only from inside it,
        // on a 200 reply.
        RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                //取得返回的json
                String json = data.getJson();
                // No JSON at all: only the dialog is closed, no message is shown and the screen
                // stays open.
                if (json == null) {
                    dialog.dismiss();
                } else {
                    // A 200 reply carries login data, so the user is logged in directly without a
                    // separate login request.
                    if(data.getCode()==200){
                        Login login = Login.newInstanceList(json);
                        myApplication.setUserName(login.getUsername());
                        myApplication.setLoginKey(login.getKey());
                        myApplication.setMemberID(login.getUserid());
                        myApplication.loadingUserInfo(login.getKey(), login.getUserid());// 下载用户信息
                        myApplication.getmSocket().connect();
                        myApplication.UpDateUser();
                        // Broadcasts an intent with action "2" before closing the screen.
                        Intent mIntent = new Intent("2");
                        sendBroadcast(mIntent);
                        finish();
                    }else{
                        try {
                            // For any other code, the reply is read for an error string, which is
                            // shown as a toast. If the error key is missing, getString throws and
                            // only the stack trace is printed.
                            JSONObject objs = new JSONObject(json);
                            String error = objs.getString("error");
                            if (error != null) {
                                Toast.makeText(RegisteredActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Reached for both success and failure replies that carried JSON.
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * Initialised when the instance is constructed, before onCreate, so initViewID can attach it.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // All four trimmed fields must be non-empty. For example, with phone and password
            // typed but the code blank, the grey nodownbtn background stays.
            if(!editUserName.getText().toString().trim().equals("")&&!editPassword.getText().toString().trim().equals("")&&
                    !surepsw.getText().toString().trim().equals("")&&!safetynum.getText().toString().trim().equals("")){
                buttonSend.setBackgroundDrawable(getResources().getDrawable(R.drawable.add_to_cat_button_bg));
            }else{
                buttonSend.setBackgroundDrawable(getResources().getDrawable(R.drawable.nodownbtn));
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.buttonSend:
                // Values are trimmed, so a password of only spaces counts as empty.
                String username = editUserName.getText().toString().trim();
                String password = editPassword.getText().toString().trim();
                String safetynums = safetynum.getText().toString().trim();
                String surepsws = surepsw.getText().toString().trim();
                //密码不能为空,判断验证码不能为空
                if(username.equals("")||username==null){
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                }else if(safetynums.equals("")||safetynums==null){
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                }else if(password.equals("")||password==null){
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                }else if(password.length()<6){
                    Toast.makeText(this, "请设置至少6位密码", Toast.LENGTH_SHORT).show();
                }else if(surepsws.equals("")||surepsws==null){
                    Toast.makeText(this, "请输入确认密码", Toast.LENGTH_SHORT).show();
                }else if(!surepsws.equals(password)){
                    Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                }else if(!safetynums.equals(codenums)){
                    Toast.makeText(this, "验证码输入错误", Toast.LENGTH_SHORT).show();
                }else{
                    SendData("https://www.shop.example/mobile/index.php?act=login&op=mobile_register",username,password,safetynums);
                }
                break;
            case R.id.get_code:
                // A phone number is required before a code can be requested.
                if(editUserName.getText().toString().trim().equals("")){
                    Toast.makeText(self, "请输入手机号",Toast.LENGTH_SHORT).show();
                } else {
                    // This screen passes type "1"; SafetyVerification passes "3" to the same
                    // endpoint.
                    getCode("https://www.shop.example/mobile/index.php?act=login&op=get_captcha",editUserName.getText().toString().trim(),"1");
                }
                break;
        }
    }
    //获取验证码
    public void getCode(String url, final String mobile,final String type){
        // Calls Stop(false) and then start(), so the countdown restarts on every request, before
        // the network call is made.
        timeCount.Stop(false);
        timeCount.start();
        mMessage.setText("获取验证，请稍后...");
        dialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobile);
        params.put("type", type);
        RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                //取得返回的json
                String json = data.getJson();
                if (json == null) {
                    // No JSON: a failure toast is shown, but the countdown is left running.
                    Toast.makeText(self, "验证码获取失败", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    if(data.getCode()==200){
                        try {
                            JSONObject obj = new JSONObject(data.getJson());
                            // Stores the code for onClick to compare against; a parse failure
                            // keeps the previous value.
                            codenums = obj.getString("captcha");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            JSONObject objs = new JSONObject(json);
                            String error = objs.getString("error");
                            if (error != null) {
                                Toast.makeText(RegisteredActivity.this, error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // After an error reply the countdown is stopped with Stop(true).
                        timeCount.Stop(true);
                    }
                    dialog.dismiss();
                }
            }
        });
    }
}
