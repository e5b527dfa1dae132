/*
 * Spring service for Item over ItemDao, adding nothing to IBaseServiceImpl.
 */
package im.dart.boot.example;

import im.dart.boot.spring.service.jpa.service.IBaseServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class ItemService extends IBaseServiceImpl<Long, Item, ItemDao> {

}
