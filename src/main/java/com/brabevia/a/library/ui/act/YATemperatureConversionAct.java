/*
 * Converts a typed temperature between Celsius, Fahrenheit, Kelvin, Rankine and Réaumur. The
 * keypad buttons edit the input string value1, and the two spinners set the source unit1 and
 * target unit2. Each such change calls operation, which converts value1 to Celsius in tempValue
 * and then to the target scale, writing the formatted text to value2. refreshText then shows both
 * strings.
 */
package com.brabevia.a.library.ui.act;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.brabevia.a.library.R;
import com.brabevia.a.library.base.YABaseActivity;
import com.brabevia.a.library.utils.StateBarTranslucentUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 各种的切换
 */
public class YATemperatureConversionAct extends YABaseActivity implements AdapterView.OnItemSelectedListener {

    /**
     * Parallel arrays: spinner position i selects nameArray[i], and these exact name strings are
     * what operation's switches match on.
     */
    private static final String[] nameArray = {"摄氏度°C", "华氏度°F", "开尔文K", "兰氏度°R", "列氏度°Re"};
    private static final String[] unitArray = {"°C", "°F", "K", "°R", "°Re"};

    /**
     * Filled in initViews in the order digits 0 to 9, decimal point, clear and negate; each one is
     * handled by onClick.
     */
    private List<Button> buttonList = new ArrayList<>();
    ImageButton iv_del;
    TextView tv_value1;
    TextView tv_value2;
    /**
     * Intermediate value in Celsius shared between the two halves of operation.
     */
    private BigDecimal tempValue;
    private String unit1 = "摄氏度°C", unit2 = "摄氏度°C";
    /**
     * value1 holds the keyed-in text and value2 the formatted result; "0" is the empty state for
     * value1.
     */
    private String value1 = "0", value2 = "0";

    private ImageView iv_moreBtn;

    private Spinner sp_select1, sp_select2;

    @Override
    protected int initRootView() {
        StateBarTranslucentUtils.setAndroidNativeLightStatusBar(this, 2);
        return R.layout.lay_ya_temperature_conversion;
    }

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initViews() {

        iv_moreBtn = findViewById(R.id.iv_moreBtn);
        sp_select1 = findViewById(R.id.sp_select1);
        sp_select2 = findViewById(R.id.sp_select2);
        tv_value1 = findViewById(R.id.tv_value1);
        tv_value2 = findViewById(R.id.tv_value2);

        buttonList.add(findViewById(R.id.btn_0));
        buttonList.add(findViewById(R.id.btn_1));
        buttonList.add(findViewById(R.id.btn_2));
        buttonList.add(findViewById(R.id.btn_3));
        buttonList.add(findViewById(R.id.btn_4));
        buttonList.add(findViewById(R.id.btn_5));
        buttonList.add(findViewById(R.id.btn_6));
        buttonList.add(findViewById(R.id.btn_7));
        buttonList.add(findViewById(R.id.btn_8));
        buttonList.add(findViewById(R.id.btn_9));

        buttonList.add(findViewById(R.id.btn_pt));
        buttonList.add(findViewById(R.id.btn_clr));
        buttonList.add(findViewById(R.id.btn_negate));

        iv_del = findViewById(R.id.iv_del);

    }

    @Override
    protected void initData() {

        for (Button button : buttonList) {
            button.setOnClickListener(this);
        }
        iv_del.setOnClickListener(this);

        // Each row is a map with keys name and unit, bound to tv_name and tv_unit of the row
        // layout.
        List<Map<String, String>> listems = new ArrayList<>();// 存放多个条目
        for (int i = 0; i < nameArray.length; i++) {
            Map<String, String> map = new HashMap<>();// 每个条目都是一个map
            map.put("name", nameArray[i]);
            map.put("unit", unitArray[i]);
            listems.add(map);// map加入list
        }
        SimpleAdapter adapter = new SimpleAdapter(this, listems, R.layout.item_value_conversion,
                new String[]{"name", "unit"}, new int[]{R.id.tv_name, R.id.tv_unit});
        sp_select1.setAdapter(adapter);
        sp_select2.setAdapter(adapter);
        // The screen opens converting from Celsius (position 0) to Fahrenheit (position 1).
        sp_select1.setSelection(0);
        sp_select2.setSelection(1);

        sp_select1.setOnItemSelectedListener(this);
        sp_select2.setOnItemSelectedListener(this);

        // Fills value2 for the initial "0" before the first display.
        operation();
        refreshText();

    }

    @Override
    protected void initListener() {

        iv_moreBtn.setOnClickListener(this);

    }

    private void clear() {
        value1 = "0";
        value2 = "0";
        operation();
        refreshText();
    }

    private void refreshText() {
        tv_value1.setText(value1);
        tv_value2.setText(value2);
    }

    /**
     * Drops the last character and turns an emptied string back into "0": "12" becomes "1", "5"
     * becomes "0".
     */
    private void delete() {
        if (value1.length() != 0) {
            value1 = value1.substring(0, value1.length() - 1);
            if (value1.length() == 0) {
                value1 = "0";
            }
            operation();
            refreshText();
        }
    }

