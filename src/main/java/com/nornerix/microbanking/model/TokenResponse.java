/*
 * Entity for one stored OAuth token, which greenDAO maps to the TOKEN_RESPONSE table through
 * TokenResponseDao.
 */
package com.nornerix.microbanking.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * The OAuth token that sign-in stores; every server call sends it as tokenType + " " + accessToken.
 */
@Entity
public class TokenResponse {

    /**
     * This stays null until the entity is inserted; TokenResponseDao.updateKeyAfterInsert then
     * writes in the row id that SQLite assigned.
     */
    @Id
    private Long id;
    private String accessToken;
    private String tokenType;

    public TokenResponse() {
    }

    /**
     * TokenResponseDao.readEntity uses this full constructor to build an entity from one cursor
     * row.
     */
    public TokenResponse(Long id, String accessToken, String tokenType) {
        this.id = id;
        this.accessToken = accessToken;
        this.tokenType = tokenType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
