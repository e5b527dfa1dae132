/*
 * One page of query results, with the rows, the total row count and the page index and size it was
 * read with.
 */
package im.dart.boot.spring.service.data;

import java.util.List;

public class PageData<T> {

    private List<T> list;
    /**
     * Counts every matching row, not just those in list: three rows read at page 1, size 2, give
     * one row in list and a total of 3.
     */
    private long total;
    private int page;
    private int size;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

}
