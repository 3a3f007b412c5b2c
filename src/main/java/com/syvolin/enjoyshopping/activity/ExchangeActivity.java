/*
 * Collects the consignee's name, phone and address for redeeming a good with points, and posts
 * them with the good id, the points value and the stored user's id. onCreate reads integral and
 * goodId from the Intent, installs the header's submit listener, then loads the first User row
 * from FinalDb and pre-fills the fields from it. The listener validates the three fields in order
 * and sends the request. On "success" the returned score is written back to the User row and the
 * screen closes.
 */
package com.syvolin.enjoyshopping.activity;

import java.util.List;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.view.HeaderLayout;

import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeActivity extends BaseActivity
{
    @InjectView(R.id.et_phone_consignee)EditText et_phone_consignee;
    @InjectView(R.id.et_name_consignee)EditText et_name_consignee;
    @InjectView(R.id.et_address_consignee)EditText et_address_consignee;
    
	/**
	 * Points amount from the Intent extra; 0.0 when the extra is missing.
	 */
	private double integral;
	private String goodId;
	
	private FinalDb finalDb;
	private User user;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
    	setContentView(R.layout.activity_exchange);
        super.onCreate(savedInstanceState);
        
        integral = getIntent().getDoubleExtra("integral", 0);
        goodId  = getIntent().getStringExtra("goodId");
        
        // The listener runs only on a click after onCreate returns, so finalDb and user, which are
        // assigned further down, are set by then.
        initTopBarForBoth("收货信息", R.drawable.iv_submit_bg, new HeaderLayout.onRightImageButtonClickListener()
		{
			@Override
			public void onClick()
			{
				// Same one-second guard as the other screens: a rejected tap still moves
				// lastLoginClickTime forward.
				long currentLoginClickTime=System.currentTimeMillis();
				if (currentLoginClickTime-lastLoginClickTime<1000)
				{
					lastLoginClickTime=currentLoginClickTime;
					return ;
				}
				lastLoginClickTime=currentLoginClickTime;
				
				String name = et_name_consignee.getText().toString();
				if (TextUtils.isEmpty(name))
				{
					showToast("收货人姓名不能为空");
				}else
				{
					String phone = et_phone_consignee.getText().toString();
					if (TextUtils.isEmpty(phone))
					{
						showToast("请输入正确的手机号");
					}else if (!phone.matches("1[3-9][0-9]{9}")) 
					{
						showToast("请输入正确的手机号");
					}else
					{
						String address = et_address_consignee.getText().toString();
						if (TextUtils.isEmpty(address))
						{
							showToast("请输入正确的收货地址");
						}else
						{
							showProgressDialog();
							RequestParams params = new RequestParams();
							params.put("type", "1");
							params.put("integral", integral);
							params.put("webuserId",user.getWebuserId());
							params.put("goodsId", goodId);
							params.put("webuserTrueName", name);
							params.put("webuserPhone", phone);
							params.put("webuserAddress", address);
							LogUtil.i("exchange params:"+params.toString());
							MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/exchangeintegral", params, new MyJsonHttpResponseHandler()
							{
								@Override
								public void onSuccess(int statusCode,
										Header[] headers, JSONObject response)
								{
									LogUtil.i("msg:"+response.toString());
									try
									{
										String msg = response.getString("msg");
										if ("success".equals(msg))
										{
											showToast("换购成功,我们会尽快发货");
											// The value under "jifen" replaces the user's stored
											// score as a String.
											String score = response.getString("jifen");
											user.setWebuserScore(score);
											//存到数据库
											finalDb.update(user);
											
											finish();
										}else
										{
											showToast("换购失败，请稍后重试");
										}
										dismissProgressDialog();
									} catch (JSONException e)
									{
										e.printStackTrace();
									}
									super.onSuccess(statusCode, headers, response);
								}
							});
						}
					}
				}
			}
		});
        
        finalDb = FinalDb.create(this);
        List<User> list = finalDb.findAll(User.class);
        // At least one stored User is required; with an empty table get(0) throws and onCreate
        // fails.
        user = list.get(0);
        
         et_name_consignee.setText(user.getWebuserName());
         et_phone_consignee.setText(user.getWebuserPhone());
         et_address_consignee.setText(user.getWebuserAddress());
        
    }
}
