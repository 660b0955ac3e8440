/*
 * Lists the member's own demand records. Each onResume shows the inherited dialog and requests the
 * list with the login key. The callback parses the reply into MemberNeedEntity items, hands them
 * to DemendProAdapter and toggles the nocontent label. The back image finishes the activity.
 */
package net.selrozo.shop.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvinix.cn.R;

import java.util.ArrayList;

import net.selrozo.shop.BaseActivity;
import net.selrozo.shop.adapter.DemendProAdapter;
import net.selrozo.shop.bean.MemberNeedEntity;
import net.selrozo.shop.common.Constants;
import net.selrozo.shop.common.MyShopApplication;
import net.selrozo.shop.http.RemoteDataHandler;
import net.selrozo.shop.http.ResponseData;

public class DemendProActity extends BaseActivity implements View.OnClickListener{
	ImageView imageBack;
	ListView memberdemend_list;
	TextView nocontent;
	LinearLayout layout_zt;
	DemendProAdapter demendproduct;
	DemendProActity self=this;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.demendpro);
		initView();
	}
	public void initView(){
		imageBack=(ImageView) this.findViewById(R.id.imageBack);
		memberdemend_list=(ListView) this.findViewById(R.id.memberdemend_list);
		imageBack.setOnClickListener(this);
		nocontent=(TextView) this.findViewById(R.id.nocontent);
		demendproduct = new DemendProAdapter(self);
		layout_zt=(LinearLayout) this.findViewById(R.id.layout_zt);
		if(Double.parseDouble(Constants.mobileversion.trim().substring(0, 3))<4.4){
			layout_zt.setVisibility(View.GONE);
		}else{
			layout_zt.setVisibility(View.VISIBLE);
		}
	}
	public void loadDatas() {
		dialog.show();
		LoadData(((MyShopApplication)getApplication()).getLoginKey());
	}
	public void LoadData(String key) {
		// The login key is appended unchanged to the query string of a GET request.
		String url="https://www.mall.example/mobile/index.php?act=member_demand&op=mydemandlist&key="+key;
		RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
			@Override
			public void dataLoaded(ResponseData data) {
				if (data.getCode() == 200) {
					String json = data.getJson();
					// Clearing before setting keeps rows from an earlier resume from mixing with
					// the new list.
					demendproduct.clearlist();
					demendproduct.notifyDataSetChanged();
					ArrayList<MemberNeedEntity> memberneedlist =MemberNeedEntity.newInstanceList(json);
					System.out.println(memberneedlist.size());
					demendproduct.setMemberneedlist(memberneedlist);
					demendproduct.notifyDataSetChanged();
					memberdemend_list.setAdapter(demendproduct);
					// An empty parse result shows nocontent instead of a blank list.
					if (memberneedlist.size()<1) {
						nocontent.setVisibility(View.VISIBLE);
					} else {
						nocontent.setVisibility(View.GONE);
					}
				} else {
					Toast.makeText(self, R.string.load_error, Toast.LENGTH_SHORT).show();
				}
				// Dismissed on both success and error replies, balancing the show in loadDatas.
				dialog.dismiss();
			}
		});
	}
	//刷新页面
	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here rather than in onCreate refreshes the list every time the screen returns
		// to the front, including the first time.
		this.loadDatas();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case  R.id.imageBack://返回按钮
		{
			this.finish();
		}
		break;
		}
	}
}
