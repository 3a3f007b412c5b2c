// Placeholder until issue 10 brings in the real screen (src/main/java/.../activities/UserCenterActivity.java, still
// excluded in pom.xml): B's MainActivity opens it, so an empty screen of that name lets MainActivity
// build. Issue 10 deletes this file and its exclude line together.
package com.syvolin.enjoyshopping.activities;

import com.syvolin.enjoyshopping.base.BaseActivity;

public class UserCenterActivity extends BaseActivity {
}
