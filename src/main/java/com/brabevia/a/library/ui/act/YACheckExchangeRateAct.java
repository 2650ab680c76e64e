/*
 * Shows a randomly chosen passage from a fixed list and lets the user copy it. Tapping confirm
 * writes one entry of txtArray into the text view and makes the copy button visible. Tapping copy
 * puts the text view's current content on the system clipboard as plain text and confirms with a
 * toast. The back button hands off to onBackPressedAct.
 */
package com.brabevia.a.library.ui.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.StateBarTranslucentUtils;

import java.util.Random;

public class YACheckExchangeRateAct extends YABaseActivity {
    private ImageView iv_moreBtn;

    private TextView et_text1;
    private TextView tv_copyBtn;
    private TextView tv_okBtn;

    /**
     * Twelve fixed passages; the draw uses txtArray.length, so adding or removing entries changes
     * the range without other edits.
     */
    private static final String[] txtArray = {"绵绵的香草气息如丝丝春雨，淡淡的不着一丝声息。就像一个人的寂寞，它是微凉夜里暖暖开着的昙花，独自芬芳，独自清香。只这一颗心，藏了一点点潜在的清高，藏着那隐在眸子里盈盈的等待与期盼，你不言，我亦无语，这懂得，是慈悲，是暗夜里无声的春雨。",
            "半粒糖，甜到伤。半滴泪，跌心上。半颗心，已着裳。半世情，已成伤。浮华梦，梦浮华。浮华景，终是画。浮世人，仍哈哈。浮世乐，会是花。那笑声，千金为。那歌声，惹人醉。那友人，可安好？那回忆，仍珍藏。人匆匆，时匆匆。只能道，须珍重。",
            "那一颗水晶玲珑心已经被冷落在某个阴冷的角落里静静哭泣。彼此心中存留一处伤疤，流血不止，染红我手中的圆环，不敢放任想象。走不出这方天地是因为走不出心里的不舍，我看不到，你眼中有什么动容。",
            "但我不这麽觉得，我认为夏天是一年中最好的一个季节了。因为夏天的景色最美、有微风吹在脸上感觉很凉爽、舒适。一棵大树下面有很多老人在乘凉，偶尔也会听见鸟叫声，蜜蜂、蝴蝶飞舞在草丛中，像是在赞美夏天的景象。",
            "或许是想起，那曾经的过往，那不真实的记忆，烙在心底深处的你，我记不起。一切忘记，忘记哀痛的自己，我不是谁，更不是自己，或许吧，我已经忘了自己的人生，自己原本该走的路，该有怎么样的生活，忘了，全都忘了。",
            "秋的缱绻在属于它的深邃里翩然而至的时候，所有的刹间都镀上了美丽的一层光晕。秋渡枫红，涛声依旧。流年的脚步走得有点匆匆，很多记忆都未曾去追及的时候，已经才我们生命的罅隙里溜走了。",
            "人说，相思无过，错在堕落。如果你也听说；生命皆是落寞，笑容总被埋没。会心一笑总是过于做作，堕落是无法挣脱，桎梏在永夜里的魂魄，不会孤单，是眼角泪光的闪烁勾起回忆的伤，念起你曾经的含情脉脉。",
            "背包客，在那风景秀丽壮美的地方留下我的足迹。我想放下一切走进你的心里，只是你不肯打开你的那道心门。R我想放纵自己。因为我知道，放纵过后，我的归处是你的怀抱。可是这样，我是不是很自私。",
            "静静的心里，都有一道最美丽的风景。人生就是一场未知目的地的旅行，更多的时候，我们并不知道自己接下来会遇见怎样的未来。只不过有时候，我们只是一味的狂奔，却忘记了旅行的意义。",
            "不管是事业还是生活，只要你是有心人，一切都将生机勃勃，无心或心灰意懒是人生中最大的悲哀，因而庄子说过：哀莫大于心死，有心就有境，好心境便构成一处人生的好风景。",
            "今生，我只愿，取一份云的洒脱，水的随心，将快乐放逐于心灵的陌上，释然过往的悲欢离合，淡一抹岁月的铅华，静许一朵岁月，铭记时光里的那些暖，于尘世里盛放，于流年里素雅留香。",
            "独处，静静的夜里，房间里传来的是一首老歌，我喜欢这样一遍一遍反复地唱着，歌声有些悠远。桌上，一杯茉莉花茶正袅袅散发着时光的香，弥漫而来的是恬静和舒适。"};

    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this,2);
        return R.layout.lay_ya_check_exchange_rate;
    }

    @Override
    protected void initViews() {
        iv_moreBtn = findViewById(R.id.iv_moreBtn);
        et_text1 = findViewById(R.id.et_text1);
        tv_copyBtn = findViewById(R.id.tv_copyBtn);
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
        tv_copyBtn.setOnClickListener(this);
        tv_okBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // All three buttons share this handler and are told apart by view id.
        if(v.getId() == R.id.iv_moreBtn){
            onBackPressedAct(this);
        }else if(v.getId() == R.id.tv_copyBtn){
            // Copies whatever the text view holds at tap time, which is the last drawn passage
            // once confirm has been used.
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("ru",et_text1.getText().toString()));
            CustomToast.INSTANCE.showToast(this,"句子已成功复制");
        }else if(v.getId() == R.id.tv_okBtn){
            // nextInt(txtArray.length) yields 0 to 11 for the twelve entries, so any passage can
            // be drawn, including the one already shown.
            et_text1.setText(txtArray[new Random().nextInt(txtArray.length)]);
            // This line is the only place in this class that makes the copy button visible, and it
            // runs after the text view holds a passage.
            tv_copyBtn.setVisibility(View.VISIBLE);
        }
    }
}
