/*
 * Shows and edits the stored user's profile: name, avatar, sex, birthday with its derived star
 * sign, email, phone and city. onCreate loads the first User row from the FinalDb store and fills
 * the views. onClick, after a one-second repeat guard, toggles sex, opens the phone, address and
 * avatar screens, or validates the birthday and posts the profile to the server. Avatar changes
 * run from a camera or album result through onActivityResult to uploadHead, which uploads the
 * file, then to editUser, which records the returned server path, and last to the handler, which
 * shows the local image. All these steps share one user object, which is written back to the
 * database only after the server answers with msg "success".
 */
package com.syvolin.enjoyshopping.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.util.PicUtil;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CenterActivity extends BaseActivity {

	@InjectView(R.id.tv_name_center)
	TextView tv_name_center;
	@InjectView(R.id.spinner_city_center)
	Spinner spinner_city_center;
	@InjectView(R.id.iv_back_fragment_my)
	ImageView iv_back_fragment_my;
	@InjectView(R.id.iv_woman_center)
	ImageView iv_woman_center;
	@InjectView(R.id.iv_man_center)
	ImageView iv_man_center;
	@InjectView(R.id.et_day_center)
	EditText et_day_center;

	@InjectView(R.id.tv_modify_phone_center)
	TextView tv_modify_phone_center;
	@InjectView(R.id.et_month_center)
	EditText et_month_center;
	@InjectView(R.id.mciv_head_center)
	MyCircleImageView miv_head_center;

	@InjectView(R.id.btn_submit_center)
	Button btn_submit_center;

	@InjectView(R.id.tv_email_center)
	TextView tv_email_center;
	@InjectView(R.id.tv_constellation_center)
	TextView tv_constellation_center;
	@InjectView(R.id.tv_phone_center)
	TextView tv_phone_center;
	@InjectView(R.id.et_year_center)
	EditText et_year_center;

	private String[] city;
	private ArrayAdapter<String> cityAdapter;
	/**
	 * Filled in onCreate from a resource array; getConstellation indexes it with values 0 to 11,
	 * so it needs twelve entries.
	 */
	private static String[] constellationArr;
	/**
	 * Indexed by month minus one: a day before this value maps to one index, and a day on or after
	 * it maps to the next.
	 */
	private static final int[] dayArr = new int[] { 20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22 };// 每月星座分界日
	/**
	 * Pattern yyyy-MM-dd in the default time zone; it splits the stored birthday into fields and
	 * parses the submitted one back to a timestamp, so both ends use local midnight.
	 */
	private SimpleDateFormat sdf;
	private FinalDb finalDb;
	private User user;
	
	private Bitmap failBitmap;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_center_fragment_my);
		super.onCreate(savedInstanceState);
		city = getResources().getStringArray(R.array.city);
		constellationArr = getResources().getStringArray(R.array.constellation);
		failBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.weidenglu);
		finalDb = FinalDb.create(this);
		// Takes the first stored User row; the rest of the screen reads and changes this one
		// object.
		user = finalDb.findAll(User.class).get(0);
		tv_name_center.setText(user.getWebuserName());
		// The avatar address is the server base plus the stored head value, which editUser sets in
		// the form head/<fileName>.
		finalBitmap.display(miv_head_center, "http://203.0.113.10/UPLOAD/upload/formal/"
				+ user.getWebuserHead(), 100, 100);

		// 性别选择
		int sex = user.getWebuserSex();
		// 0 selects the man icon and 1 the woman icon; any other value leaves both icons as the
		// layout sets them.
		if (sex == 0) {
			iv_man_center.setSelected(true);
			iv_woman_center.setSelected(false);
		} else if (sex == 1) {
			iv_man_center.setSelected(false);
			iv_woman_center.setSelected(true);
		}
		
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (user.getWebuserBirthday() != null) {
			// The birthday is stored as a millisecond timestamp string; formatting it gives three
			// parts, e.g. 2000-03-05 yields year 2000, month 03 and day 05.
			Date date = new Date(Long.parseLong(user.getWebuserBirthday()));
			String[] sp = sdf.format(date).split("-");
			LogUtil.i("year:"+sp[0]);
			LogUtil.i("month:"+sp[1]);
			LogUtil.i("day:"+sp[2]);
			et_year_center.setText(sp[0]);
			et_month_center.setText(sp[1]);
			et_day_center.setText(sp[2]);
			// getConstellation compares the day with the month's dayArr entry: for month 1, day 10
			// is below 20 and gives index (1+10)%12 = 11, the last entry, while day 25 gives
			// (1+11)%12 = 0.
			tv_constellation_center.setText(getConstellation(Integer
					.parseInt(sp[1]), Integer.parseInt(sp[2])));
		}
		
		tv_email_center.setText(user.getWebuserEmail());
		tv_phone_center.setText(user.getWebuserPhone());
		
		cityAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, city);
		cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner_city_center.setAdapter(cityAdapter);
		// The spinner position doubles as the stored city value; position 0 is already the default
		// selection, so it needs no call.
		if(user.getWebuserCity() != 0)
			spinner_city_center.setSelection(user.getWebuserCity());
		// 收货地址
		findViewById(R.id.tv_address_center).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(CenterActivity.this, AddressActivity.class));
			}
		});

	}

	@OnClick({ R.id.iv_back_fragment_my, R.id.iv_woman_center,
			R.id.iv_man_center, R.id.tv_modify_phone_center,
			R.id.btn_submit_center, R.id.mciv_head_center })
	public void onClick(View v) {
		// Clicks less than 1000 ms after the previous one are dropped. The inherited
		// lastLoginClickTime is updated even for dropped clicks, so a steady burst of taps stays
		// ignored until a one-second pause.
		long currentLoginClickTime = System.currentTimeMillis();
		if (currentLoginClickTime - lastLoginClickTime < 1000) {
			lastLoginClickTime = currentLoginClickTime;
			return;
		}
		lastLoginClickTime = currentLoginClickTime;
		switch (v.getId()) {
		case R.id.iv_back_fragment_my:
			finish();
			break;
		case R.id.mciv_head_center:
			AlertDialog.Builder builder = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
			View view = View.inflate(this, R.layout.dialog_upload_pic, null);
			builder.setView(view);
			final AlertDialog alertDialog = builder.create();

			TextView tv_change_user_pic_camera = (TextView) view
					.findViewById(R.id.tv_change_user_pic_camera);
			TextView tv_change_user_pic_album = (TextView) view
					.findViewById(R.id.tv_change_user_pic_album);

			// Request code 100 is matched in onActivityResult together with RESULT_OK.
			tv_change_user_pic_camera.setOnClickListener(new OnClickListener() {
				/**
				 * 拍照设置头像
				 */
				@Override
				public void onClick(View v) {
					Intent camera = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(camera, 100);
					alertDialog.dismiss();
				}
			});
			// Request code 200 is handled only when AlbumActivity returns result code 200 with a
			// path extra.
			tv_change_user_pic_album.setOnClickListener(new OnClickListener() {
				/**
				 * 在相册选择头像
				 */
				@Override
				public void onClick(View v) {

					Intent intent = new Intent(CenterActivity.this,
							AlbumActivity.class);
					startActivityForResult(intent, 200);
					alertDialog.dismiss();
				}
			});
			alertDialog.show();
			break;
		case R.id.iv_man_center:
			iv_man_center.setSelected(true);
			iv_woman_center.setSelected(false);
			// Only the in-memory user changes here; the sex is sent and saved when a submit
			// succeeds.
			user.setWebuserSex(0);
			break;
		case R.id.iv_woman_center:
			iv_man_center.setSelected(false);
			iv_woman_center.setSelected(true);
			user.setWebuserSex(1);
			break;
		case R.id.tv_modify_phone_center:
			Intent intent = new Intent(CenterActivity.this,
					ModifyPhoneActivity.class);
			// Request code 0 is handled in onActivityResult, which expects result code 0 and a
			// phone extra.
			startActivityForResult(intent, 0);
			break;

		case R.id.btn_submit_center:
			String year = et_year_center.getText().toString();
			String month = et_month_center.getText().toString();
			String day = et_day_center.getText().toString();
			if (!TextUtils.isEmpty(year) && !TextUtils.isEmpty(month)
					&& !TextUtils.isEmpty(day)) {
				int y = Integer.parseInt(year);
				int m = Integer.parseInt(month);
				int d = Integer.parseInt(day);
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
				String yy = sdf1.format(new Date());
				LogUtil.i("y:" + y + " m:" + m + " d:" + d + " yy:" + yy);
				// Coarse range check first: year from 1900 to the current year, month 1 to 12, day
				// 1 to 31. isLegal then rejects days past the month's length, such as 31 April or
				// 29 February in a common year.
				if (y > Integer.parseInt(yy) || y < 1900 || m > 12 || m < 1
						|| d > 31 || d < 1) {
					showToast("生日输入有误,请重新输入");
					break;
				} else if (!isLegal(y, m, d)) {
					showToast("生日输入有误,请重新输入");
					break;
				} else {
					// Zero-pads to fit the yyyy-MM-dd pattern; e.g. month 3 and day 7 become 03
					// and 07, while 12 stays as typed.
					if (m < 10)
						month = "0" + m;
					if (d < 10)
						day = "0" + d;
					// 转换时间戳
					String birthday = year + "-" + month + "-" + day;
					try {
						// The parsed date is local midnight of that day; its millis are what
						// onCreate reads back next time.
						long time = sdf.parse(birthday).getTime();
						LogUtil.i("Timestamp:" + time);
						user.setWebuserBirthday(time + "");
					} catch (ParseException e) {
						e.printStackTrace();
					}
					
					// Sex, birthday and city are set on the in-memory user now, but finalDb.update
					// runs only in the success callback.
					user.setWebuserCity(spinner_city_center.getSelectedItemPosition());
					//提交服务器更新
					String userid = MySharePreference.getString("userid");
					RequestParams params = new RequestParams();
					params.put("webuserId", userid);
					params.put("webuserPhone", user.getWebuserPhone());
					params.put("webuserVerifyphoneStr", 1);
					params.put("webuserSexStr", user.getWebuserSex());
					// The server gets the birthday as the yyyy-MM-dd string, while the local
					// record keeps the timestamp.
					params.put("webuserBirthdayStr", birthday);
					params.put("webuserCity", spinner_city_center.getSelectedItemPosition());
					MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/editWebUserByWebUserId",
							params, new MyJsonHttpResponseHandler() {
								@Override
								public void onSuccess(int statusCode,
										Header[] headers, JSONObject response) {
									try {
										String msg = response.getString("msg");
										LogUtil.i("msg:" + msg);
										// Any msg other than success leaves the database untouched
										// and shows no toast.
										if ("success".equals(msg)) {
											finalDb.update(user);
											showToast("修改成功");
										}
									} catch (JSONException e) {
										showToast("数据加载失败，请稍后再试");
										e.printStackTrace();
									}
									super.onSuccess(statusCode, headers,
											response);
								}
							});

				}
			} else {
				showToast("生日不能为空");
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 0 equals RESULT_CANCELED, so this branch relies on the returned intent being
		// non-null and carrying the phone extra.
		if (requestCode == 0 && resultCode == 0 && data != null) {
			String phone = data.getStringExtra("phone");
			tv_phone_center.setText(phone);
			// The new phone is kept only in memory here; it reaches the server and database on the
			// next successful submit.
			user.setWebuserPhone(phone);
		} else if (requestCode == 200 && resultCode == 200 && data != null) {
			// 从相册选择
			final String path = data.getStringExtra("path");
			uploadHead(path);
		} else if (requestCode == 100 && resultCode == RESULT_OK
				&& data != null) {
			// 从相机获取图片的路径
			// 1.接收数据
			Bitmap bitmap = (Bitmap) data.getExtras().get("data");// 获取拍照的图片，低保真的
			String picPath = null;// 获取拍照时真实的路径
			// A content Uri means the full-size image is in the media store, so its file path is
			// read from the DATA column. Otherwise only the thumbnail in the data extra is
			// available, and PicUtil.savePic writes it to a file whose path is used.
			Uri uri = data.getData();
			if (uri != null) {// 高保真的图
				ContentResolver cr = this.getContentResolver();
				Cursor cursor = cr.query(uri, null, null, null, null);
				if (cursor != null) {
					if (cursor.moveToFirst())
						picPath = cursor.getString(cursor
								.getColumnIndexOrThrow(Media.DATA));
					cursor.close();
				}
			} else {// 低保真的
				// 存储到本地
				picPath = PicUtil.savePic(this, bitmap);
			}
			// A null path, from an empty cursor or a save that returns null, ends with the failure
			// toast instead of an upload.
			if (picPath != null)
				uploadHead(picPath);
			else
				showToast("头像上传失败，请稍后重试");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 上传头像并修改头像
	 */
	private void uploadHead(final String path) {
		// First of two requests: the file goes up as the multipart field Filedata under the head
		// folder, and the server's reply names where it was stored. Only after that does editUser
		// attach that name to the user.
		showProgressDialog();
		RequestParams params = new RequestParams();
		File file = new File(path);
		try {
			// RequestParams.put with a File throws FileNotFoundException when the path does not
			// exist; the outer catch logs it and no request is sent.
			params.put("Filedata", file);
			params.put("filePath", "head");

			MyHttpClient.post("http://203.0.113.10/UPLOAD/phoneUserHeadUpload",
					params, new JsonHttpResponseHandler() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								JSONObject response) {
							LogUtil.i("response:" + response.toString());
							dismissProgressDialog();
							try {
								// 上传头像成功，接着提交到服务器
								String filePath = response.getString("filePath");
								String fileName = response.getString("fileName");
								// The reply must echo filePath head and give a non-empty fileName;
								// e.g. fileName a.jpg gives serverPath head/a.jpg.
								if ("head".equals(filePath)
										&& !TextUtils.isEmpty(fileName)) {
									LogUtil
											.i("picpath:http://203.0.113.10/UPLOAD/upload/formal/"
													+ filePath + "/" + fileName);
									String serverPath = filePath + "/"
											+ fileName;

									// The local path is passed along so the handler can show the
									// picture without downloading it.
									editUser(path, serverPath);

								} else
									showToast("头像上传失败，请稍后重试");
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}

					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Second request: sets webuserHead to the server path. On msg success it stores the path on
	 * the user and in the database, then posts message 0 with the local file path to the handler.
	 */
	private void editUser(final String path, final String serverPath) {
		RequestParams params = new RequestParams();
		params.put("webuserId", user.getWebuserId());
		params.put("webuserHead", serverPath);
		MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/editWebUserByWebUserId", params,
				new MyJsonHttpResponseHandler() {

					@Override
					public void onSuccess(int statusCode, Header[] headers,
							JSONObject response) {
						try {
							String msg = response.getString("msg");
							LogUtil.i("msg:" + msg);
							if ("success".equals(msg)) {
								user.setWebuserHead(serverPath);
								finalDb.update(user);
								// 刷新头像显示
								Message mssg = Message.obtain();
								mssg.what = 0;
								mssg.obj = path;
								handler.sendMessage(mssg);
								
							} else
								showToast("头像上传失败，请稍后重试");
						} catch (JSONException e) {
							e.printStackTrace();
						}
						super.onSuccess(statusCode, headers, response);
					}

				});
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message message){
			switch(message.what){
			case 0:
				String userHeadPath = (String)message.obj;
				LogUtil.i("path:" + userHeadPath);
				// Decodes the local file and scales it to 120 by 120 pixels before it is shown in
				// the circle view.
				Bitmap bit = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(userHeadPath), 120, 120, true);
				miv_head_center.setImageBitmap(bit);
				showToast("头像上传成功");
				break;
			// Message 1 has no effect.
			case 1:
				break;
			}
		}
	};
	/**
	 * 根据月和日获取星座
	 * 
	 * @param month
	 * @param day
	 * @return
	 */
	public String getConstellation(int month, int day) {
		// 星座数组与福利部分共用，从水瓶座开始：1月分界日前为摩羯座（最后一项）
		return day < dayArr[month - 1] ? constellationArr[(month + 10) % 12]
				: constellationArr[(month + 11) % 12];
	}

	/**
	 * 判断日期y,m,d是否合法
	 * 
	 * @param y
	 * @param m
	 * @param d
	 * @return true if y,m,d is Legal,otherwise false
	 */
	public boolean isLegal(int y, int m, int d) {
		// Starts true, and only months 4, 6, 9, 11 and 2 can turn it false; other months pass here
		// because the caller already capped the day at 31.
		boolean isOk = true;
		switch (m) {
		case 4:
		case 6:
		case 9:
		case 11:
			if (d > 30)
				isOk = false;
			break;
		case 2:
			// 判断是不是闰年
			if (y % 4 == 0 && y % 100 != 0 || y % 400 == 0) {
				if (d > 29)
					isOk = false;
			} else {
				if (d > 28)
					isOk = false;
			}
			break;
		default:
			break;
		}
		return isOk;
	}
}
