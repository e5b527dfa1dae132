package im.dart.boot.example;

import im.dart.boot.spring.service.entity.BaseEntity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

import java.io.Serializable;

/**
 * A second entity, so that the context holds two services.
 */
@Entity
public class Tag extends BaseEntity {

    @Id
    @GeneratedValue
    private Long id;

    private String label;

    @Override
    public Serializable selfId() {
        return id;
    }

}
