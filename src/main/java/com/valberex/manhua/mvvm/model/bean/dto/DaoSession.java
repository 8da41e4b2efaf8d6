/*
 * Session object that DaoMaster.newSession builds, bound to that master's database through
 * AbstractDaoSession.
 */
package com.valberex.manhua.mvvm.model.bean.dto;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/** greenDAO's session over DaoMaster's schema, which has no entities and so no DAOs. */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);
    }

    public void clear() {
    }
}
