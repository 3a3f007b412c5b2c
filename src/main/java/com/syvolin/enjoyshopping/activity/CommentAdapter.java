/*
 * Feeds a ListView with one post followed by its comments. Row 0 is built from a UserArea: author,
 * picture, label and like/dislike avatars. Its buttons post delete or like/dislike requests and
 * report results to the caller's Handler as integer codes 1 to 7. Rows from 1 on show commentList
 * entries shifted by one. Each row is inflated afresh, and its views are bound by ButterKnife
 * through the AreaHolder and ViewHolder classes, which CommentAdapter$AreaHolder$$ViewInjector and
 * CommentAdapter$ViewHolder$$ViewInjector fill.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.loopj.android.http.RequestParams;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.AreaComment;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.bean.UserArea;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.MyHttpClient;
import com.syvolin.enjoyshopping.util.MyJsonHttpResponseHandler;
import com.syvolin.enjoyshopping.util.MySharePreference;
import com.syvolin.enjoyshopping.util.TimeUtil;
import com.syvolin.enjoyshopping.view.EmoticonsTextView;
import com.syvolin.enjoyshopping.views.MyCircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CommentAdapter extends BaseAdapter {
	/**
	 * Holds only the comments; the header's data lives in userArea, so indexes here are list
	 * positions minus one.
	 */
	private List<AreaComment> commentList;
	private LayoutInflater inflater;
	/**
	 * Owned by the caller; the adapter only sends empty messages through it and never handles them
	 * itself.
	 */
	private Handler handler;
	
	private FinalBitmap finalBitmap;
	private Bitmap defaultBitmap;
	private Context context;
	private UserArea userArea;
	/**
	 * The lists of users who liked (zanList) and disliked (caiList) the post; they are read at
	 * render time and handed whole to MoreZanCaiActivity.
	 */
	private ArrayList<User> zanList;
	private ArrayList<User> caiList;
	
	/**
	 * Keeps the caller's lists by reference, so changes the caller makes to them appear on the
	 * next getView.
	 */
	public CommentAdapter(Context context,List<AreaComment> commentList,UserArea userArea,Handler handler,ArrayList<User> zanList,ArrayList<User> caiList,FinalBitmap finalBitmap) {
		this.context = context;
		this.userArea = userArea;
		this.commentList = commentList;
		inflater = LayoutInflater.from(context);
		this.finalBitmap = finalBitmap;
		// Decoded once here and reused as the fallback image for every header picture load.
		defaultBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.default_land_pic);
		this.handler = handler;
		
		this.zanList = zanList;
		this.caiList = caiList;
	}
	/**
	 * Only swaps the reference; the caller still has to call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setCommentList(List<AreaComment> commentList) {
		this.commentList = commentList;
	}

	// the first row is the post header, the comments follow it
	@Override
	public int getCount() {
		// With three comments the list has four rows, and an empty list still yields the header
		// row.
		return commentList.size()+1;
	}

	@Override
	public Object getItem(int position) {
		// Position 0 gives index -1, so asking for the header row throws
		// IndexOutOfBoundsException.
		return commentList.get(position-1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new layout is inflated on every call, which also means the
		// avatar rows below start empty each time.
		View view = null;
		if(position==0){
			view = inflater.inflate(R.layout.include_top_areacomment, null);
			AreaHolder areaHolder = new AreaHolder(view);
			
			// Server image paths are appended to a fixed upload URL prefix; the avatar is
			// requested at 100x100.
			finalBitmap.display(areaHolder.mcv_head_areacomment,"http://203.0.113.1/UPLOAD/upload/formal/"+userArea.getWebuserHead(),100,100);
			areaHolder.tv_item_name_areacomment.setText(userArea.getWebuserName());
			areaHolder.tv_item_time_areacomment.setText(TimeUtil.getTime(userArea.getCreateDate()));
			finalBitmap.display(areaHolder.iv_item_pic_areacomment,"http://203.0.113.1/UPLOAD/upload/formal/"+userArea.getGoodsPicPath(),480,800,null,defaultBitmap);
			
			areaHolder.tv_item_label.setText(userArea.getGoodsName());
			
			//---处理删除按钮---//
			String userid = MySharePreference.getString("userid");
			// The delete button appears only when the post's author id matches the "userid" saved
			// in MySharePreference.
			if(userArea.getWebuserId().equals(userid)){
				areaHolder.tv_delete_areacomment.setVisibility(View.VISIBLE);
			}else{
				areaHolder.tv_delete_areacomment.setVisibility(View.GONE);
			}
			//---处理朋友圈---//
			String isPublic = userArea.getIsPublic();
			// Comparing from the literal side means a null isPublic simply hides the icon instead
			// of throwing.
			if("1".equals(isPublic)){
				areaHolder.iv_pyq_areacomment.setVisibility(View.VISIBLE);
			}else{
				areaHolder.iv_pyq_areacomment.setVisibility(View.GONE);
			}
			
			//---处理赞数据--//
			int zanCount = 0;
			LogUtil.i("zan coutn:"+zanList.size());
			// At most ten liker avatars are drawn. With 13 likers, ten are shown and the "more"
			// button appears; with exactly 10, all ten are shown and it stays hidden.
			if(zanList.size()<=10){
				zanCount = zanList.size();
				areaHolder.iv_more_zan_areacomment.setVisibility(View.GONE);
			}else{
				areaHolder.iv_more_zan_areacomment.setVisibility(View.VISIBLE);
				zanCount = 10;
			}
			// Each avatar gets its own inflated item_mycircleimageview; reusing a single view
			// would fail, because a view can have only one parent.
			for(int i=0;i<zanCount;i++){
				View view_circle = inflater.inflate(R.layout.item_mycircleimageview, null);
				MyCircleImageView mcv_pic_zancai = (MyCircleImageView) view_circle.findViewById(R.id.iv_pic_zan_cai);
				finalBitmap.display(mcv_pic_zancai,"http://203.0.113.1/UPLOAD/upload/formal/"+zanList.get(i).getWebuserHead());
				areaHolder.ll_zan_areacomment.addView(view_circle);
			}
			
			//---处理踩数据---//
			int caiCount = 0;
			// Same ten-avatar cap as the like row, applied to the dislikers.
			if(caiList.size()<=10){
				caiCount = caiList.size();
				areaHolder.iv_more_cai_areacomment.setVisibility(View.GONE);
			}else{
				areaHolder.iv_more_cai_areacomment.setVisibility(View.VISIBLE);
				caiCount = 10;
			}
			for(int i=0;i<caiCount;i++){
				View view_circle = inflater.inflate(R.layout.item_mycircleimageview, null);
				MyCircleImageView mcv_pic_zancai = (MyCircleImageView) view_circle.findViewById(R.id.iv_pic_zan_cai);
				finalBitmap.display(mcv_pic_zancai,"http://203.0.113.1/UPLOAD/upload/formal/"+caiList.get(i).getWebuserHead());
				areaHolder.ll_cai_areacomment.addView(view_circle);
			}
			
			//---删除评论---//
			areaHolder.tv_delete_areacomment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The request carries only the post id. The callback sends message 2 when msg
					// is "success" and 3 for any other value; if msg is missing, the JSONException
					// is only printed and no message is sent.
					RequestParams params = new RequestParams();
					params.put("webuserAreaId", userArea.getWebuserAreaId());
					
					MyHttpClient.post("http://203.0.113.1/PHONE_SERVER/deluserareabyid", params, new MyJsonHttpResponseHandler(){
						@Override
						public void onSuccess(int statusCode,
								Header[] headers, JSONObject response) {
							LogUtil.i("delete:"+response.toString());
							
							try {
								String msg = response.getString("msg");
								if("success".equals(msg)){
									handler.sendEmptyMessage(2);
								}else{
									handler.sendEmptyMessage(3);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							// The base handler's onSuccess runs after the message has been sent,
							// not before.
							super.onSuccess(statusCode, headers, response);
						}
					});
				}
			});
			
			areaHolder.tv_show_areacomment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Message 1 asks the owner to show the comment input; the adapter does no
					// other work here.
					handler.sendEmptyMessage(1);
				}
			});
			
			//---赞---//
			areaHolder.iv_zan_areacomment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					RequestParams params = new RequestParams();
					String userid = MySharePreference.getString("userid");
					params.put("webuserId",userid);
					// caizanType 1 marks a like, and the dislike handler below sends 2 to the same
					// endpoint. "success" maps to message 4 and "revoke" to 5, so a second click
					// reports an undo; any other msg sends nothing.
					params.put("caizanType", 1);
					params.put("webuserAreaId",userArea.getWebuserAreaId());
					
					LogUtil.i("parm:"+params.toString());
					
					MyHttpClient.post("http://203.0.113.1/PHONE_SERVER/editCAIZAN", params, new MyJsonHttpResponseHandler(){
						@Override
						public void onSuccess(int statusCode,
								Header[] headers, JSONObject response) {
							LogUtil.i("zan msg:"+response.toString());
							try {
								String msg = response.getString("msg");
								if("success".equals(msg)){
									handler.sendEmptyMessage(4);
								}else if("revoke".equals(msg)){
									handler.sendEmptyMessage(5);
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							super.onSuccess(statusCode, headers, response);
						}
					});
				}
			});
			
			//---踩---//
			areaHolder.iv_cai_areacomment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					RequestParams params = new RequestParams();
					String userid = MySharePreference.getString("userid");
					params.put("webuserId",userid);
					// Dislike uses type 2, and its replies map to messages 6 ("success") and 7
					// ("revoke").
					params.put("caizanType", 2);
					params.put("webuserAreaId",userArea.getWebuserAreaId());
					
					LogUtil.i("parm:"+params.toString());
					
					MyHttpClient.post("http://203.0.113.1/PHONE_SERVER/editCAIZAN", params, new MyJsonHttpResponseHandler(){
						@Override
						public void onSuccess(int statusCode,
								Header[] headers, JSONObject response) {
							LogUtil.i("cai msg:"+response.toString());							
							try {
								String msg = response.getString("msg");
								if("success".equals(msg)){
									handler.sendEmptyMessage(6);
								}else if("revoke".equals(msg)){
									handler.sendEmptyMessage(7);
								}
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
							super.onSuccess(statusCode, headers, response);
						}
					});
				}
			});
			
			/*
			 * 点击更多查看
			 */
			areaHolder.iv_more_zan_areacomment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					LogUtil.i("headList size:"+zanList.size());
					
					// Passes the whole zanList, not just the ten avatars shown, so the next screen
					// can list everyone.
					Intent intent = new Intent(context,MoreZanCaiActivity.class);
					intent.putExtra("headList", zanList);
					context.startActivity(intent);
				}
			});
			
			areaHolder.iv_more_cai_areacomment.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Same screen and extra key as the like button, but it is given caiList.
					Intent intent = new Intent(context,MoreZanCaiActivity.class);
					intent.putExtra("headList", caiList);
					context.startActivity(intent);
				}
			});
		}else{
			// Comment rows use a different layout and are never mixed with the header holder.
			view = inflater.inflate(R.layout.item_areacomment_listview, null);
			ViewHolder holder = new ViewHolder(view);
		
			// Subtracting one skips the header row, so row 1 shows the first comment.
			AreaComment areaComment = commentList.get(position-1);
			// A null entry leaves the freshly inflated row with its layout defaults rather than
			// failing.
			if(areaComment!=null){
				finalBitmap.display(holder.mcv_head,"http://203.0.113.1/UPLOAD/upload/formal/"+areaComment.getWebuserHead(),100,100);
				holder.tv_item_name.setText(areaComment.getWebuserName());
				holder.tv_item_time.setText(TimeUtil.getTime(areaComment.getInserttime()));
				// A comment with a father id is a reply, and its text becomes "回复" + fathername +
				// ":" + message, for example "回复Tom:ok".
				if(areaComment.getFatherid()==null){
					holder.tv_item_comment.setText(areaComment.getMessageinfo());
				}else{
					holder.tv_item_comment.setText("回复"+areaComment.getFathername()+":"+areaComment.getMessageinfo());
				}
				// The picture slot in comment rows is always hidden.
				holder.iv_item_pic.setVisibility(View.GONE);
			}
		}
		
		return view;
	}
	
	/**
	 * Holds one comment row's views. The constructor binds them immediately, so the fields are
	 * ready as soon as it returns.
	 */
	class ViewHolder {
		
		@InjectView(R.id.tv_item_name)
		TextView tv_item_name;
		
		@InjectView(R.id.mcv_head)
		MyCircleImageView mcv_head;
		
		@InjectView(R.id.iv_item_pic)
		ImageView iv_item_pic;
		
		@InjectView(R.id.tv_item_comment)
		EmoticonsTextView tv_item_comment;
		
		@InjectView(R.id.tv_item_time)
		TextView tv_item_time;
		
		public ViewHolder(View view){
			ButterKnife.inject(this, view);
		}
	}

	/**
	 * Holds the header row's fourteen views, including the two LinearLayouts that avatar views are
	 * appended to.
	 */
	class AreaHolder{
	
		@InjectView(R.id.tv_item_name_areacomment)
		TextView tv_item_name_areacomment;
		
		@InjectView(R.id.ll_zan_areacomment)
		LinearLayout ll_zan_areacomment;
		
		@InjectView(R.id.iv_item_pic_areacomment)
		ImageView iv_item_pic_areacomment;
		
		@InjectView(R.id.iv_more_cai_areacomment)
		ImageView iv_more_cai_areacomment;
		
		@InjectView(R.id.tv_item_time_areacomment)
		TextView tv_item_time_areacomment;
		
		@InjectView(R.id.iv_zan_areacomment)
		ImageView iv_zan_areacomment;
		
		@InjectView(R.id.tv_show_areacomment)
		TextView tv_show_areacomment;
		
		@InjectView(R.id.iv_cai_areacomment)
		ImageView iv_cai_areacomment;
		
		@InjectView(R.id.tv_item_label)
		TextView tv_item_label;
		
		@InjectView(R.id.ll_cai_areacomment)
		LinearLayout ll_cai_areacomment;
		
		@InjectView(R.id.iv_pyq_areacomment)
		ImageView iv_pyq_areacomment;
		
		@InjectView(R.id.tv_delete_areacomment)
		TextView tv_delete_areacomment;
		
		@InjectView(R.id.mcv_head_areacomment)
		MyCircleImageView mcv_head_areacomment;
		
		@InjectView(R.id.iv_more_zan_areacomment)
		ImageView iv_more_zan_areacomment;
		
		/**
		 * ButterKnife.inject fills every annotated field from this view, so every id must exist in
		 * include_top_areacomment.
		 */
		public AreaHolder(View view){
			ButterKnife.inject(this, view);
		}
	}

}
