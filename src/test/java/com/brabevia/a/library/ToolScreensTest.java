/*
 * Walks the four tool screens that open from the home screen's cards, plus the temperature
 * converter, which is built directly. Each test reaches the tools through home(), so the login
 * prompt is out of the way. The tests set field text, tap buttons and read back toasts, dialogs,
 * field text and visibilities. The random tools are checked by properties of the result rather
 * than exact values: the drawn option is one of those entered, and the generated numbers are
 * distinct and within range.
 */
package com.brabevia.a.library;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brabevia.a.library.ui.act.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import static org.junit.Assert.*;

/** The four tool cards of the home screen and the temperature converter. */
public class ToolScreensTest extends AppTestCase {

    /** The home screen with its login prompt dismissed (Back on the dialog). */
    private static Activity home() throws Exception {
        Activity home = launch();
        // Back on the login prompt closes it without starting the login screen.
        dialog().onBackPressed();
        idle();
        assertNull(dialog());
        return home;
    }

    /**
     * Clicks the card and returns the screen it started, as the given type.
     */
    private static <T extends Activity> T open(Activity home, int card, Class<T> type) {
        home.findViewById(card).performClick();
        return next(home, type);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sets the text directly, without sending key events.
     */
    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    @Test
    public void randomPickNeedsTwoOptionsAndShowsOneOfThem() throws Exception {
        YABaseConversionAct act = open(home(), R.id.cv_btn1, YABaseConversionAct.class);
        // With all four fields empty, the draw is refused.
        click(act, R.id.tv_okBtn);
        assertEquals("请输入选项内容", ShadowToast.getTextOfLatestToast());
        // A single filled option is still refused, and no result dialog opens.
        type(act, R.id.et_text2, "tea");
        click(act, R.id.tv_okBtn);
        assertEquals("请至少输入两个选项后进行随机判断", ShadowToast.getTextOfLatestToast());
        assertNull(dialog());
        // Two options in fields two and four are enough; the labels keep each field's position.
        type(act, R.id.et_text4, "milk");
        assertDraw(act, "选项二: tea", "选项四: milk");
        // The draw clears all four fields, which assertDraw checks, so they are filled again
        // before the next draw.
        for (int i = 0; i < 4; i++) {
            type(act, new int[]{R.id.et_text1, R.id.et_text2, R.id.et_text3, R.id.et_text4}[i], "o" + i);
        }
        assertDraw(act, "选项一: o0", "选项二: o1", "选项三: o2", "选项四: o3");
    }

    /**
     * Taps draw and checks that the result dialog shows one of the given labels. Closing the
     * dialog must dismiss it and empty every input field.
     */
    private static void assertDraw(Activity act, String... options) {
        click(act, R.id.tv_okBtn);
        Dialog d = dialog();
        View root = d.getWindow().getDecorView();
        assertEquals("为你选择的结果是", text(root, R.id.tv_title));
        assertTrue(Arrays.asList(options).contains(text(root, R.id.tv_content)));
        assertEquals("确定", text(root, R.id.tv_okBtn));
        root.findViewById(R.id.tv_okBtn).performClick();
        idle();
        assertNull(dialog());
        for (int id : new int[]{R.id.et_text1, R.id.et_text2, R.id.et_text3, R.id.et_text4}) {
            assertEquals("", text(act.getWindow().getDecorView(), id));
        }
    }

    @Test
    public void randomNumbersValidateAndFillTheGrid() throws Exception {
        YAFlashlightAct act = open(home(), R.id.cv_btn2, YAFlashlightAct.class);
        // Each row is min, max, count and the expected toast. For example, count 11 is over the
        // limit of 10, and count 6 asks for more values than the five in 1..5.
        String[][] bad = {{"", "5", "3", "请输入最小值"}, {"5", "5", "1", "最小值必须小于最大值"},
                {"1", "20", "11", "随机数量最大为10"}, {"1", "5", "6", "生成数量大于取值范围"}};
        for (String[] c : bad) {
            assertNumbers(act, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // After each rejected input the result grid stays hidden.
            assertEquals(View.GONE, act.findViewById(R.id.ll_numView).getVisibility());
        }
        List<String> shown = assertNumbers(act, "1", "5", "3");
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_numView).getVisibility());
        TreeSet<Integer> nums = new TreeSet<>();
        for (String s : shown) {
            nums.add(Integer.valueOf(s));
        }
        assertEquals(3, shown.size());
        // The set is as large as the list, so the three numbers are distinct.
        assertEquals(3, nums.size());
        assertTrue(nums.first() >= 1 && nums.last() <= 5);
        // A second run refreshes the same grid: the whole range 6..8 in some order.
        nums = new TreeSet<>();
        // A range of 6..8 with a count of 3 must yield exactly those three values.
        for (String s : assertNumbers(act, "6", "8", "3")) {
            nums.add(Integer.valueOf(s));
        }
        assertEquals("[6, 7, 8]", nums.toString());
        // The range up to the largest int is drawn from without listing it.
        assertEquals(10, new TreeSet<>(assertNumbers(act, "1", "2147483647", "10")).size());
    }

    /** Fills min, max and count, taps the button and returns the numbers the laid-out grid shows. */
    private static List<String> assertNumbers(Activity act, String min, String max, String count) {
        type(act, R.id.et_text1, min);
        type(act, R.id.et_text2, max);
        type(act, R.id.et_text3, count);
        click(act, R.id.tv_okBtn);
        RecyclerView rv = act.findViewById(R.id.recyclerView);
        // RecyclerView creates its item views only during layout, so it is measured at a width of
        // 1080 with unbounded height. It is then laid out at its full measured height so every
        // item is bound before texts reads them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return texts(rv);
    }

