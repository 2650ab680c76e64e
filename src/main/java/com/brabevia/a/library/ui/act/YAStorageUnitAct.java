/*
 * Shows a screen where tapping one button fills a text view with a randomly chosen passage from a
 * fixed in-class list. A second button copies the text currently shown to the system clipboard and
 * confirms with a toast. The activity registers itself as the click listener for all three
 * buttons, so every tap reaches onClick, which branches on the view id. The view fields are null
 * until initViews runs, so initListener and onClick depend on it having run first.
 */
package com.brabevia.a.library.ui.act;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.utils.CustomToast;
import com.brabevia.a.library.utils.StateBarTranslucentUtils;

import java.util.Random;

/**
 * The screen's layout, view lookup and listener setup come from the base class's init hooks, which
 * this class fills in.
 */
public class YAStorageUnitAct extends YABaseActivity {
    private ImageView iv_moreBtn;
    /**
     * et_text1 holds the displayed passage and is the only source the copy button reads from.
     */
    private TextView et_text1, tv_copyBtn , tv_okBtn;

    /**
     * Fourteen passages; onClick picks among them by index, so adding or removing entries changes
     * the random range with no other code change.
     */
    private static final String txtArray[] = {"饭后去滨河公园遛弯，看到一对时髦夫妇带了一条贵宾犬，喜欢狗的我凑了过去。\n\n" +
            "　　“这狗真漂亮！”我由衷的赞叹说，“叫什么名字？”\n\n" +
            "　　“叫——咖啡！”女主人听到我夸她的狗很开心！\n\n" +
            "　　“咖啡？很洋气的名字啊！”我说。\n\n" +
            "　　“是啊！我们咖啡可有教养了，是个绅士呢。”\n\n" +
            "　　“它的毛做过美容吧？看起来好特殊，就像——”\n\n" +
            "　　“像什么？”女主人充满期待的问。这时我又犯了信口开河、满嘴跑火车的毛病，我一边仔细观察，一边将“咖啡”的外形做了个总结：“头戴雷锋帽，腰上别俩馍，脚踏四喜丸子，屁股上插个鸡毛掸——”",
            "儿子：\"爸爸，假如有一天我考了全班第一名，您会怎样?\"\n\n" +
                    "　　父亲：\"那我一定高兴死了。\"\n\n" +
                    "　　儿子：\"爸爸，您这样的担心是多余的，我是孝子，不会让您死的。\"\n\n" +
                    "　　我今天又尿裤子了\n\n" +
                    "　　儿子上刚小学，放学去接他，看见他一脸委屈，问他怎么了。\n\n" +
                    "　　儿子哇一声哭了。一看，原来没来得及上厕所尿裤子了。\n\n" +
                    "　　一顿安慰。第二天再去接他，刚从校门口出来，离老远看见我就又跑又跳，\n\n　　大声喊：\"妈妈，我今天又尿裤子了，看来，今天不挨打是不行了!\"",
            "早餐时间已到，又是稀饭下包子。平时每天都会蒸两种口味的包子，香菇白菜包与咸咸的芽菜包。今天我喝完粥正准备吃芽菜包，蒸锅里只剩下仅有的三个蒸包，于是我开始在蒸锅里寻找芽菜包。用筷子掰开第一个包子，“哦，这是香菇包！”又掰开第二个包子一看，“唉，也是香菇包！”今天运气真不佳，再掰开第三个包子，“唉，还是香菇包！”\n\n" +
                    "　　妈妈也起来吃饭了，一打开蒸锅锅盖，生气地说道：“是谁?今天把所有包子都掰开看了！”\n\n" +
                    "　　我无奈地说道：“唉，都是因为老爸后来才告诉我，今天全蒸的是香菇包。”",
            "年底某天，售楼部经理发给每个推销员一把雨伞。推销员们不解地问：“天气预报没说未来几天有雨啊?不发年底奖发雨伞干啥?”\n\n" +
                    "　　经理说：“这些雨伞用破后，你们就有年底奖了。”\n\n" +
                    "　　推销员们又问：“这么结实的雨伞，什么时候用得破?”\n\n" +
                    "　　经理又说：“我还怕它们不够结实呢……”\n\n" +
                    "　　第二天早上，售楼部的大门刚刚打开，一大群买房者如潮水般涌进门来，他们一边叫骂，一边吐唾沫，还一个劲儿地仍烂水果烂蔬菜……经理大喊：“快拿雨伞!”推销员们纷纷拿出雨伞抵御，售楼部乱成一片……。",
            "一天，儿子问妈妈：\"“食色性也”什么意思?\"\n\n" +
                    "　　妈妈一听\"性\"字连忙问：\"这话谁说的??那么不文明!\"\n\n" +
                    "　　\"孔子啊!\"儿子很委屈的说。\n\n" +
                    "　　\"孔子，谁家的孩子，那么不文明，以后不准你跟他玩!\"\n\n" +
                    "　　实在喝不下去了\n\n" +
                    "　　八岁的拉吉卡第一次上游泳课，一小时以后，他对教练说：我想，今天是不是就练到这里吧?为什么呢?我实在喝不下去了。",
            "舅舅是清华大学博士后毕业后留校任教的，他鼓励四岁的宝宝要好好学习，宝宝好象也有一丝紧迫感。\n\n" +
                    "　　看着我们很认真地说：如果上不了大学就上清华算了!此言差点把舅舅的鼻子气歪了。\n\n" +
                    "　　小侄女啊，你说你是有多纯洁啊\n\n" +
                    "　　lz家里有一泰迪犬，一天抱去哥哥家里，三岁的小侄女非常喜欢我家的小狗。疯了一天，当lz要抱着狗狗回家时。侄女不干了，哭着喊着和妈妈说：妈妈，求求你了，你就给我生一个小狗吧。当时没敢看嫂子的脸有多绿......。",
            "小懒在做作业的时候被一道数学题难倒了，想了半天也想不出来该怎么做。于是她便叫同桌和她换座位......同桌奇怪的问：\"为什么啊?\"小懒敲了敲同桌的头说道：\"真笨，老师不是常说人要学会换位思考吗?\"\n\n" +
                    "　　挖心救妲己的人叫什么\n\n" +
                    "　　历史课上老师问：历史上那个挖心救妲己的人叫什么?\n\n" +
                    "　　小懒自告奋勇的举了手，在经过老师的眼神默许以后，小懒起身骄傲的回道：乙肝。\n\n" +
                    "　　地球外面那一层是什么\n\n" +
                    "　　地理课，老师：你说说地球外面那一层是什么?\n\n" +
                    "　　同学：香飘飘奶茶。",
            "冬天，刮着寒冷刺骨的风。虽说人在家，但还是有些许冷飕飕的感觉。我突然讨厌起这个季节来，每天都裹得都厚厚的、严严实实的，活像只棕熊。\n\n" +
                    "　　此刻我在镜子面前左穿一件、右一件，感觉自己还是囊肿的样子。于是说道：“真不喜欢冬天，穿得多如棕熊一只。 好“熊”哦！”\n\n" +
                    "　　妈妈看着我大冬天的，尽然还在减衣服。于是焦急担心的说：“多穿点！这不是夏天。”\n\n" +
                    "　　爸爸看着我左一件、右一件的说：“熊啊？到医院吃药输液，那是候就不“熊”（雄）了！”",
            "古时候，有一人家十分迷信，凡事都要讨个吉利。年三十晚上，父亲的两个儿子商议说：“堂上要贴一副新春联，现在咱们每人说一句吉利话，凑出一副春联来。”两个儿子点头称是。父亲先捋着胡须念道：“今年好!”大儿子想了想也念道：“倒霉少。”二儿子接着又念道：“不得打官司!”念完了，大家称赞了一番，就由父亲执笔，写了一条没加标点的长幅，贴在堂屋的正中。第二天，邻居们来拜年。一进门，看见那副春联，大声念道：“今年好倒霉，少不得打官司!”",
            "夫妻小两口新婚刚一年，临近春节要回家过年。夫老母在农村，妻父母在城市。在回谁家过年问题上，小夫妻较起劲来。\n\n" +
                    "　　夫说：“母亲含辛茹苦送我上了大学，现在又成家立业了，第一年要回我家过，让老人家高兴高兴。”\n\n" +
                    "　　妻说：“我是独生女儿，哪年三十都和父母在一起，今年也不能例外。”\n\n" +
                    "　　俩人互不相让。眼看春节没几天了，夫妻俩开始各自采购年货准备带回家。\n\n" +
                    "　　走时夫指着妻的鼻子说：“你等着，等我回来再说!”\n\n" +
                    "　　妻也不甘示弱回敬说：“你也等着，过节后再跟你算帐!”\n\n" +
                    "　　夫憋着火独自上了火车。第二天妻赌着气上了长途汽车。\n\n" +
                    "　　到家了。\n\n" +
                    "　　夫到了妻家，妻到了夫家。",
            "小区有个阿姨，现在不去跳广场舞，改为去学游泳\n\n" +
                    "　　大家都问：“你怎么改游泳了？”阿姨无奈地说：“儿子和媳妇吵架，每次媳妇都问：‘我和你妈掉水里你先救谁？’ 我不想为难儿子，所以就学游泳了！。\n\n" +
                    "　　过段时间小两口又吵架，媳妇说：“我和你妈掉水里你先救谁？”老公答：“我不用下水，咱妈会救你的，她会游泳。”\n\n" +
                    "　　媳妇不依：“不行，你必须下水。”老公答：“那你死定了！我不会游泳，咱妈肯定先救我。”\n\n" +
                    "　　折磨中国男人千年难题终于解决！\n\n" +
                    "　　说明女人无理取闹起来，大多数男人不会去很浪漫的哄你，而是一阵见血的让你看清现实，男女相处何必让一方处于被动呢？",
            "唐朝时有个人叫郑仁凯，爱占小便宜，贪而无厌。\n\n" +
                    "　　有一年，他在密州当刺史(相当于现在的市长)，一个家奴告诉他，他的鞋子破了。\n\n" +
                    "　　郑仁凯一想，要买新鞋子得花不少铜钱，他眼珠子一转，立马想出个主意。\n\n" +
                    "　　他看到手下一个小官穿了一双新鞋子，就把那个人叫到跟前，让那人上树摘果子，然后使眼色，叫家奴把那人的鞋偷走。\n\n" +
                    "　　等那小官吏从树上下来，鞋已不知去向，就问郑仁凯。\n\n" +
                    "　　郑仁凯耍无赖地说道:“我这个刺史，又不是给你看守鞋子的!”"
            ,
            "有一女子因为总控制不了放屁，来到医院检查。在候诊室等了20分钟，终于轮到了她。\n\n" +
                    "　　“大夫，您给我好好看看，我总是控制不了放屁。”\n\n" +
                    "　　“放屁？”\n\n" +
                    "　　“是啊，我经常出入社交场所，这不，前天还见了市长先生，可我和他会面时还是忍不住放了五个屁，当然没发出声响。还有，昨天晚上我和大使一块儿吃饭时还放了四个闷屁，甚至刚才在候诊室里还放了六个无声的闷屁呐！您看怎么办哪？”\n\n" +
                    "　　“这么办吧，您先到耳科检查一下。”",
            "今天，我看了一个关于错别字的笑话。有个同学写道：“今天下着小雨，我忘了带命，突然，我看见老师给我送命来了。”看完这句话，我笑得肚子都快疼起来了，原来他把“伞”写成“命”了。\n\n" +
                    "　　这让我想起了上语文课的时候，老师让王小明读课文，结果，他一句话把大家都逗笑了。他读的是“我忘不了眉毛上担负的责任”，他把“肩”读成了“眉”，连老师都捂着嘴忍不住笑了。\n\n" +
                    "　　妈妈也给我讲过一个错别字的笑话，说一个外国人把钱上的“中国人民银行”读成了“中国人生很行”，你看，多好笑！\n\n" +
                    "　　所以，遇到不认识的字一定要查字典，不能乱写、乱念，还有读书时一定要认真细心，不然会闹出很多笑话的。同学们，你们记住了吗？"};

