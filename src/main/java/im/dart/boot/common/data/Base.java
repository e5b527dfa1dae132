package im.dart.boot.common.data;

import java.io.Serializable;

/**
 * <p> 数据对象基类 </p>
 *
 */
public abstract class Base implements Serializable {

}
