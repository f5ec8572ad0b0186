package com.mirevik.oa.common.utils;

import java.text.DecimalFormat;

/**
 * 数字格式管理
 * <p>
 * 调用不带后缀参数的 默认保留两位小数
 * <p>
 * 传的参数 0 为不保留小数
 */

public class NumberFormatTool {
    /**
     * 数字格式化保留两位小数 不去掉0
     *
     * @param amount 要格式化的数字
     */
    public static String format(Object amount) {
        return format(amount, 2, false);
    }

    /**
     * 数字格式化，解析失败时返回空字符串
     *
     * @param pNumber          要格式化的数字
     * @param pNumberLastCount 保留小数位数
     * @param usePercentage    为true且保留位数不为0时去掉末尾多余的0
     */
    public static String format(Object pNumber, int pNumberLastCount, boolean usePercentage) {
        if (pNumber == null)
            return "";
        try {
            if (usePercentage && pNumberLastCount != 0) {
                StringBuffer zeroBuffer = new StringBuffer();
                zeroBuffer.append("0.");
                for (int i = 0; i < pNumberLastCount; i++) {
                    zeroBuffer.append("#");
                }
                DecimalFormat format = new DecimalFormat(zeroBuffer.toString());
                // pNumber is parsed from its string form, so numbers and numeric strings both
                // work. With pattern "0.##", 2.50 gives "2.5" and 3.0 gives "3".
                Double value = Double.parseDouble(pNumber + "");
                return format.format(value);
            } else {
                Double value = Double.parseDouble(pNumber + "");
                // Gives fixed digits: format(3.14159) is "3.14", and 2.5 with count 0 is "3". A
                // non-numeric value throws NumberFormatException, an IllegalArgumentException, and
                // the method returns "".
                return String.format("%." + pNumberLastCount + "f", value);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return "";
    }
}
