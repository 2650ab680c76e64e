/*
 * Reads a minimum, a maximum and a count from three text fields, then fills a three-column grid
 * with that many distinct random integers from the inclusive range. initListener sends the back
 * icon and the confirm button to onClick. onClick validates the input, refills mList and calls
 * setAdapter. setAdapter creates the adapter from mList on the first non-empty list and afterwards
 * only notifies it, so mList must stay the same object.
 */
package com.brabevia.a.library.ui.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.ui.ada.YARandomNumAda;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.StateBarTranslucentUtils;
import com.brabevia.a.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class YAFlashlightAct extends YABaseActivity {

    private ImageView iv_moreBtn;
    private EditText et_text1, et_text2, et_text3;
    private RecyclerView recyclerView;
    private TextView tv_okBtn;
    private YARandomNumAda mAdapter;
    /**
     * Cleared and refilled in place on each confirm and handed to the adapter when it is created;
     * it is never reassigned.
     */
    private List<Integer> mList = new ArrayList<>();
    private LinearLayout ll_numView;

    @Override
    protected void initTitle() {

    }

    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 2);

        return R.layout.lay_ya_flashlight;
    }

    @Override
    protected void initViews() {
        // These lookups only find views once the layout returned by initRootView is the content
        // view; before that they return null.
        iv_moreBtn = findViewById(R.id.iv_moreBtn);
        et_text1 = findViewById(R.id.et_text1);
        et_text2 = findViewById(R.id.et_text2);
        et_text3 = findViewById(R.id.et_text3);
        recyclerView = findViewById(R.id.recyclerView);
        tv_okBtn = findViewById(R.id.tv_okBtn);
        ll_numView = findViewById(R.id.ll_numView);

    }

    @Override
    protected void initListener() {
        iv_moreBtn.setOnClickListener(this);
        tv_okBtn.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Builds the grid lazily: the first call with a non-empty list sets up a vertical
     * GridLayoutManager with three columns and creates the adapter, and later calls only call
     * notifyDataSetChanged. ll_numView is shown while mList has items and hidden when it is empty.
     * onClick calls this once per added number, so the grid is refreshed after every pick.
     */
    public void setAdapter() {
        try {
            if (mList.size() > 0) {
                if (mAdapter == null) {
                    GridLayoutManager manager = new GridLayoutManager(this, 3);
                    manager.setOrientation(RecyclerView.VERTICAL);
                    recyclerView.setLayoutManager(manager);
                    recyclerView.setHasFixedSize(true);
                    // With nested scrolling disabled, the RecyclerView does not send nested scroll
                    // events to a scrolling parent.
                    recyclerView.setNestedScrollingEnabled(false);
                    mAdapter = new YARandomNumAda(this, mList);
                    recyclerView.setAdapter(mAdapter);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
                ll_numView.setVisibility(View.VISIBLE);
            } else {
                ll_numView.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_moreBtn) {
            //左上角返回按钮
            onBackPressedAct(YAFlashlightAct.this);

        } else if (view.getId() == R.id.tv_okBtn) {
            //确定生成按钮
            try {
                // Each check returns after its toast, so only the first failing rule is reported.
                // Non-numeric text or a value outside the int range makes Integer.parseInt throw,
                // and the catch at the end then shows a generic invalid-number toast.
                if (StringUtils.isNull(et_text1.getText().toString())) {
                    CustomToast.INSTANCE.showToast(YAFlashlightAct.this, "请输入最小值");
                    return;
                }
                if (Integer.parseInt(et_text1.getText().toString()) <= 0) {
                    CustomToast.INSTANCE.showToast(YAFlashlightAct.this, "最小值最小为1");
                    return;
                }
                if (StringUtils.isNull(et_text2.getText().toString())) {
                    CustomToast.INSTANCE.showToast(YAFlashlightAct.this, "请输入最大值");
                    return;
                }
                // The minimum must be strictly below the maximum, so a range such as 5 to 5 is
                // rejected even with a count of 1.
                if (Integer.parseInt(et_text1.getText().toString()) >= Integer.parseInt(et_text2.getText().toString())) {
                    CustomToast.INSTANCE.showToast(YAFlashlightAct.this, "最小值必须小于最大值");
                    return;
                }

                if (StringUtils.isNull(et_text3.getText().toString())) {
                    CustomToast.INSTANCE.showToast(YAFlashlightAct.this, "请输入随机数量");
                    return;
                }

                if (Integer.parseInt(et_text3.getText().toString()) <= 0) {
                    CustomToast.INSTANCE.showToast(YAFlashlightAct.this, "随机数量最小为1");
                    return;
                }
                // Together with the check above, this keeps the count between 1 and 10.
                if (Integer.parseInt(et_text3.getText().toString()) > 10) {
                    CustomToast.INSTANCE.showToast(YAFlashlightAct.this, "随机数量最大为10");
                    return;
                }
                int value = Integer.parseInt(et_text1.getText().toString());
                // 取值范围内的个数，最小值至少为1，不会溢出
                int rangeSize = Integer.parseInt(et_text2.getText().toString()) - value + 1;

                // The numbers must be distinct, so the count can't exceed the size of the range:
                // min 3 and max 7 give rangeSize 5, so a count of 6 is refused here. This check
                // also guarantees that the retry loop below can always find an unused value.
                if (Integer.parseInt(et_text3.getText().toString()) > rangeSize) {
                    CustomToast.INSTANCE.showToast(YAFlashlightAct.this, "生成数量大于取值范围");
                    return;
                }

                mList.clear();
                // Each number is drawn by picking an offset from 0 to rangeSize-1 and drawing
                // again while value plus offset is already in mList. With min 5, max 7 and count
                // 3, all of 5, 6 and 7 end up in the list in random order. The last pick may need
                // several draws, since only one value is left.
                for (int j = 1; j <= Integer.parseInt(et_text3.getText().toString()); j++) {
                    int index = new Random().nextInt(rangeSize);
                    while (mList.contains(value + index)) {
                        index = new Random().nextInt(rangeSize);
                    }
                    mList.add(value + index);
                    setAdapter();
                }
            } catch (Exception e) {
                CustomToast.INSTANCE.showToast(YAFlashlightAct.this, "请输入正确的数值");
            }
        }
    }

}
