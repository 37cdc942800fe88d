// Stand-in for androidx.databinding:viewbinding (no registry here serves it): the interface that every
// generated binding class implements.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
