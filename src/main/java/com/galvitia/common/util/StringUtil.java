/*
 * Static helpers that turn loosely formatted strings into numbers and display text, falling back
 * to zero or empty text instead of throwing. Most methods first route their input through isEmpty,
 * so null, the empty string and the literal text "null" in any case all take the same fallback
 * path. Numbers are formatted with DecimalFormat, then zero decimals are trimmed. Other helpers
 * map sex and status codes to Chinese labels, spell integers in Chinese numerals, check phone
 * numbers and build random digit strings.
 */
package com.galvitia.common.util;

import com.galvitia.engine.Config;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Pattern;

public class StringUtil {
	
	/**
	 * 判空
	 */
	public static boolean isEmpty(String temp) {
		if (temp == null) {
			return true;
		}

		// Whitespace-only strings do not count as empty; only null, "" and "null" (case ignored)
		// do.
		return "".equals(temp) || "null".equalsIgnoreCase(temp);
	}

	

	public static int str2Int(String temp) {
		// Parsing goes through strToDouble, so the input is trimmed and the fraction is cut toward
		// zero: " 3.9 " gives 3. Values outside the int range clamp to Integer.MAX_VALUE or
		// MIN_VALUE under Java's double-to-int narrowing.
		return (int) strToDouble(temp);
	}

	public static int strLength(String temp) {
		if (isEmpty(temp)) {
			return 0;
		}

		try {
			return temp.length();
		} catch (Exception e) {
			return 0;
		}
	}

	public static long str2Long(String temp) {
		// Unlike str2Int, the input is not trimmed and must be an integer literal, so "3.9" or "
		// 12" yields 0.
		if (isEmpty(temp)) {
			return 0;
		}

		try {
			return Long.valueOf(temp);
		} catch (Exception e) {
			return 0;
		}
	}

	public static float str2Float(String temp) {
		if (isEmpty(temp)) {
			return 0;
		}

		try {
			return Float.valueOf(temp);
		} catch (Exception e) {
			return 0;
		}
	}

	public static double strToDouble(String str) {
		if (!isEmpty(str)) {
			try {
				return Double.parseDouble(str.trim());
			} catch (Exception e) {
			}
		}

		return 0;
	}

	public static String strToDoubleStr(String str) {
		// The input is parsed without trimming and formatted to two decimals; unparseable input
		// returns "0". Examples: "3" formats to "3.00" and drops ".00" to give "3"; "0.5" formats
		// to ".50" and gains a leading zero as "0.50"; "3.456" rounds to "3.46".
		String result = "0";

		if (!isEmpty(str)) {
			try {
				double temp;
				temp = Double.parseDouble(str);

				DecimalFormat df = new DecimalFormat("#.00");
				result = df.format(temp);

			} catch (Exception e) {
				return result;
			}

			try {

				if (result.startsWith(".")) {
					result = "0" + result;
				}

				if (result.endsWith(".00")) {
					result = result.substring(0, result.length() - 3);
				}

			} catch (Exception e) {
			}
		}
		return result;
	}

	public static String strToDoubleStrYuan(String str) {
		// Formats like strToDoubleStr, but empty or unparseable input still gets the suffix and
		// gives "0元".
		String result = "0";

		if (!isEmpty(str)) {
			try {
				double temp;
				temp = Double.parseDouble(str);

				DecimalFormat df = new DecimalFormat("#.00");
				result = df.format(temp);
			} catch (Exception e) {

			}

			try {

				if (result.startsWith(".")) {
					result = "0" + result;
				}

				if (result.endsWith(".00")) {
					result = result.substring(0, result.length() - 3);
				}

			} catch (Exception e) {
			}
		}
		result += "元";
		return result;
	}

	public static boolean equals(String strA, String strB) {

		// Empties are normalised to "", so null, "" and "null" all compare equal to one another.
		strA = isEmpty(strA) ? "" : strA;
		strB = isEmpty(strB) ? "" : strB;

		return strA.equals(strB);
	}

