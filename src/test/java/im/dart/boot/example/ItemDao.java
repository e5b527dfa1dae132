/*
 * Data access for Item keyed by Long; it declares no methods itself.
 */
package im.dart.boot.example;

import im.dart.boot.spring.service.jpa.dao.IDao;

public interface ItemDao extends IDao<Long, Item> {

}
