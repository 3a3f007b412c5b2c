/*
 * Shows a list of UserArea posts, one row each, and turns taps on a row into screen changes,
 * server posts and Handler messages. getView fills a recycled row from the post, then attaches
 * fresh MyOnClickListener instances that capture that post. The friend, zan, cai, comment and
 * share taps are dispatched by view id. Friend requests report to the owning Handler with codes 2
 * and 3 for adding, 4 and 5 for deleting, and 7 when comments are opened. Zan and cai replies
 * change the counts held in the UserArea itself, then rebind all rows. The mPosition field lets at
 * most one row show its friend button at a time, and isPYQ is read once, at construction.
 */
package com.syvolin.enjoyshopping.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.PlatformListFakeActivity;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.activity.AreaCommentActivity;
import com.syvolin.enjoyshopping.activity.GoodsDetailActivity;
import com.syvolin.enjoyshopping.bean.UserArea;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.util.TimeUtil;
import com.syvolin.enjoyshopping.view.EmoticonsTextView;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The list is held by reference, and zan and cai counts are written back into its elements.
 * setUserAreaList only swaps the reference, and rows redraw on the next notifyDataSetChanged.
 */
class HomeAdapter extends BaseAdapter {

    private Context context;
    private List<UserArea> userAreaList;
    private LayoutInflater inflater;
    /**
     * Decoded once and reused for every post picture, both while it loads and when it fails.
     */
    private Bitmap defaultBitmap;
    private FinalBitmap finalBitmap;
    /**
     * When true, every row shows iv_pyq, and the friend button, its dialog and its request all
     * take the delete path, whatever the post's isPublic value.
     */
    private boolean isPYQ;
    /**
     * Owned by the caller and receives only what codes: 2 or 3 after an add request, 4 or 5 after
     * a delete, and 7 with the row position before comments open.
     */
    private Handler handler;
    /**
     * Reassigned on every getView call, so it only points at the row being bound. Click listeners
     * capture the UserArea, not this holder.
     */
    ViewHolder holder = null;

    /**
     * Position whose friend button is open, or -1 for none. Every other row hides the button.
     */
    private int mPosition = -1;
    private int zanPosition = -1;

    /**
     * The context is used for the inflater, resources, toasts and starting activities. The handler
     * and finalBitmap are shared with the caller.
     */
    public HomeAdapter(Context context, List<UserArea> userAreaList, Handler handler, FinalBitmap finalBitmap) {
        this.context = context;
        this.userAreaList = userAreaList;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.default_land_pic);
        this.finalBitmap = finalBitmap;