    @Test
    public void sentenceAndJokeCopyTheShownText() throws Exception {
        Activity home = home();
        ClipboardManager clipboard = home.getSystemService(ClipboardManager.class);
        int[] cards = {R.id.cv_btn3, R.id.cv_btn4};
        List<Class<? extends Activity>> types = Arrays.asList(YACheckExchangeRateAct.class, YAStorageUnitAct.class);
        for (int i = 0; i < 2; i++) {
            Activity act = open(home, cards[i], types.get(i));
            // The copy button stays hidden until some text has been generated.
            assertEquals(View.GONE, act.findViewById(R.id.tv_copyBtn).getVisibility());
            click(act, R.id.tv_okBtn);
            String shown = text(act.getWindow().getDecorView(), R.id.et_text1);
            // Only checks that some real content was filled in, not its wording.
            assertTrue(shown.length() > 20);
            assertEquals(View.VISIBLE, act.findViewById(R.id.tv_copyBtn).getVisibility());
            click(act, R.id.tv_copyBtn);
            // The clipboard must hold exactly the text the field shows.
            assertEquals(shown, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            assertEquals("句子已成功复制", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void temperatureKeypadConvertsBetweenScales() {
        // The converter is built directly rather than from a home card.
        YATemperatureConversionAct act = Robolectric.buildActivity(YATemperatureConversionAct.class).setup().get();
        idle();
        Spinner sp1 = act.findViewById(R.id.sp_select1), sp2 = act.findViewById(R.id.sp_select2);
        // By default the first spinner shows Celsius and the second Fahrenheit.
        assertEquals("摄氏度°C", texts(sp1).get(0));
        assertEquals("华氏度°F", texts(sp2).get(0));
        // Keys 1, 0, 0 give 100 Celsius, and 100 × 9/5 + 32 = 212.
        click(act, R.id.btn_1, R.id.btn_0, R.id.btn_0);
        assertValues(act, "100", "212");
        // Delete drops the last digit: 10 gives 50.
        click(act, R.id.iv_del);
        assertValues(act, "10", "50");
        // Negate flips the sign: -10 gives 14.
        click(act, R.id.btn_negate);
        assertValues(act, "-10", "14");
        // Deleting from -10 leaves -1, and -1 × 1.8 + 32 = 30.2.
        click(act, R.id.iv_del);
        assertValues(act, "-1", "30.2");
        click(act, R.id.btn_negate);
        assertValues(act, "1", "33.8");
        // Negating 1 gives -1, and deleting its digit leaves 0, not a lone minus sign.
        click(act, R.id.btn_negate, R.id.iv_del);
        assertValues(act, "0", "32");
        // The second decimal point is ignored, so the input reads 2.5, which gives 36.5.
        click(act, R.id.btn_2, R.id.btn_pt, R.id.btn_pt, R.id.btn_5);
        assertValues(act, "2.5", "36.5");
        // Clear resets the input to 0, which gives 32.
        click(act, R.id.btn_clr);
        assertValues(act, "0", "32");
        // Entry 2 of the second spinner is Kelvin, so 100 gives 100 + 273.15 = 373.15.
        sp2.setSelection(2);
        idle();
        assertEquals("开尔文K", texts(sp2).get(0));
        click(act, R.id.btn_1, R.id.btn_0, R.id.btn_0);
        assertValues(act, "100", "373.15");
        // Swapping to Kelvin → Celsius means 273.15 must give 0. Clear runs first so the digits
        // start fresh.
        sp1.setSelection(2);
        sp2.setSelection(0);
        idle();
        click(act, R.id.btn_clr, R.id.btn_2, R.id.btn_7, R.id.btn_3, R.id.btn_pt, R.id.btn_1, R.id.btn_5);
        assertValues(act, "273.15", "0");
    }

    /**
     * Both values are compared as one string, so a failure shows the pair together.
     */
    private static void assertValues(Activity act, String v1, String v2) {
        View root = act.getWindow().getDecorView();
        assertEquals(v1 + " -> " + v2, text(root, R.id.tv_value1) + " -> " + text(root, R.id.tv_value2));
    }

    @Test
    public void backArrowAndBackKeyFinishToolScreens() throws Exception {
        Activity home = home();
        int[] cards = {R.id.cv_btn1, R.id.cv_btn2, R.id.cv_btn3, R.id.cv_btn4};
        List<Class<? extends Activity>> types = Arrays.asList(YABaseConversionAct.class, YAFlashlightAct.class,
                YACheckExchangeRateAct.class, YAStorageUnitAct.class);
        // The back arrow of each tool screen must finish it.
        for (int i = 0; i < 4; i++) {
            Activity act = open(home, cards[i], types.get(i));
            click(act, R.id.iv_moreBtn);
            assertTrue(types.get(i).getSimpleName(), act.isFinishing());
        }
        Activity temp = Robolectric.buildActivity(YATemperatureConversionAct.class).setup().get();
        click(temp, R.id.iv_moreBtn);
        assertTrue(temp.isFinishing());
        // The system Back key finishes only the tool screen; the home screen stays.
        Activity act = open(home, R.id.cv_btn2, YAFlashlightAct.class);
        act.onBackPressed();
        assertTrue(act.isFinishing());
        assertFalse(home.isFinishing());
    }
}