    /**
     * 进行数值变换操作
     */
    private void operation() {
        // BigDecimal keeps the input exact; divisions below use 20 decimal places rounded half up.
        BigDecimal value = new BigDecimal(value1);
        // 先统一换算为摄氏度，方便运算
        int id1 = -1;
        switch (unit1) {
            case "摄氏度°C":
                id1 = 0;
                break;
            case "华氏度°F":
                id1 = 1;
                break;
            case "开尔文K":
                id1 = 2;
                break;
            case "兰氏度°R":
                id1 = 3;
                break;
            case "列氏度°Re":
                id1 = 4;
                break;
            default:
                break;
        }
        // To Celsius: F as (F-32)/9*5, K as K-273.15, R as R*5/9-273.15, Re as Re/0.8; for example
        // 212°F gives 180/9*5 = 100°C.
        switch (id1) {
            case 0:
                tempValue = value;
                break;
            case 1:
                tempValue = value.subtract(new BigDecimal(32)).divide(new BigDecimal(9), 20, BigDecimal.ROUND_HALF_UP)
                        .multiply(new BigDecimal(5));
                break;
            case 2:
                tempValue = value.subtract(new BigDecimal("273.15"));
                break;
            case 3:
                tempValue = value.multiply(new BigDecimal(5)).divide(new BigDecimal(9), 20, BigDecimal.ROUND_HALF_UP)
                        .subtract(new BigDecimal("273.15"));
                break;
            case 4:
                tempValue = value.divide(new BigDecimal("0.8"), 20, BigDecimal.ROUND_HALF_UP);
            default:
                break;
        }
        // Stays 0 if unit2 matches none of the names.
        BigDecimal result = new BigDecimal(0);
        int id2 = -1;
        switch (unit2) {
            case "摄氏度°C":
                id2 = 0;
                break;
            case "华氏度°F":
                id2 = 1;
                break;
            case "开尔文K":
                id2 = 2;
                break;
            case "兰氏度°R":
                id2 = 3;
                break;
            case "列氏度°Re":
                id2 = 4;
                break;
            default:
                break;
        }
        // From Celsius: F as C/5*9+32, K as C+273.15, R as (C+273.15)*9/5, Re as C*0.8; for
        // example 100°C gives 100/5*9+32 = 212°F.
        switch (id2) {
            case 0:
                result = tempValue;
                break;
            case 1:
                result = tempValue.divide(new BigDecimal(5), 20, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(9))
                        .add(new BigDecimal(32));
                break;
            case 2:
                result = tempValue.add(new BigDecimal("273.15"));
                break;
            case 3:
                result = tempValue.add(new BigDecimal("273.15")).multiply(new BigDecimal(9))
                        .divide(new BigDecimal(5), 20, BigDecimal.ROUND_HALF_UP);
                break;
            case 4:
                result = tempValue.multiply(new BigDecimal("0.8"));
                break;
            default:
                break;
        }
        // 去除无意义的.0
        String conversion = String.valueOf(result.doubleValue());
        // The result goes through double, so a whole number prints as "212.0" and is cut to "212",
        // while "37.77777777777778" is kept as is.
        if (conversion.substring(conversion.length() - 2).equals(".0")) {
            conversion = conversion.substring(0, conversion.length() - 2);
        }
        value2 = conversion;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Searches only the spinner's own view, so the unit label is hidden in the closed spinner
        // while the dropdown rows still show it.
        TextView textView = parent.findViewById(R.id.tv_unit);
        textView.setVisibility(View.GONE);
        // Both spinners share one adapter built from nameArray, so position maps straight to a
        // unit name.
        if (parent.getId() == R.id.sp_select1) {
            unit1 = nameArray[position];
            operation();
            refreshText();
        } else {
            unit2 = nameArray[position];
            operation();
            refreshText();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        // Once value1 reaches 20 characters, digits and the decimal point are ignored, while back,
        // delete, clear and negate still work.
        if ((value1.length() < 20) || (v.getId() == R.id.iv_moreBtn) || (v.getId() == R.id.iv_del)
                || (v.getId() == R.id.btn_clr) || (v.getId() == R.id.btn_negate)) {
            String value = "";

            // Button is a TextView, so its label supplies the digit; the two image views have no
            // text and are excluded from the cast.
            if ((v.getId() != R.id.iv_del) && (v.getId() != R.id.iv_moreBtn)) {
                value = ((TextView) v).getText().toString();
            }
            int i = v.getId();
            if (i == R.id.iv_moreBtn) {
                onBackPressedAct(this);
            } else if (i == R.id.btn_clr) {
                clear();
            } else if (i == R.id.iv_del) {// 点击删除键
                // A two-character value at or below zero such as "-5" or "0." is reset to "0"
                // directly, so deleting never leaves a lone "-", which BigDecimal cannot parse.
                if (Double.parseDouble(value1) <= 0 && (value1.length() == 2)) {// 当数字为0或负数且输入为2位时，直接清空
                    value1 = "0";
                    operation();
                    refreshText();
                } else {
                    delete();
                }

            } else if (i == R.id.btn_negate) {// 点击负号键
                // Toggles the sign by adding or stripping the leading "-": "12" becomes "-12" and
                // back; zero is left unchanged.
                if (Double.parseDouble(value1) > 0) {
                    value1 = "-" + value1;
                } else if (Double.parseDouble(value1) < 0) {
                    value1 = value1.substring(1);
                }
                operation();
                refreshText();
            } else if (i == R.id.btn_pt) {// 点击小数点
                // Only one decimal point is allowed; operation is skipped because appending "."
                // does not change the number.
                if (value1.indexOf(".") == -1) {
                    value1 = value1 + ".";
                }
                refreshText();
            } else {// 点击任意数字
                // A lone "0" is replaced rather than extended, so pressing 7 gives "7", not "07";
                // "0." is not equal to "0", so it becomes "0.7".
                if (value1.equals("0")) {
                    value1 = value;
                } else {
                    value1 = value1 + value;
                }
                operation();
                refreshText();
            }
        }
    }
}
