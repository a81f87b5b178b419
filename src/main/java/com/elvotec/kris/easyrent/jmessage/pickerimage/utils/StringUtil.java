/*
 * Static helpers for formatting numbers and percentages, testing whether strings and container
 * types are empty, removing whitespace or supplementary characters, making UUID strings, and
 * turning retail level code strings into labels and star counts. The methods keep no shared state,
 * so they can be called in any order. isEmpty(String) and isEmpty(Object) treat strings
 * differently: only the String overload counts the text "null" as empty.
 */
package com.elvotec.kris.easyrent.jmessage.pickerimage.utils;

import android.os.Build;
import android.support.v4.util.LongSparseArray;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class StringUtil {

    public static String getPercentString(float percent) {
        // The cast truncates toward zero, so 0.256f becomes 25.6, then 25, then "25%".
        int temp = (int) (percent * 100);
        return String.format(Locale.US, "%d%%", temp);
    }


    /**
     * DecimalFormat rounds HALF_EVEN to two places; 3.14159 becomes "3.14" and then 3.14. Values
     * below one format without a leading zero (".50"), which Double.valueOf still parses. The
     * point is always '.', whatever the device's locale.
     */
    public static double getTwoDecimal(double num) {
        DecimalFormat dFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(dFormat.format(num));
    }

    public static boolean isEmpty(Object data) {
        if (data == null) {
            return true;
        }
        // Reflection makes this work for any array type, including primitive arrays. A non-empty
        // array matches none of the later checks and returns false.
        if (data.getClass().isArray() && Array.getLength(data) == 0) {
            return true;
        }
        if (data instanceof CharSequence && ((CharSequence) data).length() == 0) {
            return true;
        }
        if (data instanceof Collection && ((Collection) data).isEmpty()) {
            return true;
        }
        if (data instanceof Map && ((Map) data).isEmpty()) {
            return true;
        }
        if (data instanceof SimpleArrayMap && ((SimpleArrayMap) data).isEmpty()) {
            return true;
        }
        if (data instanceof SparseArray && ((SparseArray) data).size() == 0) {
            return true;
        }
        if (data instanceof SparseBooleanArray && ((SparseBooleanArray) data).size() == 0) {
            return true;
        }
        if (data instanceof SparseIntArray && ((SparseIntArray) data).size() == 0) {
            return true;
        }
        // SparseLongArray is only in the platform from API 18. The version test short-circuits
        // before the class is touched on older releases.
        if (Build.VERSION.SDK_INT >= 18 && data instanceof SparseLongArray && ((SparseLongArray) data).size() == 0) {
            return true;
        }
        // This is the support-library LongSparseArray, a different class from the android.util one
        // tested below.
        if (data instanceof LongSparseArray && ((LongSparseArray) data).size() == 0) {
            return true;
        }
        // android.util.LongSparseArray needs API 16, so the same short-circuit guard applies.
        if (Build.VERSION.SDK_INT >= 16 && data instanceof android.util.LongSparseArray && ((android.util.LongSparseArray) data).size() == 0) {
            return true;
        }
        // Any other object, including a non-empty container, counts as non-empty.
        return false;
    }

    /**
     * 删除字符串中的空格、换行、制表符和回车
     */
    public static String removeBlanks(String strCode) {
        if (strCode == null) return null;

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(strCode);
        // Walking backwards means deleting at i never shifts the indices still to be visited.
        // Other whitespace, such as a non-breaking space, is kept.
        for (int i = stringBuilder.length() - 1; i >= 0; i--) {
            if (' ' == stringBuilder.charAt(i) || '\n' == stringBuilder.charAt(i) || '\t' == stringBuilder.charAt(i) || '\r' == stringBuilder.charAt(i)) {
                stringBuilder.deleteCharAt(i);
            }
        }
        return stringBuilder.toString();
    }

    public static String get32UUID() {
        // The 36-character UUID text loses its four hyphens, leaving 32 hex digits.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static boolean isEmpty(String str) {
        if (str == null)
            return true;
        // The four-character text "null" counts as empty here. A String argument never reaches
        // isEmpty(Object), because the overload is chosen at compile time.
        if ("null".equals(str))
            return true;
        else
            return TextUtils.isEmpty(str);
    }

    public static String formatNum(float data) {
        // Small values use float's own toString, so 123f gives "123.0" rather than "123".
        if (data < 10000) {
            return data + "";
        } else {
            int intData = (int) data;
            int tenThousand = intData / 10000;
            // 123456 gives tenThousand 12 and hundred 34, so the result is "12.34万"; 120500 gives
            // "12.05万".
            int hundred = (intData - tenThousand * 10000) / 100;
            // The hundreds part is cut, not rounded. %02d keeps its leading zero.
            return tenThousand > 0 ? tenThousand + "." + String.format(Locale.US, "%02d", hundred) + "万" : intData + "";
        }
    }

    public static String get36UUID() {
        // Returns the standard 36-character form, hyphens included.
        return UUID.randomUUID().toString();
    }

    public static String makeMd5(String md5) {
        return MD5.getStringMD5(md5);
    }

    /**
     * 过滤掉字符串中的 UCS-4 字符
     */
    public static final String filterUCS4(String source) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }

        int len = source.length();

        // A surrogate pair counts as one code point. If the count equals the char length, the text
        // has no supplementary characters and the same reference is returned.
        int cNum = source.codePointCount(0, len);

        if (cNum == source.length()) { // 不含UCS-4字符
            return source;
        } else {
            StringBuilder buf = new StringBuilder();

            int cp;
            // offsetByCodePoints steps two chars over a surrogate pair and one otherwise. A lone
            // surrogate is not a supplementary code point, so it is kept, while "a😀b" becomes
            // "ab".
            for (int i = 0; i < source.length(); i = source.offsetByCodePoints(i, 1)) {
                cp = source.codePointAt(i);
                if (Character.isSupplementaryCodePoint(cp))
                    continue;// UCS-4将被过滤
                else
                    buf.appendCodePoint(cp);
            }
            return buf.toString();
        }
    }

    /**
     * Matching uses exact equals, so "01" or " 1" fall through to the default label, just as null
     * and "10" do.
     */
    public static String getGradText(String retailLevelCode) {
        if (retailLevelCode == null) {
            return "普通商家";
        }

        if ("1".equals(retailLevelCode)) {
            //一星商友团
            return  "一星商友团";
        } else  if ("2".equals(retailLevelCode)) {
            //三星商友团
            return  "三星商友团";
        } else  if ("3".equals(retailLevelCode)) {
            //五星商友团
            return  "五星商友团";
        } else  if ("7".equals(retailLevelCode)) {
            return  "300升值商品";
        } else  if ("8".equals(retailLevelCode)) {
            return "500升值商品";
        } else if ("9".equals(retailLevelCode)) {
            return "800升值商品";
        } else if ("10".equals(retailLevelCode)) {
            //普通
            return "普通商家";
        } else {
            return "普通商家";
        }
    }

    /**
     * This uses a different label set from getGradText: codes "1" to "3" share one label, "4" to
     * "6" each have their own, and every other code gets the default.
     */
    public static String getGradTextUserCenter(String retailLevelCode) {
        if (retailLevelCode == null) {
            return "普通商家";
        }

        if ("1".equals(retailLevelCode)) {
            //一星商友团
            return  "商友团";
        } else  if ("2".equals(retailLevelCode)) {
            //三星商友团
            return  "商友团";
        } else  if ("3".equals(retailLevelCode)) {
            //五星商友团
            return  "商友团";
        } else  if ("4".equals(retailLevelCode)) {
            //爱星团
            return  "爱星团";
        } else  if ("5".equals(retailLevelCode)) {
            //助人团
            return  "助人团";
        } else if ("6".equals(retailLevelCode)) {
            //合伙人
            return "合伙人";
        } else if ("7".equals(retailLevelCode)) {
            //普通
            return "普通商家";
        } else {
            return "普通商家";
        }
    }

    /**
     * 获取升级差异文本
     * @param retailLevelCode
     * @return
     */
    public static String getGradTextDesc(String retailLevelCode) {
        // A null code gets the same default text as any code not listed.
        if (retailLevelCode == null) {
            return "普通商家";
        }

        if ("1".equals(retailLevelCode)) {
            //普通商家升级到一星商友
            return  "普通商家升级到一星商友";
        } else  if ("2".equals(retailLevelCode)) {
            return  "普通商家升级到三星商友";
        } else  if ("3".equals(retailLevelCode)) {
            return  "普通商家升级到五星商友";
        } else  if ("7".equals(retailLevelCode)) {
            return  "一星商友升级到三星商友";
        } else  if ("8".equals(retailLevelCode)) {
            return "三星商友升级到五星商友";
        } else if ("9".equals(retailLevelCode)) {
            return "一星商友升级到五星商友";
        } else if ("10".equals(retailLevelCode)) {
            //普通
            return "普通商家";
        } else {
            return "普通商家";
        }
    }

    /**
     * Only codes "1", "2" and "3" give stars (1, 3 and 5). Every other code and null give 0.
     */
    public static int getStarCount(String retailLevelCode) {

        if (retailLevelCode == null) {
            return 0;
        }

        if ("1".equals(retailLevelCode)) {
            //一星商友团
            return  1;
        } else  if ("2".equals(retailLevelCode)) {
            //三星商友团
            return  3;
        } else  if ("3".equals(retailLevelCode)) {
            //五星商友团
            return  5;
        } else  if ("4".equals(retailLevelCode)) {
            //爱星团
            return  0;
        } else  if ("5".equals(retailLevelCode)) {
            //助人团
            return  0;
        } else if ("6".equals(retailLevelCode)) {
            //合伙人
            return 0;
        } else if ("7".equals(retailLevelCode)) {
            //普通
            return 0;
        } else {
            return 0;
        }
    }


    /**
     * 计算字符串长度：ASCII 字符计 1，其他字符计 2。
     */
    public static int counterChars(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            char tmp = s.charAt(i);
            // The bounds are exclusive, so char 0 and 127 count as 2. Each UTF-16 unit is counted
            // separately: "ab中" gives 1+1+2 = 4, and a surrogate pair gives 4.
            if (tmp > 0 && tmp < 127) {
                count += 1;
            } else {
                count += 2;
            }
        }
        return count;
    }

    public static List<String> getListData(int num) {
        List<String> data = new ArrayList<>();
        // A zero or negative num leaves the loop unrun and returns an empty list.
        for(int i = 0; i< num; i++){
            data.add("测试"+i);
        }
        return  data;
    }

    public static String changeTextStyle(String content){
        // content is concatenated as is, so any markup in it stays in the result, and null becomes
        // the text "null" inside the tag.
        return "<font color = '#FF6C00' >" + content + "</font >";
    }
}
