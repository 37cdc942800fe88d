/*
 * Subclasses FileProvider with no changes, so all default FileProvider behaviour applies.
 */
package com.briretra.quickidphoto.provider;

import androidx.core.content.FileProvider;

public class AdFileProvider extends FileProvider {
    // 空实现，使用 FileProvider 的默认行为
}
