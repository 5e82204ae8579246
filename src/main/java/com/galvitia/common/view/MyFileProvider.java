/*
 * Subclasses androidx FileProvider unchanged, giving a separate class that can be registered as
 * its own provider.
 */
package com.galvitia.common.view;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
