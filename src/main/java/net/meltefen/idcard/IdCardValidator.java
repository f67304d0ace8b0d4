/*
 * Decides whether an identity string is valid. Inputs of 15 or 18 characters are parsed and filled
 * through IdCardUtils, then checked for area and birthday, and 18-character inputs also get a
 * weighted check character test. Other lengths go to pattern matching. Results are cached in a
 * static map shared by all instances.
 */
package net.meltefen.idcard;

import java.util.HashMap;
import java.util.Map;

/**
 * 中国身份证校验
 * 18位身份证、15位身份证
 */

public class IdCardValidator {
    private Map<String, String> areaCodes = AreaCodeTable.getAreaCodes();

    public IdCardValidator() {
    }

    // 缓存校验结果
    private static Map<String, IdCardInfo> cache = new HashMap<String, IdCardInfo>();

    public boolean isValid(String idCard) {
        IdCardInfo idCardInfo = IdCardUtils.parseIdCard(idCard);
        if (idCardInfo == null) {
            // Lengths other than 15 and 18 bypass the cache and all digit checks.
            return isValidFormat(idCard);
        }
        // The cache is keyed by the raw input, so endings of "x" and "X" are cached separately.
        if (cache.containsKey(idCard)) {
            return cache.get(idCard).isValid();
        }
        IdCardUtils.fillInfo(idCardInfo);
        // 判断地区码、生日、标识码是否合法
        if (!IdCardUtils.isValidArea(idCardInfo.getAreaCode())
                || !IdCardUtils.isValidBirthDate(idCardInfo.getBirthday())
                || !IdCardUtils.isValidSequence(idCardInfo.getSequence())) {
            idCardInfo.setValid(false);
            cache.put(idCard, idCardInfo);
            return false;
        }

        // 15位身份证直接返回
        if (idCardInfo.getLength() == 15) {
            idCardInfo.setValid(true);
            cache.put(idCard, idCardInfo);
            return true;
        }

        // 判断校验位是否合法
        int iW[] = new int[17];
        for (int i = 18; i > 1; i--) {
            // iW[0] holds the weight for the leftmost character (position 18), and iW[16] holds
            // the weight for position 2.
            iW[18 - i] = IdCardUtils.checkWeight(i);
        }
        int iSum = 0;
        for (int i = 0; i < idCardInfo.getCode().length(); i++) {
            iSum += Integer.valueOf(String.valueOf(idCardInfo.getCode().charAt(i)),
                    10).intValue() * iW[i];
        }
        // iJYM ranges from 2 to 12. A remainder of 2 gives 10, written "X". Remainders 0 and 1
        // give 12 and 11, which are reduced mod 11 to "1" and "0". A remainder of 5 gives "7".
        int iJYM = 12 - iSum % 11;
        String strJYM = String.valueOf(iJYM);
        if (iJYM == 10) {
            strJYM = "X";
        } else if (iJYM > 10) {
            strJYM = String.valueOf(iJYM % 11);
        }
        if (!strJYM.equals(idCardInfo.getCheckCode())) {
            idCardInfo.setValid(false);
            cache.put(idCard, idCardInfo);
            return false;
        }
        idCardInfo.setValid(true);
        cache.put(idCard, idCardInfo);

        return true;
    }

    // 非15位、18位的号码按其他证件号码格式校验
    private boolean isValidFormat(String idCard) {
        // Each pattern must match the whole string. The accepted shapes are: one or two letters,
        // six digits, then one or two digits or A; a 1, 5 or 7 with six digits and a bracketed
        // digit or A; or one letter and nine digits.
        if (idCard.matches("^((\\s?[A-Za-z])|([A-Za-z]{2}))\\d{6}(([0-9aA][0-9aA])|([0-9aA]))$")) {
            return true;
        }
        else if (idCard.matches("^[157][0-9]{6}\\([0-9Aa]\\)$")) {
            return true;
        }
        else if (idCard.matches("^[a-zA-Z][0-9]{9}$")) {
            return true;
        }

        return false;
    }
}
