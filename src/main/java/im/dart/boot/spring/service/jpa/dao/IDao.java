package im.dart.boot.spring.service.jpa.dao;

import im.dart.boot.common.data.Base;

import java.io.Serializable;

import org.springframework.data.jpa.repository.JpaRepository;
import org.springframework.data.jpa.repository.JpaSpecificationExecutor;
import org.springframework.data.repository.NoRepositoryBean;

/**
 * <p> 扩自基类dao </p>
 *
 */
@NoRepositoryBean
public interface IDao<ID extends Serializable, T extends Base> extends JpaRepository<T, ID>,
        JpaSpecificationExecutor<T> {

}
