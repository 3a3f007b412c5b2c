/*
 * Lists users found by a search, one row each with avatar, name, city and an add action. getView
 * reuses rows through a ViewHolder stored as the row's tag. The add action opens a dialog for an
 * optional message of up to 20 characters and posts a friend request. The outcome goes to the
 * caller's Handler as message 2 or 3 rather than to the UI directly. Tapping the avatar opens
 * FriendInfoActivity for that user. The list, Handler and FinalBitmap come from the constructor as
 * shared references.
 */
package com.syvolin.enjoyshopping.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class SearchAdapter extends BaseAdapter {

    private List<User> userList;
    private Context context;
    private Handler handler;
    private LayoutInflater inflater;
    private FinalBitmap finalBitmap;
    /**
     * City names from R.array.city, indexed by each user's city number in getView.
     */
    private String[] city;

    SearchAdapter(Context context , List<User> userList , Handler handler ,FinalBitmap finalBitmap){
        this.context  = context;
        this.userList = userList;
        this.handler = handler;
        inflater = LayoutInflater.from(this.context);
        this.finalBitmap = finalBitmap;
        // The city array is read once here, so getView only indexes into it.
        city = context.getResources().getStringArray(R.array.city);
    }

    @Override
    public int getCount() {
        return userList.size();
    }

    @Override
    public Object getItem(int position) {
        return userList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag. Only a fresh inflation creates
        // a holder, so the view lookups run once per row view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_search_friend_result, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        final User user = userList.get(position);
        // The avatar URL is the upload directory plus the user's head file name, loaded at 50 by
        // 50.
        finalBitmap.display(holder.mcv_head_search, "http://203.0.113.10/UPLOAD/upload/formal/" + user.getWebuserHead(),50 , 50);
        holder.tv_name_search.setText(user.getWebuserName());
        // The city number must be a valid index into the city array, or this throws
        // ArrayIndexOutOfBoundsException.
        holder.tv_city_search.setText(city[user.getWebuserCity()]);
        // A new listener is set on every bind and replaces the one from the row's previous user,
        // so a recycled row acts on the user it now shows.
        holder.tv_add_search.setOnClickListener(new View.OnClickListener() {
            // These hold the views of the dialog this listener opened most recently. The text
            // watcher and submit handler below read them through the listener.
            EditText et_content_apply = null;
            TextView tv_submit_dialog = null;
            TextView tv_cancel_dialog = null;
            TextView tv_length_input = null;


            @Override
            public void onClick(View v) {
                String userid = MySharePreference.getString("userid");
                // A stored user id of "1" gets the log-in-first toast instead of the dialog.
                if("1".equals(userid)){
                    Toast.makeText(context, R.string.operate_after_login, Toast.LENGTH_SHORT).show();
                }else{
                    AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext() , AlertDialog.THEME_HOLO_LIGHT);
                    View add_friend_apply = inflater.inflate(R.layout.dialog_add_friend_apply, null);
                    builder.setView(add_friend_apply);
                    final AlertDialog dialog = builder.create();
                    et_content_apply = (EditText)add_friend_apply.findViewById(R.id.et_content_apply);
                    tv_submit_dialog = (TextView)add_friend_apply.findViewById(R.id.tv_submit_dialog);
                    tv_cancel_dialog = (TextView)add_friend_apply.findViewById(R.id.tv_cancel_dialog);
                    tv_length_input = (TextView)add_friend_apply.findViewById(R.id.tv_length_input);
                    et_content_apply.addTextChangedListener(new TextWatcher() {
                        private CharSequence temp=null;
                        private int editStart;
                        private int editEnd;

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Keeps the latest text so afterTextChanged can measure it. The nested
                            // calls from delete and setText below refresh it to the shortened
                            // text.
                            temp = s;
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            editStart = et_content_apply.getSelectionStart();
                            editEnd = et_content_apply.getSelectionEnd();
                            // limit the apply message to 20 characters
                            if (temp.length() > 20) {
                                // what went past 20 just before the cursor is dropped, the cursor kept
                                // there (in a local: the watcher runs again inside delete and setText)
                                int selection = editStart - (temp.length() - 20);
                                // Suppose 3 characters are pasted at the end of a full
                                // 20-character message. temp is 23 long and the cursor is at 23,
                                // so selection = 23 − 3 = 20 and characters 20 to 23 are removed.
                                s.delete(selection, editEnd);
                                et_content_apply.setText(s);
                                et_content_apply.setSelection(selection);
                            }
                            // By this point temp holds the trimmed text, so the counter shows the
                            // characters left, from 20 down to 0.
                            tv_length_input.setText((20 - temp.length()) + "");
                        }
                    });
                    tv_submit_dialog.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String friendRequestInfo = et_content_apply.getText().toString();
                            RequestParams params = new RequestParams();
                            String userid = MySharePreference.getString("userid");
                            params.put("webuserId", userid);
                            params.put("friendId", user.getWebuserId());
                            // An empty message is replaced by a default request text, so
                            // friendRequestInfo is always sent.
                            if(!TextUtils.isEmpty(friendRequestInfo)){
                                params.put("friendRequestInfo", friendRequestInfo);
                            }else{
                                params.put("friendRequestInfo", "好友申请");
                            }
                            LogUtil.i("add friend params:" + params.toString());
                            MyHttpClient.post("http://203.0.113.10/PHONE_SERVER/addFriendApply", params, new JsonHttpResponseHandler(){
                                @Override
                                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                    LogUtil.i("msg:" + response.toString());
                                    try {
                                        String msg = response.getString("msg");
                                        if ("success".equals(msg)) {
                                            // The adapter only signals the caller's Handler: 2 for
                                            // a "success" reply, and 3 for any other msg or a
                                            // failed request. A reply without msg sends nothing.
                                            handler.sendEmptyMessage(2);
                                        }else
                                            handler.sendEmptyMessage(3);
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
                            // The dialog closes as soon as the request is posted, without waiting
                            // for the reply.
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
                }
            }
        });
        holder.mcv_head_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped user with isFriend set to false.
                Intent intent = new Intent(context,FriendInfoActivity.class);
                intent.putExtra("user",user);
                intent.putExtra("isFriend",false);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds one row's views, which ButterKnife.inject fills from the row through the matching
     * injector.
     */
    class ViewHolder {
        @InjectView(R.id.tv_add_search)
        TextView tv_add_search;
        @InjectView(R.id.mcv_head_search)
        MyCircleImageView mcv_head_search;
        @InjectView(R.id.tv_name_search)
        TextView tv_name_search;
        @InjectView(R.id.tv_city_search)
        TextView tv_city_search;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
