/*
 * Shows and edits the signed-in user's profile, and in set-name mode collects a nickname for a new
 * registration instead. On start it either keeps the phone number passed in the intent (set-name
 * mode) or asks ApiClient for the stored user's info. Row clicks open dialogs, a date picker or
 * child activities. onActivityResult copies their results into the TextViews or uploads a chosen
 * picture. The save menu either registers the phone number or calls submitUserInfo, which reads
 * every TextView back into fields and sends one update request; network results arrive in callback
 * objects that each hold this activity.
 */
package com.syvolin.enjoyshopping.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.syvolin.enjoyshopping.Models.User;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;
import com.syvolin.enjoyshopping.utils.ApiCallbacks;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;
import com.syvolin.enjoyshopping.utils.ApiClient;
import com.syvolin.enjoyshopping.utils.AppUtils;
import com.syvolin.enjoyshopping.utils.BitmapUtils;
import com.syvolin.enjoyshopping.utils.SpUtils;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@ContentView(R.layout.activity_user_info)
public class UserInfoActivity extends BaseActivity {

    @ViewInject(R.id.mciv_head_center)
    MyCircleImageView headView;
    @ViewInject(R.id.tv_info_nickname)
    TextView nicknameView;
    @ViewInject(R.id.tv_info_sign)
    TextView signView;
    @ViewInject(R.id.tv_info_school)
    TextView schoolView;
    @ViewInject(R.id.tv_info_company)
    TextView companyView;
    @ViewInject(R.id.tv_info_job)
    TextView jobView;
    @ViewInject(R.id.tv_info_interest)
    TextView interestView;
    @ViewInject(R.id.tv_info_sex)
    TextView sexView;
    @ViewInject(R.id.tv_info_region)
    TextView regionView;

    /**
     * Set once from the "isSetName" extra in onCreate; it decides whether the save menu registers
     * a user or updates one.
     */
    boolean isSetNameMode = false;//是否是首次登录的设置用户名
    /**
     * Read from preferences with a default of false; it chooses between the Wx-prefixed and the
     * plain parameter keys for the name and head picture.
     */
    Boolean isWxLogin;
    com.lidroid.xutils.BitmapUtils bitmapUtils;

    @ViewInject(R.id.tv_info_age)
    TextView ageView;


    /**
     * One callback serves both picture paths, the album result and the camera result.
     */
    ResultCallback<String> uploadHeadCallback = new UploadHeadCallback(this);

    /**
     * Only sent on save when it is non-null, non-empty and not the literal text "null".
     */
    String headPic = null;

    String nickname = "";
    String motto = "";
    String school = "";
    String company = "";
    String occupation = "";
    String interest = "";
    /**
     * -1 until a save runs with a gender label shown; submitUserInfo then sets it to 0 or 1.
     */
    Long sex = -1L;
    /**
     * Epoch milliseconds kept as a string; null, empty or the literal "null" all count as unset,
     * both on save and when the date picker opens.
     */
    String birthday = null;
    /**
     * -1 means no region picked; a region result stores the picked position plus one.
     */
    Long cityId = -1L;
    private int mode = 0;

    private String phoneNum = "";

    ResultCallback<String> stringCallback = new StringCallback(this);
    ResultCallback<User> userCallback = new UserCallback(this);
    ResultCallback<Boolean> booleanCallback = new BooleanCallback(this);