        // A missing preference (null) or any value other than "pyq" leaves isPYQ false.
        String type = MySharePreference.getString("show_type");
        if (type != null && type.equals("pyq")) {
            isPYQ = true;
        } else {
            isPYQ = false;
        }
    }

    public void setUserAreaList(List<UserArea> userAreaList) {
        this.userAreaList = userAreaList;
    }

    /**
     * Returns the list size. An empty list gives 0 rows.
     */
    @Override
    public int getCount() {
        return userAreaList.size() > 0 ? userAreaList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return userAreaList.get(i);
    }

    /**
     * The id is just the position, so ids change whenever the list order changes.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Rows are recycled, so every visible field, visibility and listener is set again on each
     * call. Otherwise a reused row would keep the previous post's values.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {


        // A new row is inflated and its holder is built once, with ButterKnife filling the fields,
        // then stored as the view tag. A recycled row gets its holder back from that tag.
        View view = null;
        if (convertView == null) {
            // Inflated with no parent, so the row's layout params come from the ListView when it
            // is added.
            view = inflater.inflate(R.layout.item_home_listview, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        final UserArea userArea = userAreaList.get(position);

        // The head image URL is the upload base path plus the post's head file name, loaded at 100
        // by 100.
        finalBitmap.display(holder.mcv_head, "http://203.0.113.10/UPLOAD/upload/formal/"
                + userArea.getWebuserHead(), 100, 100);
        holder.tv_item_name.setText(userArea.getWebuserName());
        holder.tv_item_time.setText(TimeUtil.getTime(userArea.getCreateDate()));

        // The same test, the global isPYQ mode or an isPublic value of "1", also picks the button
        // label and the dialog action below. Changing it in one place only would make the label
        // and the request disagree.
        if (isPYQ || "1".equals(userArea.getIsPublic())) {
            holder.iv_pyq.setVisibility(View.VISIBLE);
        } else {
            holder.iv_pyq.setVisibility(View.GONE);
        }

        holder.tv_item_comment.setText(userArea.getContent());
        // The post picture is loaded at 480 by 800, with defaultBitmap shown while loading and on
        // failure.
        finalBitmap.display(holder.iv_item_pic,
                "http://203.0.113.10/UPLOAD/upload/formal/" + userArea.getGoodsPicPath(), 480, 800,
                defaultBitmap, defaultBitmap);
        holder.tv_item_label.setText(userArea.getGoodsName());

        // A null or negative count is stored back as 0, which makes getZan non-null for the
        // listener created below. The click handler can then add or subtract without unboxing
        // null. Example: null becomes 0 and shows "0", -2 becomes 0, and 3 shows "3".
        if (userArea.getZan() == null || userArea.getZan() < 1) {
            userArea.setZan(0);
            holder.tv_zan_item.setText("0");
        } else {
            holder.tv_zan_item.setText(userArea.getZan() + "");
        }

        // Same normalisation for the cai count, which the cai click handler relies on in the same
        // way.
        if (userArea.getCai() == null || userArea.getCai() < 1) {
            userArea.setCai(0);
            holder.tv_cai_item.setText("0");
        } else {
            holder.tv_cai_item.setText(userArea.getCai() + "");
        }

        holder.tv_hot_item.setText("" + userArea.getHot());
        holder.tv_comment_item.setText(userArea.getAreaChatNum() + "");

        // The open row shows its button on every rebind; only a tap (changeImageVisible) opens or
        // closes it.
        if (position == mPosition) {
            holder.btn_add_friend.setVisibility(View.VISIBLE);
            // The label follows the same delete-or-add test as the dialog, so the button reads
            // "delete" exactly when submitting would call the delete endpoint.
            if (isPYQ || "1".equals(userArea.getIsPublic())) {
                holder.btn_add_friend.setText(R.string.btn_delete_friend);
            } else {
                holder.btn_add_friend.setText(R.string.btn_add_friend);
            }
        } else {
            holder.btn_add_friend.setVisibility(View.GONE);
        }
        LogUtil.i("position:" + position + ":" + userArea.getZan());

        // New listeners are made on each bind, so each one captures this row's current post. Only
        // the add/delete icon and the comment count get the position, since only their branches
        // read it. The others keep position 0.
        holder.iv_item_add_delete.setOnClickListener(new MyOnClickListener(userArea, position));
        holder.btn_add_friend.setOnClickListener(new MyOnClickListener(userArea));
        holder.iv_item_pic.setOnClickListener(new MyOnClickListener(userArea));
        holder.iv_zan_item.setOnClickListener(new MyOnClickListener(userArea));
        holder.iv_cai_item.setOnClickListener(new MyOnClickListener(userArea));
        holder.tv_comment_item.setOnClickListener(new MyOnClickListener(userArea, position));
        holder.iv_share_item.setOnClickListener(new MyOnClickListener(userArea));
        return view;
    }

    /**
     * One instance per tapped view per bind. onClick switches on the view id, so an instance
     * attached to a view not listed below does nothing. The dialog views and oks are per-instance
     * fields filled only when their branch runs.
     */
    class MyOnClickListener implements View.OnClickListener {

        TextView tv_tip_dialog = null;
        TextView tv_submit_dialog = null;
        TextView tv_cancel_dialog = null;

        OnekeyShare oks = null;
        private UserArea userArea;
        int position = 0;

        MyOnClickListener(UserArea userArea) {
            this.userArea = userArea;
        }

        MyOnClickListener(UserArea userArea, int position) {
            this.userArea = userArea;
            this.position = position;
        }


        @Override
        public void onClick(final View v) {

            // Each case reads the stored userid when the tap happens, not when the row was bound.
            switch (v.getId()) {
                case R.id.iv_item_add_delete:

                    // A tap on the user's own post changes nothing. Otherwise the friend button of
                    // this row opens, or closes if it was already open.
                    String userid = MySharePreference.getString("userid");
                    LogUtil.i("webuserid:" + userArea.getWebuserId() + " userid:" + userid);
                    if (!userArea.getWebuserId().equals(userid)) {
                        HomeAdapter.this.changeImageVisible(position);
                    }

                    break;
                case R.id.btn_add_friend:
                    String userid2 = MySharePreference.getString("userid");
                    // A stored userid of "1" gets the operate_after_login toast, and no dialog is
                    // built.
                    if ("1".equals(userid2)) {
                        Toast.makeText(context, R.string.operate_after_login, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The toast text depends only on isPYQ, while the button label also looks at
                    // isPublic. So a public post of one's own shows the add-friend text.
                    if (userid2.equals(userArea.getWebuserId())) {
                        if (HomeAdapter.this.isPYQ) {
                            Toast.makeText(context, "不能删除自己", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "不能添加自己为好友", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    // The dialog is rebuilt from its own layout on every tap, and its three text
                    // views are looked up inside that layout.
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext(), AlertDialog.THEME_HOLO_LIGHT);
                    View view = inflater.inflate(R.layout.dialog_add_delete_friend, null);
                    builder.setView(view);
                    final AlertDialog dialog = builder.create();
                    tv_tip_dialog = (TextView) view.findViewById(R.id.tv_tip_dialog);
                    tv_submit_dialog = (TextView) view.findViewById(R.id.tv_submit_dialog);
                    tv_cancel_dialog = (TextView) view.findViewById(R.id.tv_cancel_dialog);
                    if (isPYQ || "1".equals(userArea.getIsPublic())) {
                        String delete_tip_str = context.getResources().getString(R.string.btn_delete_tip);
                        tv_tip_dialog.setText(delete_tip_str);
                    } else {
                        // btn_add_tip is a format string that receives the poster's name.
                        String add_tip = String.format(context.getResources().getString(R.string.btn_add_tip), userArea.getWebuserName());
                        SpannableStringBuilder builder1 = new SpannableStringBuilder(add_tip);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.BLACK);
                        // This step requires the formatted tip to contain the name starting at
                        // offset 5. Example: a 3-character name colors characters 5 to 8 black,
                        // and a template that places it elsewhere colors the wrong text or throws.
                        // EXCLUSIVE_INCLUSIVE lets the span grow with text inserted at its end.
                        builder1.setSpan(colorSpan, 5, 5 + userArea.getWebuserName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        tv_tip_dialog.setText(builder1);
                    }

                    // Posts webuserId and friendId to the delete or add endpoint, chosen by the
                    // same test as the label. The result reaches the screen only through the
                    // handler codes.
                    tv_submit_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RequestParams params = new RequestParams();
                            String userid = MySharePreference.getString("userid");
                            params.put("webuserId", userid);
                            params.put("friendId", userArea.getWebuserId());
                            if (isPYQ || "1".equals(userArea.getIsPublic())) {
                                MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/delFriendInfo", params, new JsonHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                        LogUtil.i("msg:" + response.toString());
                                        try {
                                            String msg = response.getString("msg");
                                            // msg "success" sends 4 and anything else sends 5. A
                                            // reply with no msg key throws JSONException, which is
                                            // printed, and then no code is sent at all.
                                            if ("success".equals(msg)) {
                                                handler.sendEmptyMessage(4);
                                            } else {
                                                handler.sendEmptyMessage(5);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        super.onSuccess(statusCode, headers, response);
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                        // An HTTP or network failure, or a non-JSON error body,
                                        // sends 5, the same code as a refused delete.
                                        handler.sendEmptyMessage(5);
                                        super.onFailure(statusCode, headers, throwable, errorResponse);
                                    }
                                });
                            } else {
                                // Only the add request carries the friendRequestInfo text.
                                params.put("friendRequestInfo", "好友申请");
                                MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/addFriendApply", params, new JsonHttpResponseHandler() {
                                    @Override
                                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                        LogUtil.i("msg:" + response.toString());
                                        try {
                                            String msg = response.getString("msg");
                                            // For adding, "success" sends 2 and any other msg
                                            // sends 3. A missing msg key again sends nothing.
                                            if ("success".equals(msg)) {
                                                handler.sendEmptyMessage(2);
                                            } else {
                                                handler.sendEmptyMessage(3);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        super.onSuccess(statusCode, headers, response);
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                        handler.sendEmptyMessage(3);
                                        super.onFailure(statusCode, headers, throwable, errorResponse);
                                    }
                                });
                            }

                            // The dialog closes as soon as the request is queued, before any reply
                            // arrives.
                            dialog.dismiss();

                        }
                    });

                    tv_cancel_dialog.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                    break;
                case R.id.iv_item_pic:

                    // The post's goods id is passed to GoodsDetailActivity under the key "goodId".
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("goodId", userArea.getGoodsId());
                    context.startActivity(intent);
                    break;
                case R.id.iv_zan_item:

                    // The zan and cai icons share the editCAIZAN endpoint, with caizanType 1 for
                    // zan and 2 for cai, plus the tapping user and the post id.
                    RequestParams params = new RequestParams();
                    String zanUserid = MySharePreference.getString("userid");
                    params.put("webuserId", zanUserid);
                    params.put("caizanType", 1);
                    params.put("webuserAreaId", userArea.getWebuserAreaId());
                    LogUtil.i("parm:" + params.toString());
                    MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/editCAIZAN", params, new MyJsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            LogUtil.i("zan msg:" + response.toString());
                            try {
                                String msg = response.getString("msg");

                                // The animator is created before msg is checked, but it only
                                // starts if the revoke branch below does not return.
                                ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotationY", 0, 360);

                                // "success" adds one and "revoke" removes one. A revoke at a count
                                // below 1 returns early, which skips the animation, the refresh
                                // and super.onSuccess. Example: 2 becomes 3 on success, 2 becomes
                                // 1 on revoke, and 0 on revoke returns. Any other msg leaves the
                                // count but still spins and refreshes.
                                if ("success".equals(msg)) {
                                    userArea.setZan(userArea.getZan() + 1);
                                } else if ("revoke".equals(msg)) {
                                    if (userArea.getZan() < 1) {
                                        return;
                                    }
                                    userArea.setZan(userArea.getZan() - 1);
                                }
                                // Spins the tapped icon one full turn about the Y axis over 1000
                                // ms, with v being the view captured from onClick.
                                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        float val = (Float) animation.getAnimatedValue();
                                        v.setRotationY(val);
                                    }
                                });
                                anim.setDuration(1000).start();
                                // The refresh rebinds every row, which shows the new count.
                                notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                            super.onSuccess(statusCode, headers, response);
                        }
                    });
                    break;
                case R.id.iv_cai_item:
                    RequestParams params2 = new RequestParams();
                    String caiUserid = MySharePreference.getString("userid");
                    params2.put("webuserId", caiUserid);
                    params2.put("caizanType", 2);
                    params2.put("webuserAreaId", userArea.getWebuserAreaId());
                    LogUtil.i("parm:" + params2.toString());
                    MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/editCAIZAN", params2, new MyJsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            LogUtil.i("zan msg:" + response.toString());
                            try {
                                String msg = response.getString("msg");
                                // Same rules as zan, applied to the cai count. A revoke at 0
                                // returns before the animator is even made.
                                if ("success".equals(msg)) {
                                    userArea.setCai(userArea.getCai() + 1);
                                } else if ("revoke".equals(msg)) {
                                    if (userArea.getCai() < 1) {
                                        return;
                                    }
                                    userArea.setCai(userArea.getCai() - 1);
                                }
                                ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotationY", 0, 360);
                                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                    @Override
                                    public void onAnimationUpdate(ValueAnimator animation) {
                                        float val = (Float) animation.getAnimatedValue();
                                        v.setRotationY(val);
                                    }
                                });
                                anim.setDuration(1000).start();
                                notifyDataSetChanged();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            super.onSuccess(statusCode, headers, response);
                        }
                    });
                    break;
                case R.id.tv_comment_item:
                    // Code 7, with the row position boxed as obj, goes to the handler before
                    // AreaCommentActivity starts. The handler therefore sees it first.
                    Message msg = Message.obtain();
                    msg.what = 7;
                    msg.obj = position;
                    handler.sendMessage(msg);
                    // putExtra accepts the post object here, so UserArea must be Serializable or
                    // Parcelable.
                    Intent intent2 = new Intent(context, AreaCommentActivity.class);
                    intent2.putExtra("userarea", userArea);
                    context.startActivity(intent2);
                    break;
                case R.id.iv_share_item:
                    // The SDK is initialised and a new share panel is configured on every tap.
                    // shareSuccess can be reached from two callbacks: onComplete and the QQ/QZone
                    // button click.
                    ShareSDK.initSDK(context);
                    oks = new OnekeyShare();
                    oks.disableSSOWhenAuthorize();

                    oks.setNotification(R.drawable.ic_launcher, context.getResources().getString(R.string.app_name));
                    oks.setTitle(context.getResources().getString(R.string.share));
                    // titleUrl 跳转链接
                    oks.setTitleUrl("http://www.shop.example");
                    // text是分享文本
                    oks.setText("享逛分享");
                    // comment是对这条分享的评论
                    oks.setComment("评价");
                    // site是分享此内容的网站名称
                    oks.setSite(context.getResources().getString(R.string.app_name));
                    // siteUrl是分享此内容的网站地址
                    oks.setSiteUrl("http://www.shop.example");

                    // Only a completed share reports to the server. Errors and cancels are just
                    // logged.
                    oks.setCallback(new PlatformActionListener() {
                        @Override
                        public void onError(Platform platform, int action, Throwable throwable) {
                            LogUtil.i("share error");

                        }

                        @Override
                        public void onComplete(Platform platform, int action,
                                               HashMap<String, Object> data) {
                            LogUtil.i("share suceess");
                            shareSuccess();

                        }

                        @Override
                        public void onCancel(Platform platform, int action) {
                            LogUtil.i("share cancel");

                        }
                    });
                    oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {

                        @Override
                        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {

                            // For both WeChat targets, the shared content is replaced by a webpage
                            // share with fixed title and text and the launcher icon as the image.
                            if (platform instanceof WechatMoments || platform instanceof Wechat) {
                                paramsToShare.setTitle("享逛");
                                paramsToShare.setText("享逛");
                                paramsToShare.setShareType(Platform.SHARE_WEBPAGE);
                                paramsToShare.setUrl("http://www.shop.example");
                                paramsToShare.setImageData(
                                        BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher));
                            }
                        }
                    });
                    // For QQ and QZone, success is reported at button click, before the share
                    // itself finishes. Only the first selected platform is checked.
                    oks.setOnShareButtonClickListener(new PlatformListFakeActivity.OnShareButtonClickListener() {
                        @Override
                        public void onClick(View v, List<Object> checkPlatforms) {
                            if ((checkPlatforms.get(0) instanceof QQ) || (checkPlatforms.get(0) instanceof QZone)) {
                                LogUtil.i("share suceess");
                                shareSuccess();
                            }
                        }
                    });

                    // 启动分享GUI
                    oks.show(context);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Posts the current userid as targetUserId to the shareall endpoint. The reply is only logged,
     * so nothing on screen changes.
     */
    private void shareSuccess() {
        RequestParams params = new RequestParams();
        params.put("targetUserId", MySharePreference.getString("userid"));
        MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/shareall", params, new MyJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                LogUtil.i("share result:" + response.toString());
                super.onSuccess(statusCode, headers, response);
            }
        });
    }

    class ViewHolder {
        @InjectView(R.id.iv_item_add_delete)
        ImageView iv_item_add_delete;
        @InjectView(R.id.iv_zan_item)
        ImageView iv_zan_item;
        @InjectView(R.id.tv_zan_item)
        TextView tv_zan_item;
        @InjectView(R.id.tv_comment_item)
        TextView tv_comment_item;
        @InjectView(R.id.tv_item_comment)
        EmoticonsTextView tv_item_comment;
        @InjectView(R.id.iv_share_item)
        ImageView iv_share_item;
        @InjectView(R.id.iv_cai_item)
        ImageView iv_cai_item;
        @InjectView(R.id.tv_cai_item)
        TextView tv_cai_item;
        @InjectView(R.id.tv_hot_item)
        TextView tv_hot_item;
        @InjectView(R.id.tv_item_label)
        TextView tv_item_label;
        @InjectView(R.id.mcv_head)
        MyCircleImageView mcv_head;
        @InjectView(R.id.tv_item_name)
        TextView tv_item_name;
        @InjectView(R.id.tv_item_time)
        TextView tv_item_time;
        @InjectView(R.id.btn_add_friend)
        Button btn_add_friend;
        @InjectView(R.id.iv_item_pic)
        ImageView iv_item_pic;
        @InjectView(R.id.iv_pyq)
        ImageView iv_pyq;

        /**
         * Fills every annotated field from the given row view at construction, so the holder is
         * complete before getView uses it.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

    }

    /**
     * Opens the friend button of this row, or closes it when it is already open, then rebinds
     * every row.
     */
    public void changeImageVisible(int position) {
        // Example: with mPosition -1, a tap on row 3 sets 3, another tap on row 3 sets -1, and a
        // tap on row 5 while row 3 is open sets 5, which closes row 3 on the rebind.
        mPosition = mPosition == position ? -1 : position;
        notifyDataSetChanged();
    }

    /**
     * Records the position and rebinds every row.
     */
    public void changeZan(int position) {
        zanPosition = position;
        notifyDataSetChanged();
    }

}
