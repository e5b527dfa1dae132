/*
 * Adds BaseEntity lifecycle handling to the generic JPA service. Before a save, any entity whose
 * needInit is true gets init called. update treats such entities as new; otherwise it loads the
 * stored row and applies the incoming one to it through fuse. Two extra counters query the shared
 * dao with Specifications on the createday and created columns.
 */
package im.dart.boot.spring.service.jpa.service;

import im.dart.boot.common.util.Checker;
import im.dart.boot.spring.service.entity.BaseEntity;
import im.dart.boot.spring.service.itfc.IBaseService;
import im.dart.boot.spring.service.jpa.dao.IDao;

import java.io.Serializable;
import java.util.Collection;

public abstract class IBaseServiceImpl<ID extends Serializable, T extends BaseEntity, D extends IDao<ID, T>> extends IServiceImpl<ID, T, D>
        implements IBaseService<ID, T> {

    @Override
    public boolean save(T data) {

        if (Checker.isEmpty(data)) {
            return false;
        }
        if (data.needInit()) {
            data.init();
        }
        dao.save(data);
        return true;
    }

    @Override
    public Collection<T> save(Collection<T> data) {
        if (Checker.isEmpty(data)) {
            return null;
        }
        // init runs on a parallel stream, so it must not rely on order or on shared mutable state.
        // The same collection is then passed to saveAll.
        data.parallelStream().filter(BaseEntity::needInit).forEach(d -> d.init());
        return dao.saveAll(data);
    }

    @Override
    public T update(T entity) {
        // An entity that still needs init is saved directly, with no lookup.
        if (entity.needInit()) {
            entity.init();
            return dao.save(entity);
        }
        T data = findById((ID) entity.selfId());
        if (data == null) {
            throw new NullPointerException("Entity can not found by :" + entity.selfId());
        }
        // The loaded entity, not the argument, is the one that is saved and returned after fuse.
        data.fuse(entity);
        return dao.save(data);
    }

    public long countDay(long day) {
        return dao.count((root, cq, cb) -> cb.equal(root.get("createday").as(Long.class), day));
    }

    public long count(long start, long end) {
        // The between predicate includes both ends, so start=10 and end=20 counts rows whose
        // created value is 10 or 20.
        return dao.count((root, cq, cb) -> cb.between(root.get("created").as(Long.class), start, end));
    }

}
