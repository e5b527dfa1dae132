/*
 * JPA entity for the example, a row with a generated Long id, a name and an amount on top of
 * BaseEntity's creation stamps. selfId exposes the id.
 */
package im.dart.boot.example;

import im.dart.boot.spring.service.entity.BaseEntity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.Id;

import java.io.Serializable;

@Entity
public class Item extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Stays null until a generated value is assigned on save, and the tests then read it back from
     * the saved object.
     */
    @Id
    @GeneratedValue
    private Long id;

    private String name;

    private Integer amount;

    @Override
    public Serializable selfId() {
        return id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

}
