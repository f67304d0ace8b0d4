/*
 * Holds what is read from one id card number. The code, check character and length are fixed when
 * it is built. Area, birthday, gender, sequence and validity are filled in afterwards through
 * setters and start out null, 0 or false until then.
 */
package net.meltefen.idcard;

/**
 * What IdCardUtils reads from an id card number, and whether IdCardValidator found it valid.
 */
public class IdCardInfo {

    /**
     * The number without its check character (17 digits), or the whole 15-digit number.
     */
    private final String code;
    /**
     * The check character; null when built with the two-argument constructor.
     */
    private final String checkCode;
    /**
     * The length of the number as given, kept apart from code because code drops the check
     * character.
     */
    private final int length;
    private String areaCode;
    private String areaName;
    private String birthday;
    private String formattedBirthday;
    private int gender;
    private int sequence;
    /**
     * False until setValid is called, so a fresh instance always reads as not valid.
     */
    private boolean valid;

    public IdCardInfo(String code, String checkCode, int length) {
        this.code = code;
        this.checkCode = checkCode;
        this.length = length;
    }

    /**
     * For numbers handled without a separate check character; checkCode stays null.
     */
    public IdCardInfo(String code, int length) {
        this(code, null, length);
    }

    public String getCode() {
        return code;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public int getLength() {
        return length;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setFormattedBirthday(String formattedBirthday) {
        this.formattedBirthday = formattedBirthday;
    }

    /**
     * 1 for an odd sequence number, else 0.
     */
    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
