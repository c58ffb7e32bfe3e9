/*
 * Lists help topics, with NONE meaning no topic; @Keep preserves the names under code shrinking.
 */
package com.normeno.app.epub.model.ui;

import androidx.annotation.Keep;

@Keep
public enum HelpType {
    NONE,
    QUOTA_EXCEEDED,
    BOOK_NOT_OPENING,
    BOOK_DETAIL_NOT_OPENING,
    TERMS_AND_CONDITIONS,
    PRIVACY_POLICY,
    REFUND_POLICY
}
