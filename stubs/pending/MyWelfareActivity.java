// Placeholder until issue 10 brings in the real screen (src/main/java/.../activities/MyWelfareActivity.java,
// still excluded in pom.xml): B's ShakeActivity opens it, so an empty screen of that name lets
// ShakeActivity build. Issue 10 deletes this file and its exclude line together.
package com.syvolin.enjoyshopping.activities;

import com.syvolin.enjoyshopping.base.BaseActivity;

public class MyWelfareActivity extends BaseActivity {
}
