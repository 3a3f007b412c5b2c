// Placeholder until issue 9 brings in the real screen (src/main/java/.../activities/ShakeActivity.java, still
// excluded in pom.xml): B's MainActivity opens it, so an empty screen of that name lets MainActivity
// build. Issue 9 deletes this file and its exclude line together.
package com.syvolin.enjoyshopping.activities;

import com.syvolin.enjoyshopping.base.BaseActivity;

public class ShakeActivity extends BaseActivity {
}
