/*
 * Base for persisted entities, which records when an entity was first created both as epoch
 * milliseconds and as a yyyyMMdd day number. It can also merge another entity's non-empty field
 * values into itself. needInit reports a missing stamp, and init sets both stamps from one clock
 * read.
 */
package im.dart.boot.spring.service.entity;

import im.dart.boot.common.data.Base;
import im.dart.boot.common.util.Checker;
import im.dart.boot.common.util.ReflectUtils;

import jakarta.persistence.MappedSuperclass;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

/**
 * <p> 实体基类 </p>
 *
 */
@MappedSuperclass
public abstract class BaseEntity extends Base {

    /**
     * 创建时间, epoch milliseconds
     */
    private Long created;

    /**
     * 创建日期, yyyyMMdd
     */
    private Long createday;

    public abstract Serializable selfId();

    /**
     * Only created is checked, so a hand-set created keeps needInit false even while createday is
     * null.
     */
    public boolean needInit() {
        return created == null;
    }

    public void init() {
        created = System.currentTimeMillis();
        // The day is taken in the system time zone, so one instant can give a different createday
        // on hosts in other zones.
        LocalDate day = LocalDate.ofInstant(Instant.ofEpochMilli(created), ZoneId.systemDefault());
        // BASIC_ISO_DATE on a LocalDate gives eight digits, year then month then day, so the
        // parsed Long values sort by day.
        createday = Long.valueOf(day.format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    /**
     * Copies every non-empty field value of other onto this entity.
     */
    public void fuse(BaseEntity other) {
        // Fields are read from other's runtime class, inherited ones included, and set on this by
        // name. A name this lacks or a value that does not fit is skipped, because setFieldValue
        // then returns false.
        for (Field field : ReflectUtils.fetchFields(other.getClass())) {
            Object value = ReflectUtils.fetchValue(other, field);
            // null, empty strings and empty collections are not copied and so never clear a value
            // already held, but 0 and false are copied.
            if (Checker.isNotEmpty(value)) {
                ReflectUtils.setFieldValue(this, field.getName(), value);
            }
        }
    }

    public Long getCreated() {
        return created;
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public Long getCreateday() {
        return createday;
    }

    public void setCreateday(Long createday) {
        this.createday = createday;
    }

}