    /**
     * Parses epoch milliseconds and returns whole years of age plus a space and the constellation
     * entry for the birth month and day. Example: with a year difference of 24, today at month 3
     * day 10 and a birthday at month 5 day 20, the birthday hasn't come yet, so the age drops to
     * 23; month 5 day 20 is not past the cutoff of 20, so index 3 is appended. A non-numeric
     * string throws NumberFormatException.
     */
    public String formatAge(String str) {
        Long time = Long.parseLong(str);
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        // Cloning now keeps the same calendar and time zone, so both dates are read the same way.
        Calendar date = (Calendar) now.clone();
        date.setTimeInMillis(time);

        int year = nowYear - date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH) + 1;
        int day = date.get(Calendar.DAY_OF_MONTH);
        // Not a year older before this year's birthday.
        if (now.get(Calendar.MONTH) + 1 < month || now.get(Calendar.MONTH) + 1 == month && now.get(Calendar.DAY_OF_MONTH) < day) {
            year--;
        }
        return (year + " " +
                getConstellation(month, day));
    }

    /**
     * 获取星座
     */
    final String getConstellation(int month, int day) {
        String c;
        // Picks one of twelve entries of R.array.constellation by month and a cutoff day for that
        // month. A day after the cutoff takes the month's own index (month minus one); an earlier
        // day takes the previous index, and early January wraps to index 11. Example: month 3 day
        // 21 gives index 2, and month 3 day 20 gives index 1. The array needs at least twelve
        // entries.
        String[] constellation = getResources().getStringArray(R.array.constellation);
        switch (month) {
            case 1:
                c = (day > 19) ? constellation[0] : constellation[11];
                break;
            case 2:
                c = (day > 18) ? constellation[1] : constellation[0];
                break;
            case 3:
                c = (day > 20) ? constellation[2] : constellation[1];
                break;
            case 4:
                c = (day > 19) ? constellation[3] : constellation[2];
                break;
            case 5:
                c = (day > 20) ? constellation[4] : constellation[3];
                break;
            case 6:
                c = (day > 21) ? constellation[5] : constellation[4];
                break;
            case 7:
                c = (day > 22) ? constellation[6] : constellation[5];
                break;
            case 8:
                c = (day > 22) ? constellation[7] : constellation[6];
                break;
            case 9:
                c = (day > 22) ? constellation[8] : constellation[7];
                break;
            case 10:
                c = (day > 23) ? constellation[9] : constellation[8];
                break;
            case 11:
                c = (day > 22) ? constellation[10] : constellation[9];
                break;
            case 12:
                c = (day > 21) ? constellation[11] : constellation[10];
                break;
            // A month outside 1 to 12 yields an empty string rather than an entry.
            default:
                c = "";
                break;
        }
        return c;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binds the @ViewInject fields and the @OnClick handler, so it must run before any view
        // field is used below.
        ViewUtils.inject(this);
        bitmapUtils = new com.lidroid.xutils.BitmapUtils(this);

        setTitle(getResources().getString(R.string.title_activity_user_info));
        setMenuText(getResources().getString(R.string.btn_save));
        isWxLogin = (Boolean) SpUtils.get(this, "isWxLogin", false);

        // In set-name mode no profile is fetched; only the phone number passed by the verify
        // screen is kept for registerUser.
        isSetNameMode = getIntent().getBooleanExtra("isSetName", false);
        if (isSetNameMode) {
            //设置名字模式
            phoneNum = getIntent().getStringExtra("phoneNum");

        } else
            ApiClient.getUserInfo((String) SpUtils.get(this, "webuserId", ""), new UserInfoLoadCallback(this));
    }

    /**
     * Collects every field from its TextView and sends one update request for the user id stored
     * in preferences; ApiClient.updateUserInfo reports back through booleanCallback.
     */
    public void submitUserInfo() {

        // 提交用户信息

        nickname = nicknameView.getText().toString();
        // An empty nickname stops the save before any parameters are built or any request is sent.
        if (nickname.equals("")) {
            ToastUtils.show(getString(R.string.input_nickname));
            return;
        }
        String userId = (String) SpUtils.get(this, "webuserId", "");
        RequestParams params = ApiCallbacks.createParams();
        params.addBodyParameter("webuserId", userId);
        if (isWxLogin)
            params.addBodyParameter("webuserWxName", nickname);
        else
            params.addBodyParameter("webuserName", nickname);
        motto = signView.getText().toString();
        params.addBodyParameter("webuserMotto", motto);
        school = schoolView.getText().toString();
        params.addBodyParameter("webuserSchool", school);
        company = companyView.getText().toString();
        params.addBodyParameter("webuserCompany", company);
        occupation = jobView.getText().toString();
        params.addBodyParameter("webuserOccupation", occupation);
        interest = interestView.getText().toString();
        params.addBodyParameter("webuserInterest", interest);
        String gender = sexView.getText().toString();
        // The label comes from the sex dialog. "男" maps to 0 and any other non-empty label maps to
        // 1. An empty label omits the parameter and leaves sex unchanged.
        if (!gender.equals("")) {
            sex = gender.equals("男") ? 0L : 1L;
            params.addBodyParameter("webuserSex", sex.toString());
        }
        // The millisecond string is formatted as yyyy-MM-dd in the device's default time zone
        // before sending.
        if (birthday != null && !birthday.equals("") && !birthday.equals("null")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(Long.parseLong(birthday));
            String birthString = simpleDateFormat.format(date);
            params.addBodyParameter("webuserBirthdaytostring", birthString);
        }
        // Both unset markers, -1 and 0, are skipped; a region result gives 1 or more whenever the
        // returned position is 0 or higher.
        if (cityId != null && cityId.longValue() != -1 && cityId.longValue() != 0)
            params.addBodyParameter("webuserCityId", cityId.toString());
        // The head picture goes under the Wx-prefixed key or the plain key, following the same
        // rule as the nickname.
        if (headPic != null && !headPic.equals("") && !headPic.equals("null"))
        {
            if (isWxLogin)
                params.addBodyParameter("webuserWxHeadpic", headPic);
            else
                params.addBodyParameter("webuserHeadpic", headPic);


        }
        ApiClient.updateUserInfo(params, booleanCallback);
        return;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // Set-name mode checks the nickname the same way as a normal save, stores it in the field,
        // and then registers the phone number from the intent.
        if (isSetNameMode) {
            nickname = nicknameView.getText().toString();
            if (nickname.equals("")) {
                ToastUtils.show(getString(R.string.input_nickname));
                return;
            }
            ApiClient.registerUser(phoneNum, userCallback);
        } else {

            submitUserInfo();
        }
    }

    /**
     * Left-pads with zeros to the given width. For example, width 2 and num 5 give "05", and width
     * 2 and num 123 give "123".
     */
    private String padNumber(int width, int num) {
        return String.format("%0" + width + "d", num);
    }

    @OnClick({
            R.id.rl_info_nickname,
            R.id.rl_info_sign,
            R.id.rl_info_head,
            R.id.rl_info_sex,
            R.id.rl_info_age,
            R.id.rl_info_region,
            R.id.rl_info_school,
            R.id.rl_info_company,
            R.id.rl_info_job,
            R.id.rl_info_interest
    })
    public void onClick(View v) {

        // A rapid repeat tap, as reported by AppUtils.isFastClick, is dropped before any dialog or
        // activity opens.
        if (AppUtils.isFastClick()) return;

        switch (v.getId()) {
            // The camera option uses request code 100 and the album option uses 200;
            // onActivityResult matches on these codes. Each option dismisses the dialog after
            // launching.
            case R.id.rl_info_head: {

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        UserInfoActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                View view1 = View.inflate(this,
                        R.layout.dialog_upload_pic, null);
                builder.setView(view1);
                final AlertDialog picDialog = builder.create();

                TextView tvAlbum, tvCamera;

                tvCamera = (TextView) view1
                        .findViewById(R.id.tv_change_user_pic_camera);
                tvAlbum = (TextView) view1
                        .findViewById(R.id.tv_change_user_pic_album);
                tvCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, 100);
                        picDialog.dismiss();

                    }

                });
                tvAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(
                                UserInfoActivity.this,
                                AlbumActivity.class);
                        startActivityForResult(intent, 200);
                        picDialog.dismiss();
                    }

                });

                picDialog.show();
                break;
            }
            // Each text row sends its own type from 0 to 5 with the current text. All six share
            // request code 0, and onActivityResult routes the reply by the "type" returned in the
            // result extras.
            case R.id.rl_info_nickname: {
                Intent intent = new Intent(this, InfoTextActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("str", nicknameView.getText().toString());
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.rl_info_sign: {
                Intent intent = new Intent(this, InfoTextActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("str", signView.getText().toString());
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.rl_info_school: {
                Intent intent = new Intent(this, InfoTextActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("str", schoolView.getText().toString());
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.rl_info_company: {
                Intent intent = new Intent(this, InfoTextActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("str", companyView.getText().toString());
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.rl_info_job: {
                Intent intent = new Intent(this, InfoTextActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("str", jobView.getText().toString());
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.rl_info_interest: {
                Intent intent = new Intent(this, InfoTextActivity.class);
                intent.putExtra("type", 5);
                intent.putExtra("str", interestView.getText().toString());
                startActivityForResult(intent, 0);
                break;
            }
            // Picking an option only changes the label; the numeric sex value is worked out when
            // the form is saved.
            case R.id.rl_info_sex: {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        UserInfoActivity.this, AlertDialog.THEME_HOLO_LIGHT);
                View view1 = View.inflate(this,
                        R.layout.dialog_info_sex, null);
                builder.setView(view1);
                final AlertDialog sexDialog = builder.create();

                TextView tvMale, tvFemale;

                tvMale = (TextView) view1
                        .findViewById(R.id.tv_info_sex_male);
                tvFemale = (TextView) view1
                        .findViewById(R.id.tv_info_sex_famale);
                tvMale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sexView.setText("男");

                        sexDialog.dismiss();

                    }

                });
                tvFemale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sexView.setText("女");

                        sexDialog.dismiss();
                    }

                });

                sexDialog.show();

                break;
            }
            case R.id.rl_info_age: {
                // The picker opens on the stored birthday or on today. Calendar.MONTH is
                // zero-based, which is the form DatePickerDialog expects.
                Calendar c = Calendar.getInstance();
                if (birthday != null && !birthday.equals("") && !birthday.equals("null")) {
                    c.setTimeInMillis(Long.parseLong(birthday));
                }
                new DatePickerDialog(this, new BirthdayDateSetListener(this), c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();

                break;
            }
            case R.id.rl_info_region: {
                // Request code 300 is matched below, where the picked city name and position come
                // back.
                startActivityForResult(new Intent(this, RegionListActivity.class), 300);

                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Text edits come back with the edited string under "result" and the row type under
        // "type"; a type outside 0 to 5 changes nothing.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String str = bundle.getString("result");
            switch (bundle.getInt("type")) {
                case 0: {

                    nicknameView.setText(str);
                    break;
                }
                case 1: {

                    signView.setText(str);
                    break;
                }
                case 2: {

                    schoolView.setText(str);
                    break;
                }
                case 3: {

                    companyView.setText(str);
                    break;
                }
                case 4: {

                    jobView.setText(str);
                    break;
                }
                case 5: {

                    interestView.setText(str);
                    break;
                }
            }
        } else if (requestCode == 200 && resultCode == 200 && data != null) {//相册返回

            // The album screen answers with result code 200 rather than RESULT_OK and passes a
            // file path in the "path" extra.
            String path = data.getStringExtra("path");
            File file = new File(path);
            ApiClient.uploadFile(file, "head", uploadHeadCallback);

        } else if (requestCode == 100 && resultCode == RESULT_OK
                && null != data) { //照相完成
            String filePath = null;
            // The "data" extra is the bitmap the camera returned with the result.
            Bitmap bm = (Bitmap) data.getExtras().get("data");
            Uri uri = data.getData();

            // When a content Uri comes back, the file path is read from the MediaStore DATA column
            // of the first row. Otherwise the returned bitmap is written to a file by the app's
            // BitmapUtils.saveBitmap.
            if (uri != null) {
                Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        filePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }

            } else {
                filePath = BitmapUtils.saveBitmap(UserInfoActivity.this, bm);
            }

            // If no path could be found, nothing is uploaded and the head picture stays as it was.
            if (filePath != null) {
                File file = new File(filePath);
                ApiClient.uploadFile(file, "head", uploadHeadCallback);
            }

        } else if (requestCode == 300 && resultCode == RESULT_OK) {

            Bundle bundle = data.getExtras();
            String cityStr = bundle.getString("result");
            int id = bundle.getInt("resultId");
            // The returned position is shifted by one. For example, position 0 is stored as city
            // id 1, which keeps clear of the 0 and -1 values that mean unset.
            cityId = id + 1L;

            regionView.setText(cityStr);
        }


    }
}
