/* Stand-in for SmartRefreshLayout 1.x (not served here): a view shown below the content while pulling up. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Tells the footer whether all data is loaded. */
    void setNoMoreData(boolean noMoreData);
}
