/*
 * Runs the first step of a password reset. The user enters a phone number, requests an SMS code of
 * type "3" and types the code. getCode keeps the captcha from the server in codenums. On submit
 * the typed code must match it; then RestPsw is started with the phone number and code as extras
 * and this screen finishes. The countdown on get_code restarts on every request and stops after an
 * error reply.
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
import net.selrozo.shop.common.Constants;
import net.selrozo.shop.common.MyShopApplication;
import net.selrozo.shop.http.RemoteDataHandler;
import net.selrozo.shop.http.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  安全验证
 */
public class SafetyVerification extends BaseActivity implements View.OnClickListener {
    SafetyVerification self = this;
    Button submitID;
    /**
     * Phone number; both the code request and the RestPsw extras use its trimmed text.
     */
    EditText loginNameID;
    ImageView imageBack;
    EditText safetynum;
    TextView get_code;
    MyCountTimer timeCount;
    /**
     * Empty until a successful code reply. Since onClick first rejects an empty typed code, no
     * submit can pass before that reply arrives.
     */
    String codenums = "";
    private MyShopApplication myApplication;
    LinearLayout layout_zt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.safetyverification);
        myApplication = (MyShopApplication) self.getApplication();
        initView();
    }
    public void initView(){
        layout_zt = (LinearLayout)findViewById(R.id.layout_zt);
        // Shows the bar when the first three characters of the version parse to 4.4 or more, for
        // example 4.4.2.
        if(Double.parseDouble(Constants.mobileversion.trim().substring(0, 3))<4.4){
            layout_zt.setVisibility(View.GONE);
        }else{
            layout_zt.setVisibility(View.VISIBLE);
        }
        loginNameID = (EditText) findViewById(R.id.loginNameID);
        safetynum = (EditText)findViewById(R.id.safetynum);
        submitID = (Button) findViewById(R.id.submitID);
        get_code = (TextView) findViewById(R.id.get_code);
        imageBack = (ImageView) findViewById(R.id.imageBack);
        loginNameID.addTextChangedListener(textWatcher);
        safetynum.addTextChangedListener(textWatcher);
        imageBack.setOnClickListener(this);
        submitID.setOnClickListener(this);
        get_code.setOnClickListener(this);
        // Countdown shown on get_code, switching between pink-red and gray.
        timeCount = new MyCountTimer(get_code, getResources().getColor(R.color.pink_red), getResources().getColor(R.color.gray));
        // Grey until textWatcher sees both fields filled.
        submitID.setBackgroundDrawable(getResources().getDrawable(R.drawable.nodownbtn));

    }
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both the phone and the code must be non-empty to get the active background.
            if(!loginNameID.getText().toString().trim().equals("")&&!safetynum.getText().toString().trim().equals("")){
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
                // Checks run in order: phone present, code present, then the code must equal
                // codenums.
                if(loginNameID.getText().toString().trim().equals("")){
                    Toast.makeText(self, "请输入手机号",Toast.LENGTH_SHORT).show();
                } else if(safetynum.getText().toString().trim().equals("")){
                    Toast.makeText(self, "请输入验证码", Toast.LENGTH_SHORT).show();
                }else if(!safetynum.getText().toString().trim().equals(codenums)){
                    Toast.makeText(self, "验证码输入错误", Toast.LENGTH_SHORT).show();
                }else{
                    // Passes the trimmed phone and code as extras; RestPsw reads both through
                    // getExtras.
                    Intent intents = new Intent(self, RestPsw.class);
                    intents.putExtra("mobile", loginNameID.getText().toString().trim());
                    intents.putExtra("codenum", safetynum.getText().toString().trim());
                    startActivity(intents);
                    // Finishing removes this screen, so going back from RestPsw skips it.
                    self.finish();
                }
                break;
            case R.id.get_code:
                if(loginNameID.getText().toString().trim().equals("")){
                    Toast.makeText(self, "请输入手机号",Toast.LENGTH_SHORT).show();
                } else {
                    // Type "3" is sent for the reset flow.
                    getCode("https://www.shop.example/mobile/index.php?act=login&op=get_captcha",loginNameID.getText().toString().trim(),"3");
                }
                break;
        }
    }
    //获取验证码
    public void getCode(String url, final String mobile,final String type){
        // Stop(false) then start() restarts the countdown on each request, before the network
        // call.
        timeCount.Stop(false);
        timeCount.start();
        mMessage.setText("获取验证，请稍后...");
        dialog.show();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mobile",mobile);
        params.put("type", type);
        RemoteDataHandler.asyncLoginPostDataString(url,params, myApplication,new RemoteDataHandler.Callback() {

            @Override
            public void dataLoaded(ResponseData data) {
                //取得返回的json
                String json = data.getJson();
                // No JSON: a failure toast is shown, but the countdown keeps running.
                if (json==null) {
                    Toast.makeText(self, "验证码获取失败", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } else {
                    if(data.getCode()==200){
                        try{
                            JSONObject obj = new JSONObject(data.getJson());
                            // Stores the code for onClick; a parse failure keeps the earlier
                            // value.
                            codenums = obj.getString("captcha");
                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                    }else{
                        try {
                            JSONObject objs = new JSONObject(json);
                            String error = objs.getString("error");
                            if (error != null) {
                                Toast.makeText(self, error, Toast.LENGTH_SHORT).show();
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
