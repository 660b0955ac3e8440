/*
 * Runs the last step of a password reset. It takes the phone number and code passed in by
 * SafetyVerification, checks that the new password and its confirmation agree, and posts them to
 * the edit-password endpoint. On a 200 reply it logs in at once with the same phone number and new
 * password through infoLoginCheck. infoLoginCheck stores the session in MyShopApplication,
 * broadcasts and closes the screen. The psw field carries the new password from SavePsw into its
 * callback.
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
import android.widget.Toast;

import com.galvinix.cn.R;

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
 *  密码重置
 */
public class RestPsw extends BaseActivity implements View.OnClickListener {
    LinearLayout layout_zt;
    Button submitID;
    EditText newpsw;
    EditText surepsw;
    RestPsw self = this;
    ImageView imageBack;
    /**
     * Read from the launching intent's extras. It is both the account to reset and the login name
     * used afterwards.
     */
    String mobile = "";
    /**
     * SMS code already matched in SafetyVerification, sent unchanged as the captcha parameter.
     */
    String codenum = "";
    private MyShopApplication myApplication;
    /**
     * Set in SavePsw just before the request so the reply callback can log in with it.
     */
    String psw = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restpsw);
        myApplication = (MyShopApplication) self.getApplication();
        initView();
    }
    public void initView(){
        layout_zt = (LinearLayout)findViewById(R.id.layout_zt);
        // Parses the first three characters as a number, as in the other screens; for example,
        // 4.4.2 gives 4.4 and shows the bar.
        if(Double.parseDouble(Constants.mobileversion.trim().substring(0, 3))<4.4){
            layout_zt.setVisibility(View.GONE);
        }else{
            layout_zt.setVisibility(View.VISIBLE);
        }

        // getExtras returns null when the intent has no extras, so this screen must be started
        // with mobile and codenum set, as SafetyVerification does.
        mobile = getIntent().getExtras().getString("mobile");
        codenum = getIntent().getExtras().getString("codenum");
        newpsw = (EditText) findViewById(R.id.newpsw);
        surepsw = (EditText) findViewById(R.id.surepsw);
        submitID = (Button) findViewById(R.id.submitID);
        imageBack = (ImageView) findViewById(R.id.imageBack);
        // Grey background until both password fields hold text.
        submitID.setBackgroundDrawable(getResources().getDrawable(R.drawable.nodownbtn));
        submitID.setOnClickListener(this);
        imageBack.setOnClickListener(this);
        newpsw.addTextChangedListener(textWatcher);
        surepsw.addTextChangedListener(textWatcher);

    }
    /**
     * Only recolours submitID; the button stays clickable and onClick repeats the checks.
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
            if(!newpsw.getText().toString().trim().equals("")&&!surepsw.getText().toString().trim().equals("")){
                submitID.setBackgroundDrawable(getResources().getDrawable(R.drawable.add_to_cat_button_bg));
            }else{
                submitID.setBackgroundDrawable(getResources().getDrawable(R.drawable.nodownbtn));
            }
        }
    };
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageBack:
                finish();
                break;
            case R.id.submitID:
                // Checks run in order: new password, confirmation, a length of at least 6 after
                // trimming, then equality. Only the first failure is shown.
                if(newpsw.getText().toString().trim().equals("")){
                    Toast.makeText(self, "请输入新密码", Toast.LENGTH_SHORT).show();
                }else if(surepsw.getText().toString().trim().equals("")){
                    Toast.makeText(self, "请输入确认密码", Toast.LENGTH_SHORT).show();
                }else if(newpsw.getText().toString().trim().length()<6){
                    Toast.makeText(self, "请设置至少6位密码", Toast.LENGTH_SHORT).show();
                }else if(!newpsw.getText().toString().trim().equals(surepsw.getText().toString().trim())){
                    Toast.makeText(self, "两次密码输入不一致", Toast.LENGTH_SHORT).show();
                }else{
                    // This local shadows the psw field; SavePsw copies it into the field.
                    String psw = newpsw.getText().toString().trim();
                    // The stored mobile and codenum are sent along with the new password.
                    SavePsw("https://www.shop.example/mobile/index.php?act=login&op=editpwd",mobile,psw,codenum);
                }
                break;
        }
    }
    //密码重置
    public void SavePsw(String url,final String mobiles,final String psws,final String codenum ){
        mMessage.setText("重置密码中，请稍后....");
        dialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile", mobiles);
        params.put("password", psws);
        params.put("captcha", codenum);
        psw = psws;
        RemoteDataHandler.asyncLoginPostDataString(url, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                //取得返回的json
                String json = data.getJson();
                // A non-200 code and a missing JSON body both show the same failure toast, and the
                // screen stays open.
                if (json != null) {
                    if(data.getCode()==200){
                        Toast.makeText(self, "密码修改成功",Toast.LENGTH_SHORT).show();
                        // Uses the mobile field rather than the mobiles argument; when called from
                        // onClick both hold the same value.
                        infoLoginCheck(mobile, psw);
                    }else {
                        Toast.makeText(self, "密码修改失败",Toast.LENGTH_SHORT).show();
                    }
                    dialog.dismiss();
                } else {
                    Toast.makeText(self, "密码修改失败",Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                }
            }
        });
    }
    /**
     * 登陆检测
     */
    public void infoLoginCheck(String loginName, String loginPassword) {
        // Login POST with username and password. Unlike the other requests, it goes through
        // asyncPostDataString without the application object and shows no dialog.
        final String url = "https://www.shop.example/mobile/index.php?act=login";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", loginName);
        params.put("password", loginPassword);
        params.put("client","android");
        RemoteDataHandler.asyncPostDataString(url, params,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        String json = data.getJson();
                        // Without JSON nothing happens; no message is shown and the screen stays
                        // open.
                        if (json != null) {
                            if(data.getCode()==200){
                                // Sets up the same session as after registration: key, user name,
                                // member id, user info load, socket connect, UpDateUser, a
                                // broadcast with action "2", then finish.
                                Login login = Login.newInstanceList(json);
                                myApplication.setLoginKey(login.getKey());
                                myApplication.setUserName(login.getUsername());
                                myApplication.setMemberID(login.getUserid());
                                myApplication.loadingUserInfo(login.getKey(), login.getUserid());// 下载用户信息
                                myApplication.getmSocket().connect();
                                myApplication.UpDateUser();
                                Intent mIntent = new Intent("2");
                                sendBroadcast(mIntent);
                                self.finish();
                            }else{
                                try {
                                    JSONObject objs = new JSONObject(json);
                                    // If the error key is missing, getString throws a
                                    // JSONException, which is only printed.
                                    String error = objs.getString("error");
                                    if (error != null) {
                                        Toast.makeText(self, error, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                });
    }
}
