/*
 * Single-field text editor for the profile. The "type" extra picks the title from
 * info_text_titles, and the "str" extra pre-fills the box. The save menu returns both the type and
 * the edited text, under "result", with RESULT_OK.
 */
package com.syvolin.enjoyshopping.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.syvolin.enjoyshopping.R;
import com.syvolin.enjoyshopping.base.BaseActivity;

/**
 * 编辑资料里的一项文字（type 说明是哪一项），保存时经 result 交回
 */
@ContentView(R.layout.activity_info_text)
public class InfoTextActivity extends BaseActivity {

    @ViewInject(R.id.et_info_text)
    EditText textInput;

    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.inject(this);
        type = getIntent().getIntExtra("type", 0);
        // type indexes the title array directly, so it must lie within the array's bounds. A
        // missing extra gives 0, which selects the first title.
        setTitle(getResources().getStringArray(R.array.info_text_titles)[type]);
        setMenuText(getString(R.string.btn_save));
        textInput.setText(getIntent().getStringExtra("str"));
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        Intent intent = new Intent();
        // Returning type lets the caller tell which profile field the text belongs to.
        intent.putExtra("type", type);
        intent.putExtra("result", textInput.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }
}