	public static String getSexCode(String sexName) {
		// Maps 男/女/不详 to "0"/"1"/"2" and empty input to "2"; any other value is returned
		// unchanged.
		if (isEmpty(sexName)) {
			return "2";
		}

		if ("男".equals(sexName)) {
			sexName = "0";
		} else if ("女".equals(sexName)) {
			sexName = "1";
		} else if ("不详".equals(sexName)) {
			sexName = "2";
		}

		return sexName;
	}

	public static String getSexDesc(String sexName) {
		// Reverses getSexCode for "0"/"1"/"2"; empty input gives 不详 and an unknown code gives "".
		if (isEmpty(sexName)) {
			return "不详";
		}

		if ("2".equals(sexName)) {
			sexName = "不详";
		} else if ("1".equals(sexName)) {
			sexName = "女";
		} else if ("0".equals(sexName)) {
			sexName = "男";
		} else {
			sexName = "";
		}

		return sexName;
	}

	/**
	 * double to String.保留2位小数
	 */
	public static String doubleToStr(double doubleData) {

		String result = "0.00";

		try {
			DecimalFormat df = new DecimalFormat("#.00");
			result = df.format(doubleData);

			if (result.startsWith(".")) {
				result = "0" + result;
			}

			// Strips both zero decimals or only one trailing zero: 12.0 gives "12", 12.50 gives
			// "12.5", and 12.34 stays "12.34".
			if (result.endsWith(".00")) {
				result = result.replace(".00", "");
			} else if (result.endsWith("0") && result.contains(".")) {
				result = result.substring(0, result.length() - 1);
			}
		} catch (Exception e) {
		}

		return result;
	}
	
