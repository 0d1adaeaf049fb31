/*
 * Holds one teacher's login id, avatar id, name and answer count, fixed at construction, plus
 * place and school details set afterwards and a selection flag for the picking screen. Equality
 * and hashing use only loginID, so lists and sets treat two entries for the same login as one
 * teacher whatever their selection or other details.
 */
package cn.teltevex.melmetix.ui.consultation.bean;

import java.io.Serializable;

/**
 * A teacher a question can be sent to (expert lists of GetZJJSList). Two entries are the same
 * teacher when their login ids are equal; the selection flag is the pick on the choice screen.
 */
public class HelpObjTeacher implements Serializable {
    private String loginID;
    private String picture;
    private String userName;
    /** How many questions the teacher has answered (hds). */
    private String answerCount;
    private String province;
    private String city;
    private String area;
    private String school;
    private String lsjj;
    /**
     * Not part of equals or hashCode, so toggling it never changes which entry a contains or
     * remove finds.
     */
    private boolean isSelected;

    public HelpObjTeacher(String loginID, String picture, String userName, String answerCount) {
        this.loginID = loginID;
        this.picture = picture;
        this.userName = userName;
        this.answerCount = answerCount;
    }

    public String getLoginID() {
        return loginID;
    }

    public String getPicture() {
        return picture;
    }

    public String getUserName() {
        return userName;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getLsjj() {
        return lsjj;
    }

    public void setLsjj(String lsjj) {
        this.lsjj = lsjj;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HelpObjTeacher)) {
            return false;
        }
        String other = ((HelpObjTeacher) o).loginID;
        // Two entries with null login ids count as equal; a null and a non-null id do not.
        return loginID == null ? other == null : loginID.equals(other);
    }

    @Override
    public int hashCode() {
        // Agrees with equals: a null id maps to 0, so all null-id entries share one hash bucket.
        return loginID == null ? 0 : loginID.hashCode();
    }
}