    @Override
    protected int initRootView() {
        // The second argument is passed through to the status bar helper unchanged; the return
        // value below picks the layout whose ids initViews looks up.
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 2);
        return R.layout.lay_ya_storage_unit;
    }

    @Override
    protected void initTitle() {

    }

    /**
     * Each lookup must match an id in lay_ya_storage_unit, or the field stays null and the later
     * setOnClickListener call throws.
     */
    @Override
    protected void initViews() {
        iv_moreBtn = findViewById(R.id.iv_moreBtn);
        et_text1 = findViewById(R.id.et_text1);
        tv_copyBtn = findViewById(R.id.tv_copyBtn);
        tv_okBtn = findViewById(R.id.tv_okBtn);
    }

    /**
     * Passing this activity as the listener means all three buttons share the single onClick
     * below, so a new button needs both a registration here and a branch there.
     */
    @Override
    protected void initListener() {
        iv_moreBtn.setOnClickListener(YAStorageUnitAct.this);
        tv_copyBtn.setOnClickListener(YAStorageUnitAct.this);
        tv_okBtn.setOnClickListener(YAStorageUnitAct.this);
    }

    @Override
    protected void initData() {

    }

    /**
     * Ids not listed fall through every branch and do nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_moreBtn) {
            // The back-arrow button leaves through the base class's shared back helper rather than
            // calling finish directly.
            YABaseActivity.onBackPressedAct(YAStorageUnitAct.this);
        } else if (v.getId() == R.id.tv_copyBtn) {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("ru", et_text1.getText().toString());
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            CustomToast.INSTANCE.showToast(YAStorageUnitAct.this, "句子已成功复制");
        } else if (v.getId() == R.id.tv_okBtn) {
            // nextInt(txtArray.length) returns 0 to length - 1, so with 14 entries any index 0
            // through 13 can come up. The same passage can repeat on consecutive taps, because
            // nothing records the previous pick. A new Random is created on every tap.
            et_text1.setText(txtArray[new Random().nextInt(txtArray.length)]);
            // The copy button is made visible once some text has been placed, and it stays visible
            // on later taps. Copying before any pick copies whatever et_text1 held from the
            // layout.
            tv_copyBtn.setVisibility(View.VISIBLE);
        }
    }
}
