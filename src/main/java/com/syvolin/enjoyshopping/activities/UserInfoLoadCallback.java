/*
 * Fills the profile form from a fetched User. The isWxLogin flag picks which name and head picture
 * fields are used, and headPic, birthday and cityId are kept on the activity so the later save can
 * send them. The region name needs a second request for the region list.
 */
package com.syvolin.enjoyshopping.activities;

import com.alibaba.fastjson.JSON;
import com.syvolin.enjoyshopping.Models.User;
import com.syvolin.enjoyshopping.utils.ApiCallbacks.ResultCallback;
import com.syvolin.enjoyshopping.utils.ApiClient;

import java.util.List;

/**
 * 把取到的用户资料填进资料页，保存时原样提交没改过的项
 */
class UserInfoLoadCallback extends ResultCallback<User> {
    private final UserInfoActivity activity;

    UserInfoLoadCallback(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        activity.nicknameView.setText(activity.isWxLogin ? user.getWebuserWxName() : user.getWebuserName());
        activity.signView.setText(user.getWebuserMotto());
        activity.schoolView.setText(user.getWebuserSchool());
        activity.companyView.setText(user.getWebuserCompany());
        activity.jobView.setText(user.getWebuserOccupation());
        activity.interestView.setText(user.getWebuserInterest());
        // Sex is shown only when it is set: 0 maps to male, any other value to female.
        if (user.getWebuserSex() != null) {
            activity.sexView.setText(user.getWebuserSex() == 0L ? "男" : "女");
        }
        activity.birthday = user.getWebuserBirthdaytolong();
        // A null or empty birthday leaves the age view untouched; otherwise formatAge derives the
        // age from it.
        if (activity.birthday != null && !activity.birthday.equals("")) {
            activity.ageView.setText(activity.formatAge(activity.birthday));
        }
        activity.headPic = activity.isWxLogin ? user.getWebuserWxHeadpic() : user.getWebuserHeadpic();
        if (activity.headPic != null && !activity.headPic.equals("")) {
            activity.bitmapUtils.display(activity.headView, activity.headPic);
        }
        // Only a positive id triggers the region lookup.
        if (user.getWebuserCityId() != null && user.getWebuserCityId() > 0) {
            activity.cityId = user.getWebuserCityId();
            // 地区 id 是地区列表里的位置加一
            ApiClient.getRegions(new ResultCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    List<String> regions = JSON.parseArray(s, String.class);
                    // Example: cityId 3 with 10 regions shows regions.get(2); an id above the list
                    // size leaves the region view blank.
                    if (activity.cityId <= regions.size()) {
                        activity.regionView.setText(regions.get(activity.cityId.intValue() - 1));
                    }
                }
            });
        }
    }
}
