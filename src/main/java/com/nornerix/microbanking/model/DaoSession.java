/*
 * Gives one database session its own copy of each of the three DAO configurations, with the
 * identity scope the caller picks, and builds the AccountDetail, Branch and TokenResponse DAOs on
 * those copies. DaoMaster.newSession passes in its shared config map, and cloning each entry lets
 * every session have its own identity scope. registerDao lets the base session send entity-level
 * calls to the right DAO by entity class.
 */
package com.nornerix.microbanking.model;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

// In greenDAO's generated form (there is no greenDAO Gradle plugin in this build).
/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies of the master's configurations, and each carries the identity
     * scope this session was opened with.
     */
    private final DaoConfig accountDetailDaoConfig;
    private final DaoConfig branchDaoConfig;
    private final DaoConfig tokenResponseDaoConfig;

    private final AccountDetailDao accountDetailDao;
    private final BranchDao branchDao;
    private final TokenResponseDao tokenResponseDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must have an entry for each of the three DAO classes, as DaoMaster's constructor
        // registers them; a missing one makes get return null and this line throw
        // NullPointerException.
        accountDetailDaoConfig = daoConfigMap.get(AccountDetailDao.class).clone();
        accountDetailDaoConfig.initIdentityScope(type);

        branchDaoConfig = daoConfigMap.get(BranchDao.class).clone();
        branchDaoConfig.initIdentityScope(type);

        tokenResponseDaoConfig = daoConfigMap.get(TokenResponseDao.class).clone();
        tokenResponseDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have an identity scope, because each DAO
        // takes its scope from its config.
        accountDetailDao = new AccountDetailDao(accountDetailDaoConfig, this);
        branchDao = new BranchDao(branchDaoConfig, this);
        tokenResponseDao = new TokenResponseDao(tokenResponseDaoConfig, this);

        registerDao(AccountDetail.class, accountDetailDao);
        registerDao(Branch.class, branchDao);
        registerDao(TokenResponse.class, tokenResponseDao);
    }

    public AccountDetailDao getAccountDetailDao() {
        return accountDetailDao;
    }

    public BranchDao getBranchDao() {
        return branchDao;
    }

    public TokenResponseDao getTokenResponseDao() {
        return tokenResponseDao;
    }
}
