/*
 * Gives entity services default CRUD and paging on top of a Spring-injected Spring Data
 * repository. Empty ids, fields or collections return false, null or nothing before the repository
 * is reached. Query-by-example paging turns each non-empty field of a probe object into a Criteria
 * predicate. Every paged result is mapped to PageData by PageUtils.convert.
 */
package im.dart.boot.spring.service.jpa.service;

import im.dart.boot.common.data.Base;
import im.dart.boot.common.util.Checker;
import im.dart.boot.common.util.Convert;
import im.dart.boot.common.util.ReflectUtils;
import im.dart.boot.spring.service.data.PageData;
import im.dart.boot.spring.service.data.ReqPageData;
import im.dart.boot.spring.service.itfc.IService;
import im.dart.boot.spring.service.jpa.dao.IDao;
import im.dart.boot.spring.service.jpa.util.PageUtils;

import jakarta.persistence.criteria.CriteriaBuilder;
import jakarta.persistence.criteria.CriteriaQuery;
import jakarta.persistence.criteria.Predicate;
import jakarta.persistence.criteria.Root;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.util.CollectionUtils;

/**
 * <p> service基类 实现 </p>
 *
 */
public abstract class IServiceImpl<ID extends Serializable, T extends Base, D extends IDao<ID, T>>
        implements IService<ID, T> {

    @Autowired
    protected D dao;

    /**
     * 目标类型
     */
    private Class<T> clazz = ReflectUtils.getGenericClass(this.getClass());

    @Override
    public boolean save(T data) {

        if (Checker.isEmpty(data)) {
            return false;
        }
        dao.save(data);
        return true;
    }

    @Override
    public Collection<T> save(Collection<T> data) {
        if (Checker.isEmpty(data)) {
            return null;
        }
        return dao.saveAll(data);
    }

    @Override
    public T update(T entity) {
        return dao.save(entity);
    }

    @Override
    public T updateField(ID id, String field, Object value) {
        if (Checker.isEmpty(id) || Checker.isEmpty(field)) {
            return null;
        }
        T data = findById(id);
        // The entity is saved only when the reflective set reports success. It is returned whether
        // or not it changed.
        boolean res = ReflectUtils.setFieldValue(data, field, value);
        if (res) {
            dao.save(data);
        }
        return data;
    }

    @Override
    public void deleteById(ID id) {
        if (Checker.isEmpty(id)) {
            return;
        }
        dao.deleteById(id);
    }

    @Override
    public void deleteByIds(Iterable<ID> ids) {
        if (Checker.isEmpty(ids)) {
            return;
        }
        dao.deleteAllById(ids);
    }

    @Override
    public boolean existsById(ID id) {
        if (Checker.isEmpty(id)) {
            return false;
        }
        return dao.existsById(id);
    }

    @Override
    public T findById(ID id) {
        // Only null is rejected here, unlike the Checker.isEmpty tests in the other id methods. A
        // missing row yields null rather than an Optional.
        if (id == null) {
            return null;
        }
        return dao.findById(id).orElse(null);
    }

    @Override
    public List<T> findByIds(Iterable<ID> ids) {
        if (Checker.isEmpty(ids)) {
            return null;
        }
        return dao.findAllById(ids);
    }

    @Override
    public List<T> findAll() {
        return dao.findAll();
    }

    @Override
    public long countAll() {
        return dao.count();
    }

    @Override
    public PageData<T> findByPage(int page, int size) {
        // Pages are zero-based, so page 2 with size 10 covers rows 20 to 29. PageRequest.of
        // rejects a negative page or a size below 1.
        Pageable pageable = PageRequest.of(page, size);
        return PageUtils.convert(dao.findAll(pageable));
    }

    @Override
    public PageData<T> findByPage(int page, int size, T param) {

        if (Checker.isEmpty(param)) {
            // An empty probe falls back to unfiltered paging.
            return findByPage(page, size);
        }

        Pageable pageable = PageRequest.of(page, size);
        Page<T> res = dao.findAll(new Specification<T>() {
            @Override
            public Predicate toPredicate(Root<T> root, CriteriaQuery<?> query, CriteriaBuilder criteriaBuilder) {

                // Fields come from the probe's runtime class. Each field name that holds a value
                // must also name an entity attribute, or root.get rejects it.
                List<Field> fields = ReflectUtils.fetchFields(param.getClass());
                if (CollectionUtils.isEmpty(fields)) {
                    return null;
                }
                List<Predicate> list = new ArrayList<>();
                for (Field field : fields) {
                    Object value = ReflectUtils.fetchValue(param, field);
                    if(Checker.isNotEmpty(value)) {
                        // Strings become a contains match, so a value "ab" produces LIKE '%ab%'.
                        // Any other non-empty value must match exactly, compared as the value's
                        // own class.
                        if(Checker.isStringType(value)) {
                            String val = Convert.toStr(value);
                            if(Checker.isNotEmpty(val)) {
                                list.add(criteriaBuilder.like(root.get(field.getName()).as(String.class), "%" + val + "%"));
                            }
                        } else {
                            list.add(criteriaBuilder.equal(root.get(field.getName()).as(value.getClass()), value));
                        }
                    }
                }
                // A null predicate places no restriction on the query, so a probe whose fields are
                // all empty pages through every row.
                if (Checker.isEmpty(list)) {
                    return null;
                }
                // All the collected predicates must hold together.
                return criteriaBuilder.and(list.toArray(new Predicate[list.size()]));
            }
        }, pageable);
        return PageUtils.convert(res);
    }

    @Override
    public PageData<T> findByPage(Pageable pageable) {
        return PageUtils.convert(dao.findAll(pageable));
    }

    @Override
    public PageData<T> findByPage(ReqPageData<T> req) {
        // Uses the page, size and probe carried by the request.
        return this.findByPage(req.getPage(), req.getSize(), req.getParam());
    }

}
