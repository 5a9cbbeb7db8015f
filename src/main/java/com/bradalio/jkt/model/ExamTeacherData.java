/*
 * Holds a status code, a message and one teacher profile result. The profile gathers identity,
 * contact, schooling, work history, picture references and audit fields, and several attributes
 * appear twice, once as a display string and once as an int code. Each setter writes one field and
 * each getter reads it back, so nothing keeps a paired string and int, or a date and a year count,
 * in step. Int fields default to 0 and string fields to null until set.
 */
package com.bradalio.jkt.model;

/**
 * Mutable holder; code, message and result start null and change only through the setters.
 */
public class ExamTeacherData {

    private ResultEntity result;
    private String code;
    private String message;

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ResultEntity getResult() {
        return result;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing instance, as in data.new
     * ResultEntity().
     */
    public class ResultEntity {
        /**
         * The two idEffectiveDate fields are separate strings; nothing checks their order or that
         * both are set.
         */
        private String idEffectiveDateEnd;
        private String graduateSchool;
        private String workResume;
        /**
         * The picture fields hold strings only; no image data is loaded or checked here.
         */
        private String zhikaozhengPic;
        private String teacherName;
        private String idPic;
        private String avatar;
        private String firstWorkDate;
        private String workTitle;
        private String belongOrgName;
        /**
         * Name fields such as genderName sit beside int fields such as genderValue; each side has
         * its own setter, so setting genderValue to 2 leaves genderName as it was.
         */
        private String genderName;
        private String declareSubject;
        private String idEffectiveDateStart;
        /**
         * Held as a string despite the "is" prefix; its getter is getIsPerfect, so JavaBeans
         * derives the property isPerfect, not perfect.
         */
        private String isPerfect;
        private String birthday;
        private String nationName;
        /**
         * Primitive int: an unset code reads as 0, which cannot be told apart from a code of 0
         * that was actually set.
         */
        private int educationValue;
        /**
         * Kept as strings, so leading zeros and non-digit characters in the ID number and phone
         * survive unchanged.
         */
        private String idNum;
        private String telphone;
        private String educationName;
        private String employOrg;
        /**
         * Stored as given; not derived from firstWorkDate, so the two can disagree.
         */
        private int workYears;
        private String pinshuPic;
        private String studyResume;
        private String teacherCardNum;
        private int idTypeValue;
        private int nationValue;
        private String graduateDate;
        private int genderValue;
        /**
         * auditStatus and auditRefuseLabel are separate strings; nothing ties a label to a
         * particular status.
         */
        private String auditStatus;
        private String idTypeName;
        private String auditRefuseLabel;
        private String nationalName;
        private int nationalValue;
        private String studySubject;
        private String workDeparment;
        private int studyYears;

        public String getTeacherCardNum() {
            return teacherCardNum;
        }

        public void setTeacherCardNum(String teacherCardNum) {
            this.teacherCardNum = teacherCardNum;
        }

        public void setIdEffectiveDateEnd(String idEffectiveDateEnd) {
            this.idEffectiveDateEnd = idEffectiveDateEnd;
        }

        public void setGraduateSchool(String graduateSchool) {
            this.graduateSchool = graduateSchool;
        }

        public void setWorkResume(String workResume) {
            this.workResume = workResume;
        }

        public void setZhikaozhengPic(String zhikaozhengPic) {
            this.zhikaozhengPic = zhikaozhengPic;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public void setIdPic(String idPic) {
            this.idPic = idPic;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setFirstWorkDate(String firstWorkDate) {
            this.firstWorkDate = firstWorkDate;
        }

        public void setWorkTitle(String workTitle) {
            this.workTitle = workTitle;
        }

        public void setBelongOrgName(String belongOrgName) {
            this.belongOrgName = belongOrgName;
        }

        public void setGenderName(String genderName) {
            this.genderName = genderName;
        }

        public void setDeclareSubject(String declareSubject) {
            this.declareSubject = declareSubject;
        }

        public void setIdEffectiveDateStart(String idEffectiveDateStart) {
            this.idEffectiveDateStart = idEffectiveDateStart;
        }

        public void setIsPerfect(String isPerfect) {
            this.isPerfect = isPerfect;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setNationName(String nationName) {
            this.nationName = nationName;
        }

        /**
         * Writes only the int; educationName is left untouched and must be set separately to
         * match.
         */
        public void setEducationValue(int educationValue) {
            this.educationValue = educationValue;
        }

        public void setIdNum(String idNum) {
            this.idNum = idNum;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        public void setEducationName(String educationName) {
            this.educationName = educationName;
        }

        public void setEmployOrg(String employOrg) {
            this.employOrg = employOrg;
        }

        /**
         * Stores the count as passed; negative values are accepted without a check.
         */
        public void setWorkYears(int workYears) {
            this.workYears = workYears;
        }

        public void setPinshuPic(String pinshuPic) {
            this.pinshuPic = pinshuPic;
        }

        public void setStudyResume(String studyResume) {
            this.studyResume = studyResume;
        }

        public void setIdTypeValue(int idTypeValue) {
            this.idTypeValue = idTypeValue;
        }

        public void setNationValue(int nationValue) {
            this.nationValue = nationValue;
        }

        public void setGraduateDate(String graduateDate) {
            this.graduateDate = graduateDate;
        }

        public void setGenderValue(int genderValue) {
            this.genderValue = genderValue;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public void setIdTypeName(String idTypeName) {
            this.idTypeName = idTypeName;
        }

        public void setAuditRefuseLabel(String auditRefuseLabel) {
            this.auditRefuseLabel = auditRefuseLabel;
        }

        public void setNationalName(String nationalName) {
            this.nationalName = nationalName;
        }

        public void setNationalValue(int nationalValue) {
            this.nationalValue = nationalValue;
        }

        public void setStudySubject(String studySubject) {
            this.studySubject = studySubject;
        }

        public void setWorkDeparment(String workDeparment) {
            this.workDeparment = workDeparment;
        }

        public void setStudyYears(int studyYears) {
            this.studyYears = studyYears;
        }

        public String getIdEffectiveDateEnd() {
            return idEffectiveDateEnd;
        }

        public String getGraduateSchool() {
            return graduateSchool;
        }

        public String getWorkResume() {
            return workResume;
        }

        public String getZhikaozhengPic() {
            return zhikaozhengPic;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getIdPic() {
            return idPic;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getFirstWorkDate() {
            return firstWorkDate;
        }

        public String getWorkTitle() {
            return workTitle;
        }

        public String getBelongOrgName() {
            return belongOrgName;
        }

        public String getGenderName() {
            return genderName;
        }

        public String getDeclareSubject() {
            return declareSubject;
        }

        public String getIdEffectiveDateStart() {
            return idEffectiveDateStart;
        }

        public String getIsPerfect() {
            return isPerfect;
        }

        public String getBirthday() {
            return birthday;
        }

        public String getNationName() {
            return nationName;
        }

        public int getEducationValue() {
            return educationValue;
        }

        public String getIdNum() {
            return idNum;
        }

        public String getTelphone() {
            return telphone;
        }

        public String getEducationName() {
            return educationName;
        }

        public String getEmployOrg() {
            return employOrg;
        }

        public int getWorkYears() {
            return workYears;
        }

        public String getPinshuPic() {
            return pinshuPic;
        }

        public String getStudyResume() {
            return studyResume;
        }

        /**
         * Returns 0 when setIdTypeValue was never called, the same result as a stored 0.
         */
        public int getIdTypeValue() {
            return idTypeValue;
        }

        public int getNationValue() {
            return nationValue;
        }

        public String getGraduateDate() {
            return graduateDate;
        }

        public int getGenderValue() {
            return genderValue;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getIdTypeName() {
            return idTypeName;
        }

        public String getAuditRefuseLabel() {
            return auditRefuseLabel;
        }

        public String getNationalName() {
            return nationalName;
        }

        public int getNationalValue() {
            return nationalValue;
        }

        public String getStudySubject() {
            return studySubject;
        }

        public String getWorkDeparment() {
            return workDeparment;
        }

        public int getStudyYears() {
            return studyYears;
        }
    }
}
