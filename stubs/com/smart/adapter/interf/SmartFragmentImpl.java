// Stand-in for SmartViewPager2Adapter (com.smart.adapter, JitPack): a pager fragment that is handed its item.
package com.smart.adapter.interf;

public interface SmartFragmentImpl<T> {
    void initSmartFragmentData(T bean);
}
