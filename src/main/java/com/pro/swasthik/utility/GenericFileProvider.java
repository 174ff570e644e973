/*
 * FileProvider subclass that adds no behaviour; all logic is inherited.
 */
package com.pro.swasthik.utility;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
