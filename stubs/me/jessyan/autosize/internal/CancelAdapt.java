// Stand-in for AndroidAutoSize (me.jessyan:autosize) CancelAdapt: marks an Activity whose size is not adapted.
package me.jessyan.autosize.internal;

public interface CancelAdapt {
}
