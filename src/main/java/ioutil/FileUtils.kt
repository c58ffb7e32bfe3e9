/*
 * Copies a file, or creates a directory, and deletes a tree, reporting problems through exceptions
 * or a Boolean.
 */
package ioutil

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

fun File.copyTo(target: File, overwrite: Boolean = false, bufferSize: Int = DEFAULT_BUFFER_SIZE): File {
    if (!this.exists()) {
        throw NoSuchFileException(file = this, reason = "The source file doesn't exist.")
    }

    // With overwrite, the old target is deleted first; a non-empty directory cannot be deleted, so
    // it throws.
    if (target.exists()) {
        if (!overwrite)
            throw FileAlreadyExistsException(file = this, other = target, reason = "The destination file already exists.")
        else if (!target.delete())
            throw FileAlreadyExistsException(file = this, other = target, reason = "Tried to overwrite the destination, but failed to delete it.")
    }

    // A directory source yields only an empty target directory; its contents are not copied.
    if (this.isDirectory) {
        if (!target.mkdirs())
            throw FileSystemException(file = this, other = target, reason = "Failed to create target directory.")
    } else {
        target.parentFile?.mkdirs()
        FileInputStream(this).use { input ->
            FileOutputStream(target).use { output ->
                input.copyTo(output, bufferSize)
            }
        }
    }

    return target
}

public fun File.deleteRecursively(): Boolean {
    var res = true
    for (file in walkBottomUp()) {
        // Children come before their parent, so each directory is empty when its turn comes; once
        // res is false, it stays false.
        if ((!file.delete() && file.exists()) || !res)
            res = false
    }
    return res
}
