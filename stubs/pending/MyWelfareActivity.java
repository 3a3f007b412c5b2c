// Placeholder until issue 9's RefreshListView is in the build (src/main/java/.../activities/MyWelfareActivity.java,
// still excluded in pom.xml): the user centre opens it, so an empty screen of that name lets
// UserCenterActivity build. Whoever brings the real screen in deletes this file and its exclude line together.
package com.syvolin.enjoyshopping.activities;

import com.syvolin.enjoyshopping.base.BaseActivity;

public class MyWelfareActivity extends BaseActivity {
}
