// Stand-in for SmartViewPager2Adapter (com.smart.adapter, JitPack): a pager item that names its fragment type.
package com.smart.adapter.interf;

public abstract class SmartFragmentTypeExEntity {
    public abstract int getFragmentType();
}
