/*
 * Collects a purchase demand from a form and posts it to the shop server. onCreate wires the back
 * image, then initViewID finds the fields and attaches focus, date-picker and send listeners.
 * sendDemand checks the six fields in a fixed order and stops at the first empty one. It then
 * sends them with the user's login key as an asynchronous POST, and the callback reports the
 * outcome. onFocusChange only recolours field borders and underlines to mark the active input.
 */
package net.selrozo.shop.ui.home;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.galvinix.cn.R;

import java.util.Calendar;
import java.util.HashMap;

import net.selrozo.shop.common.Constants;
import net.selrozo.shop.common.MyShopApplication;
import net.selrozo.shop.http.RemoteDataHandler;
import net.selrozo.shop.http.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布需求界面
 */
public class FabuActivity extends Activity implements View.OnClickListener,View.OnFocusChangeListener {
    private EditText etTitle,etDescription,etName,etPhone,etKindergarten,etDate;
    private Button btnSend;

    private Calendar calendar;
    private DatePickerDialog dialog;
    LinearLayout layout_zt;
    View line_name,line_kindergarten,line_phone;
    /**
     * Lets the toasts in sendDemand refer to the activity.
     */
    FabuActivity self=this;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fabu);
        // Pans the window instead of resizing it, so the focused field stays visible above the
        // soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        //返回
        ImageView imageBack = (ImageView)findViewById(R.id.imageBack);
        imageBack.setOnClickListener(this);

        initViewID();

    }


    private void initViewID() {
        etTitle=(EditText)findViewById(R.id.et_goodsname);
        etDescription=(EditText)findViewById(R.id.et_goodsdescription);
        etName=(EditText)findViewById(R.id.et_name);
        etPhone=(EditText)findViewById(R.id.et_phone);
        etKindergarten=(EditText)findViewById(R.id.et_kindergarten);
        etDate=(EditText)findViewById(R.id.et_date);
        btnSend=(Button)findViewById(R.id.btn_sendDemand);
        line_name=findViewById(R.id.line_name);
        line_kindergarten=findViewById(R.id.line_school);
        line_phone=findViewById(R.id.line_phone);

        etTitle.setOnFocusChangeListener(this);
        etDescription.setOnFocusChangeListener(this);
        etName.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);
        // The date field gets no focus listener, so tapping it leaves the previous highlight in
        // place.
        etKindergarten.setOnFocusChangeListener(this);


        layout_zt=(LinearLayout)findViewById(R.id.layout_zt);
        // Same version check as the cart screen: the first three characters of the version string
        // are parsed, and anything below 4.4 hides layout_zt.
        if (Double.parseDouble(Constants.mobileversion.trim().substring(0, 3))<4.4)//低于4.4的版本隐藏layout_zt
        {
            layout_zt.setVisibility(View.GONE);
        }else{
            layout_zt.setVisibility(View.VISIBLE);
        }
        etDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Calendar is read on every tap, so the picker always opens on today, not
                // on the date already in the field.
                calendar = Calendar.getInstance();
                dialog = new DatePickerDialog(FabuActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so January (0) is written as 1; month and day
                        // are not zero-padded, e.g. year-3-7.
                        etDate.setText(new StringBuilder().append(year).append("-").append(monthOfYear + 1).append("-").append(dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar
                        .get(Calendar.DAY_OF_MONTH));
                // Cancelling the dialog leaves etDate unchanged.
                dialog.setCancelable(true);
                dialog.show();
            }
        });

        btnSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.imageBack:
                finish();
                break;

            case R.id.btn_sendDemand:
                sendDemand();
                break;
        }

    }


    /**
     * 发布需求
     */
    private void sendDemand() {
        // Fields are checked top to bottom and only the first empty one is reported; the trim
        // means input of only spaces counts as empty.
        if (etTitle.getText().toString().trim().equals("")) {
            Toast.makeText(self,"请输入商品名称",Toast.LENGTH_SHORT).show();
        }else if (etDescription.getText().toString().trim().equals("")) {
            Toast.makeText(self,"请输入商品描述信息",Toast.LENGTH_SHORT).show();
        }else if (etName.getText().toString().trim().equals("")) {
            Toast.makeText(self,"请输入联系人姓名",Toast.LENGTH_SHORT).show();
        }else if (etPhone.getText().toString().trim().equals("")) {
            Toast.makeText(self,"请输入联系人手机号",Toast.LENGTH_SHORT).show();
        }else if (etKindergarten.getText().toString().trim().equals("")) {
            Toast.makeText(self,"请输入幼儿园名称",Toast.LENGTH_SHORT).show();
        }
        else if (etDate.getText().toString().trim().equals("")) {
            Toast.makeText(self,"请选择报价截止日期",Toast.LENGTH_SHORT).show();
        }else{
            // Nothing is sent until all six fields are non-blank.
            String url = "https://www.shop.example/mobile/index.php?act=member_demand&op=add_demand";
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("qc_demand_title", etTitle.getText().toString().trim());
            params.put("qc_demand_desc",etDescription.getText().toString().trim());
            // The end date goes out exactly as the picker formatted it, year-month-day with no
            // padding.
            params.put("qc_demand_end_date",etDate.getText().toString().trim());
            params.put("contact_usname",etName.getText().toString().trim());
            params.put("contact_phone",etPhone.getText().toString().trim());
            params.put("kindergarten_name",etKindergarten.getText().toString().trim());
            // Adds the logged-in user's key from the application object so the server can tell who
            // posts the demand.
            params.put("key", ((MyShopApplication) getApplication()).getLoginKey().trim());

            RemoteDataHandler.asyncPostDataString(url, params, new RemoteDataHandler.Callback() {

                @Override
                public void dataLoaded(ResponseData data) {
                    String json = data.getJson();
                    // A null body is treated as a network failure.
                    if (json == null) {
                        Toast.makeText(FabuActivity.this,"检测网络连接",Toast.LENGTH_SHORT).show();
                    } else {
                        // Only HTTP 200 counts as success, and then the form closes.
                        if(data.getCode() == 200){
                            Toast.makeText(FabuActivity.this, "需求发布成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }else{
                            try{
                                JSONObject dataJson = new JSONObject(json);
                                // getString throws JSONException if the body has no "error" key,
                                // so the catch below also covers that case and shows the generic
                                // failure message.
                                String msg = dataJson.getString("error");
                                if(msg != null){
                                    Toast.makeText(FabuActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }catch(JSONException e){
                                e.printStackTrace();
                                Toast.makeText(FabuActivity.this, "需求发布失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                }
            });

        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // hasFocus is not checked, so a field losing focus repaints the same as one gaining it.
        // Each case marks its own field (red stroke for title and description, pink-red line for
        // the others) and resets all the rest.
        switch (v.getId()) {
            case R.id.et_goodsname:
                etTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_stroke));
                etDescription.setBackgroundDrawable(getResources().getDrawable(R.drawable.textbg));
                line_kindergarten.setBackgroundColor(getResources().getColor(R.color.gray));
                line_name.setBackgroundColor(getResources().getColor(R.color.gray));
                line_phone.setBackgroundColor(getResources().getColor(R.color.gray));
                break;
            case R.id.et_goodsdescription:
                etDescription.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_red_stroke));
                etTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.textbg));
                line_kindergarten.setBackgroundColor(getResources().getColor(R.color.gray));
                line_name.setBackgroundColor(getResources().getColor(R.color.gray));
                line_phone.setBackgroundColor(getResources().getColor(R.color.gray));
                break;
            case R.id.et_name:
                etDescription.setBackgroundDrawable(getResources().getDrawable(R.drawable.textbg));
                etTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.textbg));
                line_kindergarten.setBackgroundColor(getResources().getColor(R.color.gray));
                line_name.setBackgroundColor(getResources().getColor(R.color.pink_red));
                line_phone.setBackgroundColor(getResources().getColor(R.color.gray));
                break;
            case R.id.et_phone:
                etDescription.setBackgroundDrawable(getResources().getDrawable(R.drawable.textbg));
                etTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.textbg));
                line_kindergarten.setBackgroundColor(getResources().getColor(R.color.gray));
                line_name.setBackgroundColor(getResources().getColor(R.color.gray));
                line_phone.setBackgroundColor(getResources().getColor(R.color.pink_red));
                break;
            case R.id.et_kindergarten:
                etDescription.setBackgroundDrawable(getResources().getDrawable(R.drawable.textbg));
                etTitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.textbg));
                line_kindergarten.setBackgroundColor(getResources().getColor(R.color.pink_red));
                line_name.setBackgroundColor(getResources().getColor(R.color.gray));
                line_phone.setBackgroundColor(getResources().getColor(R.color.gray));
                break;
        }
    }
}
