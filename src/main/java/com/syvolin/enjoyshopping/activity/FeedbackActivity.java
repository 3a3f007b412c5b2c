/*
 * Sends user feedback: the name, QQ number, title and content are read from the form, each is
 * checked for emptiness, and all are posted to the server. The back image just closes the screen.
 * The server's boolean "msg" decides between thanking the user and closing, or showing a failure
 * toast.
 */
package com.syvolin.enjoyshopping.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

//用户反馈
public class FeedbackActivity extends BaseActivity
{
	
	@InjectView(R.id.et_name_feedback)EditText et_name_feedback;
	@InjectView(R.id.et_title_feedback)EditText et_title_feedback;
	@InjectView(R.id.et_qq_feedback)EditText et_qq_feedback;
	@InjectView(R.id.et_content_feedback)EditText et_content_feedback;
	@InjectView(R.id.iv_back_fragment_my)ImageView iv_back_fragment_my;
	@InjectView(R.id.btn_send_feedback)Button btn_send_feedback;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// The layout is set before super.onCreate so the views exist when BaseActivity.onCreate
		// runs.
		setContentView(R.layout.activity_feedback_fragment_my);
		super.onCreate(savedInstanceState);
	}
	
	
	@OnClick({R.id.btn_send_feedback,R.id.iv_back_fragment_my})
	public void onClick(View v)
	{
		// Taps within one second of the previous one are dropped and still reset the timer, so
		// only a full second's pause lets the next tap through.
		long currentLoginClickTime=System.currentTimeMillis();
		if (currentLoginClickTime-lastLoginClickTime<1000)
		{
			lastLoginClickTime=currentLoginClickTime;
			return ;
		}
		lastLoginClickTime=currentLoginClickTime;
		switch (v.getId())
		{
		case R.id.iv_back_fragment_my:
			this.finish();
			break;
		case R.id.btn_send_feedback:
			// Fields are checked in the order name, QQ, title, content; the first empty one shows
			// its toast and nothing is sent.
			String name = et_name_feedback.getText().toString();
			if (TextUtils.isEmpty(name))
			{
				showToast("用户名不能为空");
				return;
			}
			String qq = et_qq_feedback.getText().toString();
			if (TextUtils.isEmpty(qq))
			{
				showToast("qq号不能为空");
				return;
			}
			String title = et_title_feedback.getText().toString();
			if (TextUtils.isEmpty(title))
			{
				showToast("标题不能为空");
				return;
			}
			String content = et_content_feedback.getText().toString();
			if (TextUtils.isEmpty(content))
			{
				showToast("请输入您的建议");
				return;
			}
			
			RequestParams params = new RequestParams();
			params.put("name",name);
			params.put("qq", qq);
			params.put("title", title);
			params.put("content", content);
			MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/addWebuserFeedback", params, new MyJsonHttpResponseHandler()
			{
				@Override
				public void onSuccess(int statusCode, Header[] headers,
						JSONObject response)
				{
					LogUtil.i("msg:"+response.toString());
					try
					{
						 // getBoolean accepts a JSON boolean or the strings "true" and "false".
						 // Any other value throws JSONException, which is only printed, so no
						 // toast appears.
						 if (response.getBoolean("msg"))
						{
							 showToast("感谢您的反馈");
							 finish();
						} else
						{
							showToast("反馈失败");
						}
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
					// Runs after the try/catch whether or not msg could be read.
					super.onSuccess(statusCode, headers, response);
				}
			});
			break;
		}
	}
}
