/*
 * Shows the friends handed over by ChoiceFriendActivity in an indexed, pinyin-sorted list with one
 * letter entry per distinct initial, and lets the user toggle friends. Letter entries are Users
 * built from a single capital letter and ignore taps. On OK the picks are saved to FinalDb when
 * not yet stored and returned with result code 0; positions refer to the sorted userList.
 */
package com.syvolin.enjoyshopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import butterknife.InjectView;

import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.bean.User;
import com.syvolin.enjoyshopping.util.LogUtil;
import com.syvolin.enjoyshopping.util.PinYinComparator;
import com.syvolin.enjoyshopping.view.HeaderLayout;
import com.syvolin.enjoyshopping.view.IndexableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import net.tsz.afinal.FinalDb;

/**
 * 选择好友页面
 */
public class ChoiceNewFriendActivity extends BaseActivity {
	@InjectView(R.id.indexListView)
	IndexableListView indexListView;

    /**
     * Replaced in onCreate by the "userList" extra; after that it holds the friends plus one
     * letter entry per initial, in sorted order.
     */
    private List<User> userList = new ArrayList<User>();
	private List<Integer> positionList = new ArrayList<Integer>();
	private ArrayList<User> selectList = new ArrayList<User>();

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    break;
            }
        }
    };
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_choice_new_friend);
		super.onCreate(savedInstanceState);
		
		initTopBarForBoth("选择好友", R.drawable.iv_cancel_bg, R.drawable.iv_ok_bg, new HeaderLayout.onRightImageButtonClickListener() {
					
					@Override
					public void onClick() {
						showProgressDialog();
						// With nothing selected, OK only closes the progress dialog and the screen
						// stays open.
						if (positionList.size() != 0) {
							FinalDb finalDb=FinalDb.create(ChoiceNewFriendActivity.this);
							for (int i=0;i<positionList.size();i++) {
								User user=userList.get(positionList.get(i));
								selectList.add(user);
								//判断该用户是否已经存在,如果存在,就不需要添加了,防止重复
                                User oldUser=finalDb.findById(user.getWebuserId(), User.class);
                                // Saving only unknown webuserIds avoids duplicate rows in the
                                // store that ChoiceFriendActivity reads as recent contacts, so a
                                // pick here shows up there next time.
                                if(oldUser==null){
                                    finalDb.save(user);
                                }
							}

                            for(User u:selectList){
                                LogUtil.i("uuuuuu:"+u.toString());
                            }
							dismissProgressDialog();
				
							Intent data = new Intent();
							data.putExtra("selectList", selectList);
							// The non-null data Intent is what
							// ChoiceFriendActivity.onActivityResult needs before it merges and
							// returns the list.
							setResult(0, data);
							finish();
						} else {
							dismissProgressDialog();
						}
						
					}
				});
		
		userList=(List<User>)getIntent().getSerializableExtra("userList");
		if (userList.size()>0) {
			// 处理userList数据,将首字母放进去变成新的字母集合
			List<String> fList = new ArrayList<String>();
			for (int i = 0; i < userList.size(); i++) {
				// Only an initial that matches a single capital letter A–Z gets a letter entry.
				String zimu = PinYinComparator.getFirstWord(userList.get(i).getWebuserName()
						.charAt(0));
				if (zimu.matches("[A-Z]{1}")) {
					fList.add(zimu);
				}
			}

			// The HashSet removes repeats; initials [L, W, L] give one entry each for L and W.
			Set<String> set = new HashSet<String>(fList);
			for (Iterator iterator = set.iterator(); iterator.hasNext();) {
				String val = (String) iterator.next();
				User user = new User(val, val);
				userList.add(user);
			}

			for(User user:userList){
				LogUtil.i("last suer:"+user.toString());
			}
			// 排序
			Collections.sort(userList, new PinYinComparator());
			
			// 显示
			ContentAdapter adapter = new ContentAdapter(ChoiceNewFriendActivity.this,
					userList,finalBitmap);
			indexListView.setAdapter(adapter);
			indexListView.setFastScrollEnabled(true);
	
			indexListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					User user = userList.get(position);
					// 判断是否是首字母,要用正则表达式来进行匹配
					if (!user.getWebuserId().matches("[A-Z]{1}")) {
						if (positionList.contains(position)) {
							view.setBackgroundResource(R.drawable.iv_choice_friend_bg_normal);
							// The cast makes remove drop the value rather than the element at
							// index position.
							positionList.remove((Integer) position);
						} else {
							view.setBackgroundResource(R.drawable.iv_choice_friend_bg_select);
							positionList.add(position);
							
						}

					}
				}
				
			});
		}
	}
	
}
