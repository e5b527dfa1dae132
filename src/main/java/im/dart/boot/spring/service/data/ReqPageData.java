/*
 * A page request for a service's findByPage, with a page index, a page size and a param object of
 * the row type. Page and size are boxed, so either may be null.
 */
package im.dart.boot.spring.service.data;

public class ReqPageData<T> {

    private Integer page;
    private Integer size;
    private T param;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public T getParam() {
        return param;
    }

    public void setParam(T param) {
        this.param = param;
    }

}
