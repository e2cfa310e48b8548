/*
 * A greenDAO entity with a nullable Long key and two text columns, also marked for Parceler's bean
 * mode so it can be put into a Parcel through its getters and setters.
 */
package com.nornerix.microbanking.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.parceler.Parcel;

/**
 * One of the customer's accounts, stored at sign-in; the QR payment screen pays from it.
 */
@Entity
@Parcel(Parcel.Serialization.BEAN)
public class AccountDetail {

    /**
     * Null until the row is inserted; AccountDetailDao.updateKeyAfterInsert writes the new row id
     * back here.
     */
    @Id
    private Long id;
    private String accountNumber;
    private String accountMode;

    /**
     * Parceler's bean mode builds the object through this empty constructor and then the setters.
     */
    public AccountDetail() {
    }

    /**
     * AccountDetailDao.readEntity calls this with cursor values in column order: id, account
     * number, account mode.
     */
    public AccountDetail(Long id, String accountNumber, String accountMode) {
        this.id = id;
        this.accountNumber = accountNumber;
        this.accountMode = accountMode;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountMode() {
        return accountMode;
    }

    public void setAccountMode(String accountMode) {
        this.accountMode = accountMode;
    }
}
