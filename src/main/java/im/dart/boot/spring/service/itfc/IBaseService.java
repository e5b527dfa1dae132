/*
 * Restricts IService to BaseEntity types and adds no methods.
 */
package im.dart.boot.spring.service.itfc;

import im.dart.boot.spring.service.entity.BaseEntity;

import java.io.Serializable;

public interface IBaseService<ID extends Serializable, T extends BaseEntity> extends IService<ID, T> {

}
