/*
 * Copies a Spring Data Page's content, total element count, zero-based page number and page size
 * into a new PageData. A page that Checker.isEmpty reports as empty yields null instead.
 */
package im.dart.boot.spring.service.jpa.util;

import im.dart.boot.common.util.Checker;
import im.dart.boot.spring.service.data.PageData;

import org.springframework.data.domain.Page;

public class PageUtils {

    /**
     * JPA 原生data 转自定义
     */
    public static <T> PageData<T> convert(Page<T> page) {
        if (Checker.isEmpty(page)) {
            return null;
        }
        PageData<T> data = new PageData<>();
        data.setList(page.getContent());
        data.setTotal(page.getTotalElements());
        data.setPage(page.getNumber());
        data.setSize(page.getSize());
        return data;
    }

}
