/*
 * Declares the save, update, delete, lookup, count and paging operations that a service offers
 * over one data type keyed by a Serializable id. The four findByPage overloads take the page in
 * different forms: page and size as numbers, the same with a filter object of the row type, a
 * Spring Data Pageable, or a ReqPageData bundle.
 */
package im.dart.boot.spring.service.itfc;

import im.dart.boot.common.data.Base;
import im.dart.boot.spring.service.data.PageData;
import im.dart.boot.spring.service.data.ReqPageData;

import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import org.springframework.data.domain.Pageable;

/**
 * <p> service基类 </p>
 *
 */
public interface IService<ID extends Serializable, T extends Base> {

    boolean save(T data);

    Collection<T> save(Collection<T> data);

    T update(T entity);

    T updateField(ID id, String field, Object value);

    void deleteById(ID id);

    void deleteByIds(Iterable<ID> ids);

    boolean existsById(ID id);

    T findById(ID id);

    List<T> findByIds(Iterable<ID> ids);

    List<T> findAll();

    long countAll();

    PageData<T> findByPage(int page, int size);

    PageData<T> findByPage(int page, int size, T param);

    PageData<T> findByPage(Pageable pageable);

    PageData<T> findByPage(ReqPageData<T> req);

}
