/*
 * Runs native SQL strings through the injected JPA EntityManager and reshapes the raw results.
 * findList returns each row as an Object array, and count reads a single scalar as a Long. findMap
 * reuses findList to turn the first two columns of every row into a string key/value map.
 */
package im.dart.boot.spring.service.jpa.dao;

import im.dart.boot.common.constant.DartCode;
import im.dart.boot.common.data.Base;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

@Component
public class EntityDao {

    @PersistenceContext
    private EntityManager entityManager;

    /**
     *
     * @param sql 请使用原生sql
     */
    public <T extends Base> List<T> find(String sql) {
        throw DartCode.NOT_IMPLEMENTED.exception();
    }

    public List<Object[]> findList(String sql) {
        return entityManager.createNativeQuery(sql).getResultList();
    }

    public Long count(String sql) {
        Object obj = entityManager.createNativeQuery(sql).getSingleResult();
        try {
            // The scalar goes through its string form, so any numeric type the driver returns
            // works (for example BigInteger 42 becomes "42" and then 42L). A null result becomes
            // "null", which fails to parse and ends in 0.
            return Long.valueOf(String.valueOf(obj));
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    public Map<String, String> findMap(String sql) {
        List<Object[]> list = findList(sql);
        Map<String, String> map = new HashMap<>();
        if (CollectionUtils.isEmpty(list)) {
            return map;
        }
        for (Object[] objs : list) {
            // Each row must have at least two columns. A later row with the same first-column
            // value replaces an earlier one, and SQL nulls become the string "null".
            map.put(String.valueOf(objs[0]), String.valueOf(objs[1]));
        }
        return map;
    }

}
