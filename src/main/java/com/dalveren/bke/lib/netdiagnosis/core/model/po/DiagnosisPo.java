/*
 * Holds one stored diagnosis record: its row id, a type string, JSON content and a modify time,
 * read and written by DiagnosisPoDao. The fields are public, and each has several accessors (get,
 * fetch or read, and set or assign) that act on the same field, so writing through one is seen by
 * all the others. The DAO reads the fields through fetchId, fetchDiagnosisType, getJsonContent and
 * getModifyTime, and fills them through the setters and assignJsonContent.
 */
package com.dalveren.bke.lib.netdiagnosis.core.model.po;

public class DiagnosisPo {
    /**
     * Null until the record is inserted; the DAO then stores the generated row id here.
     */
    public Long mId;

    /**
     * A primitive that stays 0 if never set, and that 0 is what gets stored in the NOT NULL
     * column.
     */
    public long mModifyTime;

    public String mDiagnosisType;

    public String mJsonContent;

    /**
     * Leaves mId null and mModifyTime 0, so inserting the object creates a new row; set the time
     * separately if it matters.
     */
    public DiagnosisPo(String diagnosisType, String jsonContent) {
        mDiagnosisType = diagnosisType;
        mJsonContent = jsonContent;
    }

    @Override
    public String toString() {
        return "DiagnosisPo{" +
                "mId=" + mId +
                ", mModifyTime=" + mModifyTime +
                ", mDiagnosisType='" + mDiagnosisType + '\'' +
                ", mJsonContent='" + mJsonContent + '\'' +
                '}';
    }

    /**
     * DiagnosisPoDao.readEntity builds objects through this constructor, whose parameters follow
     * the table's column order.
     */
    public DiagnosisPo(Long mId, String mDiagnosisType, String mJsonContent,
            long mModifyTime) {
        this.mId = mId;
        this.mDiagnosisType = mDiagnosisType;
        this.mJsonContent = mJsonContent;
        this.mModifyTime = mModifyTime;
    }

    /**
     * Leaves every field at its default: null id, type and content, and time 0.
     */
    public DiagnosisPo() {
    }

    public String getJsonContent() {
        return this.mJsonContent;
    }

    public long getModifyTime() {
        return this.mModifyTime;
    }

    public void setJsonContent(String mJsonContent) {
        this.mJsonContent = mJsonContent;
    }

    public void setDiagnosisType(String mDiagnosisType) {
        this.mDiagnosisType = mDiagnosisType;
    }

    public void setId(Long mId) {
        this.mId = mId;
    }

    public void setModifyTime(long mModifyTime) {
        this.mModifyTime = mModifyTime;
    }

    public String fetchDiagnosisType() {
        return this.mDiagnosisType;
    }

    public void assignJsonContent(String mJsonContent) {
        this.mJsonContent = mJsonContent;
    }

    public void assignId(Long mId) {
        this.mId = mId;
    }

    public Long fetchId() {
        return this.mId;
    }

    public String getDiagnosisType() {
        return this.mDiagnosisType;
    }

    public long readModifyTime() {
        return mModifyTime;
    }

    public void assignDiagnosisType(String mDiagnosisType) {
        this.mDiagnosisType = mDiagnosisType;
    }

    public String fetchJsonContent() {
        return this.mJsonContent;
    }

    public Long getId() {
        return this.mId;
    }

    public void assignModifyTime(long mModifyTime) {
        this.mModifyTime = mModifyTime;
    }
}
