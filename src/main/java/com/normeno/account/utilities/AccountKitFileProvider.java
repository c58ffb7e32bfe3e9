/*
 * Declares a FileProvider subclass that adds no behavior of its own.
 */
package com.normeno.account.utilities;

import androidx.core.content.FileProvider;

public final class AccountKitFileProvider extends FileProvider {

}
