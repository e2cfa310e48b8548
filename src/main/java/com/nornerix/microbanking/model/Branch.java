/*
 * A greenDAO entity for a branch with a nullable Long key and text code and name columns; unlike
 * AccountDetail, it carries no Parceler annotation.
 */
package com.nornerix.microbanking.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A branch of the bank, stored at sign-in; account rows show its name beside its code.
 */
@Entity
public class Branch {

    /**
     * Null until BranchDao inserts the row and writes the new row id back.
     */
    @Id
    private Long id;
    private String branchCode;
    private String branchName;

    public Branch() {
    }

    /**
     * BranchDao.readEntity passes cursor values here in column order: id, code, name.
     */
    public Branch(Long id, String branchCode, String branchName) {
        this.id = id;
        this.branchCode = branchCode;
        this.branchName = branchName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
