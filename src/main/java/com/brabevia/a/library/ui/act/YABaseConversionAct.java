/*
 * Lets the user type up to four options and picks one of them at random. Both buttons are routed
 * to onClick. On confirm, each non-empty field is added to mList with an ordinal prefix and
 * counted in inputContent. At least two options are required before a dialog shows one random
 * entry. Pressing the dialog's button resets the list, the counter and all four fields.
 */
package com.brabevia.a.library.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.dialog.DialogUtils;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.StateBarTranslucentUtils;
import com.brabevia.a.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class YABaseConversionAct extends YABaseActivity {
    private ImageView iv_moreBtn;
    private EditText et_text1,et_text2,et_text3,et_text4;
    private TextView tv_okBtn;

    /**
     * Count of non-empty fields from the latest confirm tap; after the collection step it always
     * equals mList.size().
     */
    private int inputContent = 0;
    private List<String> mList = new ArrayList<>();

    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this,2);
        return R.layout.lay_ya_base_conversion;
    }

    @Override
    protected void initViews() {
        iv_moreBtn = findViewById(R.id.iv_moreBtn);
        et_text1 = findViewById(R.id.et_text1);
        et_text2 = findViewById(R.id.et_text2);
        et_text3 = findViewById(R.id.et_text3);
        et_text4 = findViewById(R.id.et_text4);
        tv_okBtn = findViewById(R.id.tv_okBtn);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initListener() {
        iv_moreBtn.setOnClickListener(this);
        tv_okBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_moreBtn){
            onBackPressedAct(this);
        }else if(v.getId() == R.id.tv_okBtn){
            // Rejects the tap with a toast when all four fields are empty by StringUtils.isNull,
            // before any state is changed.
            if(StringUtils.isNull(et_text1.getText().toString()) &&
                    StringUtils.isNull(et_text2.getText().toString())
                    && StringUtils.isNull(et_text3.getText().toString())
                    && StringUtils.isNull(et_text4.getText().toString())){
                CustomToast.INSTANCE.showToast(this,"请输入选项内容");
                return;
            }
            // mList and inputContent are fields reused across taps, so they are reset first;
            // without this, options from earlier taps would pile up and could be picked again.
            mList.clear();
            inputContent = 0;
            if(!StringUtils.isNull(et_text1.getText().toString())){
                inputContent++;
                mList.add("选项一: " + et_text1.getText().toString());
            }
            if(!StringUtils.isNull(et_text2.getText().toString())){
                inputContent++;
                mList.add("选项二: " + et_text2.getText().toString());
            }
            if(!StringUtils.isNull(et_text3.getText().toString())){
                inputContent++;
                mList.add("选项三: " + et_text3.getText().toString());
            }
            if(!StringUtils.isNull(et_text4.getText().toString())){
                inputContent++;
                mList.add("选项四: " + et_text4.getText().toString());
            }
            // Example: filling only fields one and three gives two entries and passes, while a
            // single filled field gives 1 and is rejected with a toast.
            if(inputContent < 2){
                CustomToast.INSTANCE.showToast(this,"请至少输入两个选项后进行随机判断");
                return;
            }
            // nextInt(size) returns an index from 0 to size - 1, so with two entries either one
            // can be picked; size is at least two here, so the bound is never zero.
            DialogUtils.getInstance().showTipsToastDialog(this, "为你选择的结果是", mList.get(new Random().nextInt(mList.size())), "确定", true, new DialogUtils.DialogOneBtnClickListener() {
                @Override
                public void OnOneClick() {
                    mList.clear();
                    inputContent = 0;
                    et_text1.setText("");
                    et_text2.setText("");
                    et_text3.setText("");
                    et_text4.setText("");
                }
            });
        }
    }
}
