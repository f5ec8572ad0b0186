package com.mirevik.oa.dao;

import com.mirevik.oa.searchrecord.SearchRecordModel;
import com.mirevik.oa.v2.activityui.callrecorder.model.CallRecordModel;
import com.mirevik.oa.v2.lunxun.LunxunMessageBean;
import com.mirevik.oa.v2.record.model.UserDataModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchRecordModelDaoConfig;
    private final DaoConfig callRecordModelDaoConfig;
    private final DaoConfig lunxunMessageBeanDaoConfig;
    private final DaoConfig userDataModelDaoConfig;

    private final SearchRecordModelDao searchRecordModelDao;
    private final CallRecordModelDao callRecordModelDao;
    private final LunxunMessageBeanDao lunxunMessageBeanDao;
    private final UserDataModelDao userDataModelDao;

    /**
     * daoConfigMap must hold a config for all four DAO classes. A missing entry makes get return
     * null, and the clone call then throws.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Each session clones the shared config so that the identity scope set up next belongs to
        // this session alone. clear() therefore empties only these clones.
        searchRecordModelDaoConfig = daoConfigMap.get(SearchRecordModelDao.class).clone();
        searchRecordModelDaoConfig.initIdentityScope(type);

        callRecordModelDaoConfig = daoConfigMap.get(CallRecordModelDao.class).clone();
        callRecordModelDaoConfig.initIdentityScope(type);

        lunxunMessageBeanDaoConfig = daoConfigMap.get(LunxunMessageBeanDao.class).clone();
        lunxunMessageBeanDaoConfig.initIdentityScope(type);

        userDataModelDaoConfig = daoConfigMap.get(UserDataModelDao.class).clone();
        userDataModelDaoConfig.initIdentityScope(type);

        // The DAOs are built after all configs have their identity scope, because each DAO takes
        // its config as it is at construction.
        searchRecordModelDao = new SearchRecordModelDao(searchRecordModelDaoConfig, this);
        callRecordModelDao = new CallRecordModelDao(callRecordModelDaoConfig, this);
        lunxunMessageBeanDao = new LunxunMessageBeanDao(lunxunMessageBeanDaoConfig, this);
        userDataModelDao = new UserDataModelDao(userDataModelDaoConfig, this);

        // This maps each entity class to its DAO so that session-level insert, load and delete
        // calls reach the right table.
        registerDao(SearchRecordModel.class, searchRecordModelDao);
        registerDao(CallRecordModel.class, callRecordModelDao);
        registerDao(LunxunMessageBean.class, lunxunMessageBeanDao);
        registerDao(UserDataModel.class, userDataModelDao);
    }

    /**
     * This empties the in-memory entity caches only; database rows are untouched. Later loads
     * build new entity objects instead of returning cached ones.
     */
    public void clear() {
        searchRecordModelDaoConfig.clearIdentityScope();
        callRecordModelDaoConfig.clearIdentityScope();
        lunxunMessageBeanDaoConfig.clearIdentityScope();
        userDataModelDaoConfig.clearIdentityScope();
    }

    public SearchRecordModelDao getSearchRecordModelDao() {
        return searchRecordModelDao;
    }

    public CallRecordModelDao getCallRecordModelDao() {
        return callRecordModelDao;
    }

    public LunxunMessageBeanDao getLunxunMessageBeanDao() {
        return lunxunMessageBeanDao;
    }

    public UserDataModelDao getUserDataModelDao() {
        return userDataModelDao;
    }

}
