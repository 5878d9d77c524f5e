/*
 * Paging callbacks: loadPage gets a page number, and loadNextPage gets the next page number.
 */
package com.nordaza.record.screen.core.list;

public interface PageLoadListener {

    void loadPage(int pageNo);

    void loadNextPage(int nextPageNo);

}
