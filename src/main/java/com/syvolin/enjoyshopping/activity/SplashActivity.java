/*
 * Runs the startup screen. After a two-second logo animation it asks the server whether a newer
 * version exists and offers to download and install it. It then logs in again with the stored
 * credentials and opens the main or login screen. Every step goes through one Handler: network
 * callbacks and the download thread post message codes, and handleMessage turns each one into UI
 * work or the next step. The fetched version is shared state, because its presence shows the
 * update dialog and makes the back key ignored. When the stored isFirst flag reads false, all of
 * this is skipped and NavigationActivity opens instead.
 */
package com.syvolin.enjoyshopping.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.UnReadComment;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.bean.Version;
import com.syvolin.enjoyshopping.util.ActivityUtil;
import com.syvolin.enjoyshopping.util.DownLoadUtil;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.view.NumberProgressBar;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerButton;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.tsz.afinal.FinalDb;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {
    /**
     * These are the message codes for the handler's what field. Each value must stay distinct,
     * because the switch picks the step from the code alone.
     */
    private static final int NEW_VERSION = 0;
    private static final int NO_NEW_VERSION = 1;
    private static final int DOWNLOAD_SUCCESS = 2;
    private static final int DOWNLOAD_ERROR = 3;
    private static final int UPDATE_VERSION = 4;
    private static final int UPDATE_PROGRESS = 5;
    private static final int MAX_PROGRESS = 6;
    private static final int ENTER_MAIN = 7;
    private static final int ENTER_LOGIN = 8;
    @InjectView(R.id.iv_logo_splash)
    ImageView iv_logo_splash;
    @InjectView(R.id.numberProgressBar)
    NumberProgressBar numberProgressBar;
    @InjectView(R.id.btn_shimmer_splash)
    ShimmerButton btn_shimmer_splash;
    @InjectView(R.id.tv_version_splash)
    TextView tv_version_splash;
    private Shimmer shimmer;
    /**
     * Set only from a successful version response. When it is non-null, an update is on offer, and
     * both showUpdateDialog and onKeyDown rely on that.
     */
    private Version version;
    /**
     * The handler is created while the activity is constructed on the main thread, so it binds to
     * the main Looper. Every case below therefore runs there, even for messages sent from the
     * download thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case NEW_VERSION:
                    if (version != null) {
                        showUpdateDialog();
                    }
                    break;
                case ENTER_MAIN:
                    // ENTER_MAIN and ENTER_LOGIN both finish the splash after starting the next
                    // screen, so the back key does not return to it.
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                    break;
                case ENTER_LOGIN:
                    Intent intent2 = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent2);
                    SplashActivity.this.finish();
                    break;
                case NO_NEW_VERSION:
                    enterMain();
                    break;
                case DOWNLOAD_SUCCESS:
                    // obj carries the downloaded APK that passed the signature check. The view
                    // intent hands it to the package installer by its file URI and APK MIME type,
                    // and then the splash closes.
                    File file = (File) msg.obj;
                    Intent intent1 = new Intent();
                    intent1.setAction(Intent.ACTION_VIEW);
                    intent1.addCategory(Intent.CATEGORY_DEFAULT);
                    intent1.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    startActivity(intent1);
                    SplashActivity.this.finish();
                    break;
                case DOWNLOAD_ERROR:
                    // A failed or rejected download still lets the user into the app through the
                    // normal login step.
                    showToast("下载失败，请稍后再试");
                    enterMain();
                    break;
                case UPDATE_VERSION:
                    updateVersion();
                    break;

                case UPDATE_PROGRESS:
                    // obj must hold an Integer, because the cast unboxes it. A null throws a
                    // NullPointerException, and any other type throws a ClassCastException.
                    int progress = (int) msg.obj;
                    numberProgressBar.setProgress(progress);
                    break;
                case MAX_PROGRESS:
                    int max = (int) msg.obj;
                    numberProgressBar.setMax(max);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_splash);
        super.onCreate(savedInstanceState);
        boolean isFirst = MySharePreference.getBoolean("isFirst");
        // A false flag sends the user to NavigationActivity and finishes the splash, so no version
        // check or login is started.
        if (!isFirst) {
            Intent intent = new Intent(this, NavigationActivity.class);
            startActivity(intent);
            SplashActivity.this.finish();
        } else {
            Animation anim = AnimationUtils.loadAnimation(this, R.animator.splash_alpha_in_1);
            iv_logo_splash.startAnimation(anim);
            tv_version_splash.setText("V " + ActivityUtil.getInstance().getVersion(SplashActivity.this));
            // The 2000 ms delay lets the logo animation play before the version request starts.
            // onDestroy removes this pending message if the screen is left first.
            handler.sendEmptyMessageDelayed(UPDATE_VERSION, 2000);
        }
    }

    /**
     * 从服务器获取版本信息
     */
    public void updateVersion() {
        RequestParams params = new RequestParams();
        // The request carries the running app's version name, so the server decides whether
        // anything newer exists.
        params.put("version", ActivityUtil.getInstance().getVersion(SplashActivity.this));
        params.put("type", 1);
        MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/phoneversion", params,
                new MyJsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        LogUtil.i("version:"+response.toString());
                        try {
                            String msg = response.getString("msg");

                            Gson gson = new Gson();
                            // Only the msg "success" counts as a new version, and its data object
                            // is mapped by Gson onto Version. Any other msg, or a missing field
                            // that throws JSONException, goes on as if there were no update.
                            if ("success".equals(msg)) {
                                JSONObject data = response.getJSONObject("data");
                                version = gson.fromJson(data.toString(),
                                        Version.class);
                                handler.sendEmptyMessage(NEW_VERSION);

                            } else {
                                handler.sendEmptyMessage(NO_NEW_VERSION);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(NO_NEW_VERSION);
                        }

                        super.onSuccess(statusCode, headers, response);
                    }

                });
    }

    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_update_new_version, null);
        TextView tv_desc_splash = (TextView) view.findViewById(R.id.tv_desc_splash);
        TextView tv_update_dialog = (TextView) view.findViewById(R.id.tv_update_dialog);
        TextView tv_cancel_dialog = (TextView) view.findViewById(R.id.tv_cancel_dialog);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // The dialog is not cancelable, so it closes only through its update or cancel text. Both
        // of those lead on to a next step.
        dialog.setCancelable(false);
        tv_desc_splash.setText(version.getDescription());

        tv_update_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The APK is written to the external storage root, so storage must be mounted.
                // Otherwise the dialog closes, a toast appears and the app goes on to the login
                // step.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    numberProgressBar.setVisibility(View.VISIBLE);//开始下载新版本
                    // The download runs off the main thread. Its outcome comes back only as a
                    // DOWNLOAD_SUCCESS or DOWNLOAD_ERROR message to the handler.
                    new Thread() {
                        @Override
                        public void run() {
                            dialog.dismiss();//关闭dialog
                            // 下载新版本的apk，保存写到sd卡根目录中
                            // 新版本apk的路径
                            String filename = DownLoadUtil.getFileName(version.getUrl());
                            File file = new File(Environment.getExternalStorageDirectory(), filename);
                            LogUtil.i("filename：" + filename + " file:" + file);

                            // The handler is also handed to DownLoadUtil.getFile. The checks below
                            // treat a null result as a failed download.
                            file = DownLoadUtil.getFile(version.getUrl(), file.getAbsolutePath(), handler);

                            // An APK whose package name or signatures differ from the installed
                            // app is deleted and handled as a failed download, so only an update
                            // signed like this app reaches the installer.
                            if (file != null && !isSignedLikeThisApp(file)) {
                                file.delete();
                                file = null;
                            }

                            if (file != null) {
                                // 下载成功
                                Message msg = Message.obtain();
                                msg.what = DOWNLOAD_SUCCESS;
                                msg.obj = file;
                                handler.sendMessage(msg);
                            } else {
                                // 下载失败
                                Message msg = Message.obtain();
                                msg.what = DOWNLOAD_ERROR;
                                handler.sendMessage(msg);
                            }
                        }

                    }.start();
                } else {
                    dialog.dismiss();
                    Toast.makeText(getApplicationContext(), "sd不可用", Toast.LENGTH_SHORT).show();
                    enterMain();
                }

            }
        });
        tv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel skips the update and goes straight to the login step.
                enterMain();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns true only when the archive parses, carries signatures, has this app's package name
     * and has a signature array equal to the installed one. Every other outcome, including a
     * missing installed package, returns false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals requires the same length and equal entries in the same order, so an
            // archive with one extra or reordered signer fails.
            return Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Once a version has arrived, the back key is swallowed, so the user cannot back out while
        // the update dialog or download is under way.
        if (keyCode == KeyEvent.KEYCODE_BACK && version != null) {
            return true;//拦截
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // a screen left during the splash delay doesn't go on to the version check
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Reads the stored loginName and password. If either is empty, it goes straight to the login
     * screen. Otherwise it logs in again and, on success, syncs the local user table before
     * opening the main screen.
     */
    private void enterMain() {

        String name = MySharePreference.getString("loginName");
        String password = MySharePreference.getString("password");
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(password)) {
            handler.sendEmptyMessage(ENTER_LOGIN);
        } else {
            RequestParams params = new RequestParams();
            params.put("webuserPhone", name);
            params.put("webuserPassword", password);
            MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/phoneLogin", params, new MyJsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        LogUtil.i("login:" + response.toString());
                        String msg = response.getString("msg");
                        // "success" leads to the main screen and "error" to the login screen. Any
                        // other msg only shows a toast and leaves the splash where it is.
                        if ("success".equals(msg)) {
                            JSONObject data = response.getJSONObject("data");
                            Gson gson = new Gson();
                            User user = gson.fromJson(data.toString(), User.class);
                            LogUtil.i(user.toString());
                            FinalDb db = FinalDb.create(SplashActivity.this);
                            List<User> list = db.findAll(User.class);
                            User savedUser = null;
                            if (list != null && list.size() != 0) {
                                savedUser = list.get(0);
                                System.out.println("不為空");
                            } else {
                                System.out.println("為空");
                            }
                            // When the id matches the first stored user, that record is updated.
                            // Otherwise every stored user and unread comment is deleted before the
                            // new user is saved, so one account's unread comments do not carry
                            // over to another.
                            if (savedUser != null && savedUser.getWebuserId().equals(user.getWebuserId())) {
                                db.update(user);
                            } else {
                                db.deleteAll(User.class);
                                db.deleteAll(UnReadComment.class);
                                db.save(user);
                            }
                            handler.sendEmptyMessage(ENTER_MAIN);

                        } else if ("error".equals(msg)) {
                            handler.sendEmptyMessage(ENTER_LOGIN);
                        } else {
                            showToast("数据加载失败，请稍后再试");
                        }
                    } catch (JSONException e) {
                        // A parse failure closes any progress dialog and shows a toast without
                        // moving on to another screen.
                        dismissProgressDialog();
                        showToast("数据加载失败，请稍后再试");
                        e.printStackTrace();
                    }


                    super.onSuccess(statusCode, headers, response);
                }
            });
        }
    }
}
