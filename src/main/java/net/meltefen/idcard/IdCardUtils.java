/*
 * Splits an identity number of 15 or 18 characters into its parts and checks them. parseIdCard
 * wraps the raw string in an IdCardInfo. fillInfo then derives the area code, area name, raw and
 * formatted birthday, sequence and gender, and isValidArea and isValidBirthDate read those fields,
 * so fillInfo must run before them. checkWeight supplies the per-position weights for the
 * 18-character check character. Every method is static and reads one area-code map that is loaded
 * when the class initializes.
 */
package net.meltefen.idcard;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;

public class IdCardUtils {
    private static Map<String, String> areaCodes = AreaCodeTable.getAreaCodes();

    /**
     * 通过身份证计算出来的信息
     */
    static IdCardInfo parseIdCard(String idCard) {
        IdCardInfo idcardInfo = null;
        // Uppercasing lets a lowercase x at the end match the "X" check character computed by the
        // validator. A null argument throws here.
        idCard = idCard.toUpperCase();
        if (idCard.length() == 18) {
            // For 18 characters, the first 17 become the code and the last one becomes the check
            // code. Any length other than 15 or 18 returns null.
            idcardInfo = new IdCardInfo(idCard.substring(0, 17),
                    idCard.substring(17, 18), 18);

        } else if (idCard.length() == 15) {
            idcardInfo = new IdCardInfo(idCard, 15);
        }
        return idcardInfo;
    }

    /**
     * 校验地区码
     */
    public static boolean isValidArea(String areaCode) {
        return !TextUtils.equals(getAreaName(areaCode), "");
    }


    public static String getAreaName(String areaCode) {
        if (!areaCodes.containsKey(areaCode)) {
            // Falls back to a city code and then a province code. For example, if "110199" is
            // missing, "110100" is tried and then "110000", and a hit returns that name with a
            // fixed suffix. Input shorter than four characters throws here.
            String city = areaCode.substring(0, 4) + "00";
            if (!areaCodes.containsKey(city)) {
                String province = areaCode.substring(0, 2) + "0000";
                if (!areaCodes.containsKey(province)) {
                    return "";
                } else {
                    return areaCodes.get(province) + "未知地区";
                }
            } else {
                return areaCodes.get(city) + "未知地区";
            }
        } else {
            return areaCodes.get(areaCode);
        }
    }

    /**
     * 校验生日20081010 真实的日期，且不大于当前日期
     */
    public static boolean isValidBirthDate(String birthday) {
        int year;
        int month;
        int day;
        String fullBirthday = null;
        // Only 8-digit yyyyMMdd and 6-digit yyMMdd strings go on to be checked, and any other
        // length returns false. Non-digit characters make Integer.valueOf throw
        // NumberFormatException instead of returning false.
        if (birthday.length() == 8) {
            fullBirthday = "yyyyMMdd";
            year = Integer.valueOf(birthday.substring(0, 4), 10);
            month = Integer.valueOf(birthday.substring(4, 6), 10);
            day = Integer.valueOf(birthday.substring(6), 10);
        } else if (birthday.length() == 6) {
            fullBirthday = "yyMMdd";
            year = Integer.valueOf("19" + birthday.substring(0, 2), 10);
            month = Integer.valueOf(birthday.substring(2, 4), 10);
            day = Integer.valueOf(birthday.substring(4), 10);
        } else {
            return false;
        }
        Date birthdate = null;
        try {
            // SimpleDateFormat is lenient by default, so an impossible day such as February 30
            // still parses by rolling into March. The explicit month and day checks below are what
            // reject such input. A ParseException leaves birthdate null, and the method then
            // returns false.
            birthdate = new SimpleDateFormat(fullBirthday, Locale.CHINA).parse(birthday);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Date now = new Date();
        // 年月日是否合法
        if (birthdate != null) {
            // 是否大于当前日期
            if (now.before(birthdate)) {
                return false;
            }
            GregorianCalendar gc = new GregorianCalendar();
            // Two-digit years (15-digit numbers) below 50 that exceed the current two-digit year are
            // rejected. With a current value of 24, 30 fails and 60 passes.
            int currentYear = gc.get(Calendar.YEAR) % 100;
            year = year % 100;
            if (birthday.length() == 6 && year < 50 && year > currentYear) {
                return false;
            }
            // This check is needed because lenient parsing turns month 13 into January of the
            // following year instead of failing.
            if (month < 1 || month > 12) {
                return false;
            }
            // The leap-year test takes its year from the parsed date. For yyMMdd input, that is
            // the year SimpleDateFormat chose for the two digits.
            gc.setTime(birthdate);
            boolean dateIsValid = false;
            switch (month) {
                case 1:
                case 3:
                case 5:
                case 7:
                case 8:
                case 10:
                case 12:
                    dateIsValid = day >= 1 && day <= 31;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    dateIsValid = day >= 1 && day <= 30;
                    break;
                case 2:
                    if (gc.isLeapYear(gc.get(Calendar.YEAR))) {
                        // 闰年
                        dateIsValid = day >= 1 && day <= 29;
                    } else {
                        // 非闰年
                        dateIsValid = day >= 1 && day <= 28;
                    }
                    break;
                default:
                    break;
            }
            return dateIsValid;
        }
        return false;

    }

    /**
     * 校验标识码，始终视为合法
     */
    public static boolean isValidSequence(int sequence) {
        return true;
    }

    /**
     * 计算校验位的计算因子
     */
    public static int checkWeight(int sequence) {
        // Gives the weight for a position counted from the right as 2^(sequence-1) mod 11.
        // Sequence 18 gives 131072 mod 11 = 7, and sequence 2 gives 2. The double is exact at
        // these sizes, so the cast loses nothing.
        return (int) (Math.pow(2.0d, sequence - 1) % 11);
    }

    /**
     * 根据身份证号码的信息将信息填充到IdCardInfo中
     */
    public static void fillInfo(IdCardInfo idCardInfo) {
        String areaCode = idCardInfo.getCode().substring(0, 6);
        String birthday = null;
        String birthdayNoFormat = null;
        if (idCardInfo.getLength() == 18) {
            birthday = idCardInfo.getCode().substring(6, 14);
            birthdayNoFormat = birthday;
        } else {
            birthday = idCardInfo.getCode().substring(6, 12);
            birthdayNoFormat = birthday;
        }
        // The sequence is the last three characters of code. For 18-character input these are
        // indices 14 to 16, because parseIdCard already split off the check character. For 15
        // characters they are indices 12 to 14.
        int sequence = Integer.valueOf(idCardInfo.getCode().substring(
                idCardInfo.getCode().length() - 3));
        // 格式化生日
        if (idCardInfo.getLength() == 18) {
            birthday = birthday.substring(0, 4) + "-"
                    + birthday.substring(4, 6) + "-" + birthday.substring(6);
        } else {
            birthday = "19" + birthday.substring(0, 2) + "-"
                    + birthday.substring(2, 4) + "-" + birthday.substring(4);
        }
        // 性别
        int gender = 0;
        // An odd sequence gives gender 1 and an even one leaves it 0, so 123 gives 1 and 124 gives
        // 0.
        if (sequence % 2 != 0) {
            gender = 1;
        }

        // 填充信息

        idCardInfo.setAreaCode(areaCode);

        String area = getAreaName(areaCode);
        idCardInfo.setAreaName(area);

        idCardInfo.setBirthday(birthdayNoFormat);
        idCardInfo.setFormattedBirthday(birthday);

        idCardInfo.setGender(gender);
        idCardInfo.setSequence(sequence);
    }

}