	/*
	 * 経緯度（Lon（経度）,lat（緯度））　取得
	 */
	public static String lonLatToStr(double doubleData){
		
		String result = "0.00";

		try {
			// Always six fixed decimals, e.g. 121.5 becomes "121.500000".
			DecimalFormat df = new DecimalFormat("#.000000");
			result = df.format(doubleData);

		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * double to String.保留2位小数
	 */
	public static String doubleToStrYuan(double doubleData) {

		String result = "0.00";

		try {

			DecimalFormat df = new DecimalFormat("#.00");
			result = df.format(doubleData);

			if (result.startsWith(".")) {
				result = "0" + result;
			}

			if (result.endsWith(".00")) {
				result = result.replace(".00", "");
			} else if (result.endsWith("0")) {
				result = result.substring(0, result.length() - 1);
			}

		} catch (Exception e) {
		}

		return result + "元";
	}

	public static String getTextStr(String temp) {
		return isEmpty(temp) ? "" : temp;
	}

	public static String getStatus(String temp) {
		return isEmpty(temp) ? "未完成" : ("1".equals(temp) ? "已完成" : "未完成");
	}

	public static double doubleBigDecimal(double temp, int dec) {
		try {

			// BigDecimal.valueOf goes through the double's shortest decimal text, so 2.675 with
			// dec 2 rounds half-up to 2.68. NaN or infinity makes valueOf throw, and the method
			// returns 0.
			BigDecimal bd = BigDecimal.valueOf(temp);
			bd = bd.setScale(dec, BigDecimal.ROUND_HALF_UP);

			return bd.doubleValue();

		} catch (Exception e) {
		}

		return 0;
	}

	public static String getUUID() {
		return UUID.randomUUID().toString().toLowerCase();
	}

	
	/***
	 * <p>
	 * Description: String 為空，重新賦值為""
	 * <p>
	 */
	public static String textString(String temp) {
		return isEmpty(temp) ? "" : temp;
	}

	/***
	 * <p>
	 * Description: String 為空，重新賦值
	 * <p>
	 */
	public static String replaceEmpty(String temp, String replaceStr) {
		return isEmpty(temp) ? replaceStr : temp;
	}

	/***
	 * <p>
	 * Description: 當前 String 為空，賦值 Config.Common.ReplaceStr
	 * <p>
	 */
	public static String replaceEmptyLine(String temp) {
		// Substitutes the application-wide placeholder taken from Config.Common.ReplaceStr.
		return replaceEmpty(temp, Config.Common.ReplaceStr);
	}

	public static String getNumeral(String str) {
		// Removes every character other than ASCII 0–9, e.g. "a1b2" gives "12".
		return Pattern.compile("[^0-9]").matcher(str).replaceAll("").trim();
	}
	
	/*** 
	* <p>
	* Description:阿拉伯数字（int型）轉換為中文字符串
	* <p>
	*/
	public static String int2chineseNum(int number) {
		String AA[] = {"零", "一", "二", "三","四", "五", "六", "七", "八", "九"};
		String BB[] = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
		
		int i = 0;
		String ChinaStr = "";
		
		// Builds from the least significant digit, prefixing each digit and its place unit BB[i].
		// Zero or negative input never enters the loop and yields "".
		while (number > 0) {
			ChinaStr = AA[number % 10] + BB[i] + ChinaStr;
			number = number / 10;
			i++;
		}
		
		//将【零千、零百】换成【零】
		ChinaStr = ChinaStr.replaceAll("零[千百十]", "零");
		// Zeros just before 万 or 亿 are dropped. An empty 万 group after 亿 then becomes 零.
		ChinaStr = ChinaStr.replaceAll("零+万", "万");
		ChinaStr = ChinaStr.replaceAll("零+亿", "亿");
		ChinaStr = ChinaStr.replaceAll("亿万", "亿零");
		//合并中间多个零为一个零
		ChinaStr = ChinaStr.replaceAll("零+", "零");
		//去除最后一个零
		ChinaStr = ChinaStr.replaceAll("零$", "");
		// Trace for 1005: the loop gives 一千零百零十五, the first replacement gives 一千零零五, and
		// collapsing zeros gives 一千零五. 10 gives 一十, keeping the leading 一.
		return ChinaStr;
    }
	
	
	/**
	 * 判断电话
	 */
	public static boolean isPhone(String temp) {
		if (isEmpty(temp)) {
			return false;
		}

		if (temp.length() != 11) {
			return false;
		}

		if (!temp.startsWith("1")) {
			return false;
		}

		// With 11 characters starting with "1", the parse can give 0 only on failure, so this
		// checks that every character is a digit.
		return str2Long(temp) != 0;
	}

	/**
	 * list转成字符串
	 * 
	 */
	public static String list2String(List list, String separator) {
		if (list == null || list.size() == 0) {
			return "";
		}
		// Elements are appended by their string form, so null elements appear as "null"; no
		// separator follows the last element.
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < list.size(); i++) {
			sb.append(list.get(i));
			if (i < list.size() - 1) {
				sb.append(separator);
			}
		}

		return sb.toString();
	}

	/**
	 * 生成随机数
	 */
	public static String randomStr(int length) {

		Random random = new Random();

		String result = "";

		int temp;

		for (int i = 0; i < length; i++) {

			temp = random.nextInt(10);

			// Zero is replaced by 1, so the result never contains 0 or a leading zero; a length of
			// 0 or less returns "".
			if (temp == 0) {
				temp = 1;
			}

			result += temp;

		}

		return result;

	}

	/**
	 * 适配KB GB
	 */
	public static String setSize(int size) {

		String result = "";

		if (size == 0) {

			return "0K";

		}

		DecimalFormat formatSize = new DecimalFormat("0.00");
		String fileSizeString = "";

		// Size is treated as kilobytes: 1048576 and above shows G, 1024 and above shows M,
		// otherwise KB, each with two decimals. 1536 gives "1.50M"; 2048 gives "2.00M", which is
		// trimmed to "2M" below. A negative size matches no branch and returns "".
		if (size / (1024 * 1024) >= 1) {

			fileSizeString = formatSize.format((float) size / (1024 * 1024))
					+ "G";

		} else if (size / 1024 >= 1) {
			fileSizeString = formatSize.format((float) size / 1024) + "M";
		} else if (size / 1 >= 1) {
			fileSizeString = formatSize.format((float) size / 1) + "KB";
		}

		result = fileSizeString;
		result = result.replace(".00", "");

		return result;

	}
}
