/*
 * A greenDAO session that owns the single DAO for DiagnosisPo records. The constructor copies the
 * shared config for DiagnosisPoDao, gives the copy an identity scope of the requested type, builds
 * the DAO on it and registers the DAO under DiagnosisPo.class, so the session's generic entity
 * calls for that class go to it.
 */
package com.dalveren.bke.lib.netdiagnosis.core.cache.database;

import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig diagnosisPoDaoConfig;

    private final DiagnosisPoDao diagnosisPoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own config and identity cache; the map must hold an entry
        // for DiagnosisPoDao, or get returns null and clone throws a NullPointerException.
        diagnosisPoDaoConfig = daoConfigMap.get(DiagnosisPoDao.class).clone();
        diagnosisPoDaoConfig.initIdentityScope(type);

        diagnosisPoDao = new DiagnosisPoDao(diagnosisPoDaoConfig, this);

        registerDao(DiagnosisPo.class, diagnosisPoDao);
    }

    public void clear() {
        // Empties the identity cache, so entities loaded after this are new instances read from
        // the database, not cached ones.
        diagnosisPoDaoConfig.clearIdentityScope();
    }

    public DiagnosisPoDao getDiagnosisPoDao() {
        return diagnosisPoDao;
    }

}
