/*
 * Runs a block-based story editor: a column of text blocks (paragraph, header, quote, bullet) and
 * divider blocks sits above a formatting toolbar. editorDataList and the children of
 * editorContainer are kept in step, so entry i in the list describes child i. Each
 * StoryEditorEditText also stores that position through setIndexInEditorView, so every insert or
 * removal has to update both and then call reindexEditTexts. initDataAndCallBacks loads the blocks
 * from a JSON document and installs the TextEditListener that the edit texts call on new lines,
 * deletions, text changes and focus. Edits are turned into HTML by saveTextAt, buildBlocksJson and
 * prepareFullData serialize the list back, and the hasChanged methods compare that output with
 * JSON captured at load or publish time.
 */
package com.normeno.app.epub.ui

import app.analytics.AnalyticsManager
import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.gson.Gson
import com.dalralia.reader.model.CustomFont
import com.normeno.app.epub.model.ui.EditorNormalTextData
import com.normeno.app.epub.model.ui.EditorNormalTextModel
import com.normeno.app.epub.util.AppUtils
import app.dialog.BookUtils
import app.dialog.DialogHelper
import com.google.gson.JsonArray
import logging.Logger
import org.apache.commons.text.StringEscapeUtils
import normeno.boitoi.R
import ui.TextEditListener
import ui.DialogActionClickListener
import java.net.URLDecoder
import org.json.JSONException
import org.json.JSONObject

/**
 * The view is its own click listener for every toolbar button, and onClick picks the action by
 * comparing the clicked view's id with each button's id.
 */
class CustomStoryEditorView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), View.OnClickListener {

    /**
     * Set once in init from the constructor argument and used for resources, assets, colours and
     * dialogs throughout the class.
     */
    private var context: Context
    private var layoutInflater: LayoutInflater
    private lateinit var editorContainer: LinearLayout
    private var storyEditorCallBack: TextEditListener? = null
    /**
     * Position of the block the toolbar acts on, used as an index into both editorDataList and
     * editorContainer; it stays -1 until a block is added or focused.
     */
    private var focusedIndex = -1
    /**
     * The three flags describe the type of the focused block, and updateStateForType and
     * applyBlockFormat leave at most one of them true; they decide which way a toolbar toggle goes
     * and what a new line creates.
     */
    private var isHeading: Boolean = false
    private var isQuote: Boolean = false
    private var isBullet: Boolean = false
    /**
     * Typed as Any, so every reader checks for EditorNormalTextModel and skips other entries; the
     * list must have the same length as editorContainer's children.
     */
    private var editorDataList = mutableListOf<Any>()
    /**
     * Codes passed to applyBlockFormat by onClick; applyBlockFormat also accepts 0, which forces a
     * plain paragraph.
     */
    private val headingType: Int = 1
    private val quoteType: Int = 2
    private val bulletType: Int = 3
    /**
     * JSON of the blocks as loaded, captured by initDataAndCallBacks and compared against the
     * latest build in hasChangedAnyData.
     */
    private var originalBlocksJson: String? = null
    /**
     * Last result of buildBlocksJson, cached so hasChangedAnyData only builds when nothing has
     * been built yet.
     */
    private var currentBlocksJson: String? = null
    /**
     * Blocks JSON of the published chapter, set by setEditorDataWhenPublishedChapterUpdating;
     * while it is null, hasChangedAnyDataAfterPublishedChapterUpdate reports no change.
     */
    private var publishedBlocksJson: String? = null
    /**
     * Reset and refilled on every buildBlocksJson call.
     */
    private var wordCount: Int = 0
    private lateinit var buttonsView: View
    private var headingButton: FontText? = null
    private var quoteButton: FontText? = null
    private var boldButton: FontText? = null
    private var italicButton: FontText? = null
    private var underlineButton: FontText? = null
    private var strikeThroughButton: FontText? = null
    private var bulletListButton: FontText? = null
    private var insertLinkButton: FontText? = null
    private var lineDividerButton: FontText? = null

    companion object {
        /**
         * Icon font for the heading button's glyph, loaded from assets again on each toolbar state
         * change.
         */
        private val iconFontPath = CustomFont.CUSTOM_FONT_FOLDER + "/icomoon.ttf"

        /**
         * Closing the insert-link dialog without adding a link gives the focus back to the block
         * that had it.
         */
        @JvmStatic
        fun handleDialogClick(dialog: Dialog, editorView: CustomStoryEditorView, v: View) {
            dialog.dismiss()
            // setFocusOnView searches forward from focusedIndex for the first paragraph, quote or
            // bullet block, so a header at that position is passed over.
            editorView.setFocusOnView(editorView.focusedIndex)
        }

        /**
         * The insert-link dialog's add button (DialogActionClickListener): the link text is
         * inserted at the cursor saved before the dialog opened, and the span covers exactly that
         * text. For example, a 10-character link inserted at 5 spans 5 to 15.
         */
        @JvmStatic
        fun handleDialogAction(dialog: Dialog, editText: StoryEditorEditText, linkEditText: EditText, cursorPositionInText: Int, editorView: CustomStoryEditorView, v: View) {
            dialog.dismiss()
            if (editText.text != null && linkEditText.text != null) {
                // Trimming with it <= ' ' strips leading and trailing spaces and control
                // characters from the entered link.
                val link = linkEditText.text.toString().trim { it <= ' ' }
                // selectionStart is -1 when the edit text had no cursor; in that case the dialog
                // still closes but nothing is inserted.
                if (cursorPositionInText >= 0) {
                    editText.text!!.insert(cursorPositionInText, link)
                    editText.link(link, cursorPositionInText, link.length + cursorPositionInText)
                    // Refocuses the exact block by index instead of searching, so a header block
                    // keeps the focus after a link is added.
                    editorView.setFocusOnAFixedView(editorView.focusedIndex)
                }
            }
        }
    }

    /**
     * Builds the layout: the toolbar is pinned to the bottom and the editor root fills the space
     * between the top of this view and the top of the toolbar.
     */
    init {
        this.context = context
        layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Inflated without attaching so that addView controls the order and layout params.
        buttonsView = layoutInflater.inflate(R.layout.story_editor_buttons_layout, this, false)
        addView(buttonsView)

        val editorRoot: View =
            layoutInflater.inflate(R.layout.root_view_for_story_editor_data, this, false)
        // A height of 0 leaves the height to the top and bottom constraints applied below.
        addView(editorRoot, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0))
        val set = ConstraintSet()
        // Cloned after both children are added, so the set includes them and the connections below
        // refer to their ids.
        set.clone(this)
        set.connect(editorRoot.id, ConstraintSet.TOP, id, ConstraintSet.TOP, 0)
        set.connect(editorRoot.id, ConstraintSet.BOTTOM, buttonsView.id, ConstraintSet.TOP, 0)
        set.connect(buttonsView.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, 0)
        set.applyTo(this)
        // Blocks live inside viewRootForEditor, and every child index in this class refers to that
        // container.
        editorContainer = editorRoot.findViewById(R.id.viewRootForEditor)

        headingButton = buttonsView.findViewById(R.id.storyEditorButtonHeading)
        quoteButton = buttonsView.findViewById(R.id.storyEditorButtonQuote)
        boldButton = buttonsView.findViewById(R.id.storyEditorButtonBold)
        italicButton = buttonsView.findViewById(R.id.storyEditorButtonItalic)
        underlineButton = buttonsView.findViewById(R.id.storyEditorButtonUnderLine)
        strikeThroughButton = buttonsView.findViewById(R.id.storyEditorButtonStrikeThrough)
        bulletListButton = buttonsView.findViewById(R.id.storyEditorButtonBulletList)
        insertLinkButton = buttonsView.findViewById(R.id.storyEditorButtonInsertLink)
        lineDividerButton = buttonsView.findViewById(R.id.storyEditorButtonLineDivider)

        // All nine toolbar buttons share this view's onClick.
        headingButton?.setOnClickListener(this)
        quoteButton?.setOnClickListener(this)
        boldButton?.setOnClickListener(this)
        italicButton?.setOnClickListener(this)
        underlineButton?.setOnClickListener(this)
        strikeThroughButton?.setOnClickListener(this)
        bulletListButton?.setOnClickListener(this)
        insertLinkButton?.setOnClickListener(this)
        lineDividerButton?.setOnClickListener(this)

    }

    /**
     * Expects the child at index to contain a storyEditorEditText, so it must not be called for a
     * divider position; it does not change focusedIndex, which callers set themselves before
     * calling.
     */
    private fun setFocusOnAFixedView(index: Int) {
        val editText: StoryEditorEditText = editorContainer.getChildAt(index).findViewById(R.id.storyEditorEditText)
        editText.isEnabled = true
        editText.requestFocus()
        // Repaints the toolbar and sets the type flags from the block's model.
        updateStateForType(index)
    }

    /**
     * Scans forward from startIndex and focuses the first paragraph, quote or bullet block,
     * skipping headers and dividers; if none is found, focus and focusedIndex stay as they were.
     * For example, with blocks [divider, header, paragraph] and startIndex 0, index 2 gets focus.
     */
    private fun setFocusOnView(startIndex: Int) {
        for (i in startIndex until editorContainer.childCount) {
            val dataModel = editorDataList[i]
            if (dataModel is EditorNormalTextModel) {
                if (dataModel.type == "paragraph" || dataModel.type == "quote" || dataModel.type == "bullet") {
                    val editText: StoryEditorEditText = editorContainer.getChildAt(i).findViewById(R.id.storyEditorEditText)
                    editText.isEnabled = true
                    editText.requestFocus()
                    focusedIndex = i
                    updateStateForType(startIndex)
                    return
                }
            }
        }
    }

    /**
     * Scans backward from the given index and, unlike the forward scan, also accepts headers. For
     * example, with blocks [paragraph, divider] and start 1, index 0 gets focus.
     */
    private fun setFocusOnViewReverse(startOneLessIndex: Int) {
        for (i in startOneLessIndex downTo 0) {
            val dataModel = editorDataList[i]
            if (dataModel is EditorNormalTextModel) {
                if (dataModel.type == "paragraph" || dataModel.type == "quote"|| dataModel.type == "header" || dataModel.type == "bullet") {
                    val editText: StoryEditorEditText = editorContainer.getChildAt(i).findViewById(R.id.storyEditorEditText)
                    editText.isEnabled = true
                    editText.requestFocus()
                    focusedIndex = i
                    updateStateForType(startOneLessIndex)
                    return
                }
            }
        }
    }

    /**
     * Only enables and focuses the edit text; focusedIndex and the toolbar are left for the
     * caller, as applyBlockFormat does.
     */
    private fun setOnlyFocusOnView(editText: StoryEditorEditText) {
        editText.isEnabled = true
        editText.requestFocus()
    }

    /**
     * Inserts a paragraph at index: the model is inserted first so saveTextAt can store non-empty
     * text on it, then the view is inserted at the same position and focused, with the cursor at
     * the end or the start. For example, inserting at 2 among 4 blocks moves the old blocks 2 and
     * 3 to 3 and 4, and reindexEditTexts updates their stored positions.
     */
    fun addParagraph(index: Int, textToBeInserted: Editable, cursorAtEnd: Boolean) {
        val newData = EditorNormalTextModel("paragraph", EditorNormalTextData(""))
        editorDataList.add(index, newData)

        val textLength = textToBeInserted.length
        // saveTextAt writes to the model at index, so the new model must already be in the list
        // here.
        if (textLength > 0) saveTextAt(index, textToBeInserted)
        val child: View = layoutInflater.inflate(R.layout.story_editor_text_view, editorContainer, false)
        val editText: StoryEditorEditText = child.findViewById(R.id.storyEditorEditText)
        editText.setStoryEditorCallBack(storyEditorCallBack)
        focusedIndex = index
        editText.setIndexInEditorView(focusedIndex)
        editText.setText(textToBeInserted)
        editorContainer.addView(child, focusedIndex)
        // setFocusOnAFixedView also repaints the toolbar from the new model, which is a paragraph.
        setFocusOnAFixedView(focusedIndex)
        if (cursorAtEnd) editText.setSelection(textLength)
        else editText.setSelection(0)
        // Edit texts after the new one still hold their old positions until this runs.
        reindexEditTexts(focusedIndex)
    }

    /**
     * Finds the first block that has model text and a non-blank edit text, and uses the view's
     * plain text, not the stored HTML. Titles over 200 characters are cut to 197 plus "...", so a
     * 250-character text becomes exactly 200 characters. An empty list or all-blank blocks give
     * the untitled_chapter string.
     */
    fun extractTitleFromContent(): String {
        val totalCount = editorDataList.size
        if (totalCount == 0) {
            return context.resources.getString(R.string.untitled_chapter)
        }
        for (i in 0 until totalCount) {
            val dataModel = editorDataList[i]
            if (dataModel is EditorNormalTextModel) {
                if (dataModel.data != null && dataModel.data?.text != null) {
                    val editText: AppCompatEditText? = editorContainer.getChildAt(i).findViewById<StoryEditorEditText>(
                        R.id.storyEditorEditText
                    )
                    // The null check on the looked-up edit text skips children that have none.
                    if (editText != null && editText.text != null) {
                        var title = editText.text.toString().trim { it <= ' ' }
                        if (title != "") {
                            if (title.length > 200) {
                                title = title.substring(0, 197) + "..."
                            }
                            val finalTitle = title
                            return finalTitle
                        }
                    }
                }
            }
        }
        return context.resources.getString(R.string.untitled_chapter)
    }

    /**
     * Adds only the view, with no model; it is used while loading, where the model is already in
     * the list and views are added in list order. It also moves focusedIndex to index, which the
     * loading loop relies on afterwards.
     */
    fun addTextViewAt(index: Int, textToBeInserted: Editable) {
        val child: View = layoutInflater.inflate(R.layout.story_editor_text_view, editorContainer, false)
        val editText: StoryEditorEditText = child.findViewById(R.id.storyEditorEditText)
        editText.setStoryEditorCallBack(storyEditorCallBack)
        focusedIndex = index
        editText.setIndexInEditorView(focusedIndex)
        editText.setText(textToBeInserted)
        editText.setSelection(textToBeInserted.length)
        editorContainer.addView(child, focusedIndex)
    }

    /**
     * Serializes every EditorNormalTextModel into a JSON array and caches the result in
     * currentBlocksJson. An empty list returns "" rather than "[]" and leaves the cache untouched.
     * Each text is HTML-unescaped, then URL-decoded, and written back into the model, so the list
     * itself changes; for example "a &amp; b" becomes "a & b", and "+" becomes a space.
     */
    fun buildBlocksJson(): String {
        wordCount = 0
        val jsonHelper = JsonArray()
        if (editorDataList.isEmpty()) {
            return ""
        }
        var unescapedString: String?
        for (dataModel in editorDataList) {
            if (dataModel is EditorNormalTextModel) {
                if (dataModel.data != null && dataModel.data?.text != null) {
                    unescapedString = StringEscapeUtils.unescapeHtml4(dataModel.data?.text)
                    try {
                        // URLDecoder throws on malformed percent sequences, as in "50%"; the empty
                        // catch then keeps the HTML-unescaped text.
                        unescapedString = URLDecoder.decode(unescapedString, "UTF-8")
                    } catch (e: Exception) {
                    }

                    if (unescapedString != null) {
                        dataModel.data?.text = unescapedString
                        // Counting continues only while the total is at or below 200, so it can
                        // overshoot and then stops. For example, 150 words plus a 120-word block
                        // gives 270, and later blocks are not counted.
                        if (wordCount <= 200) {
                            wordCount += AppUtils.countWordsUsingSplit(unescapedString)
                            Logger.i("wordCount: %s", wordCount)
                        }
                    }
                }
                // Every model is added, including those whose data or text is null; only the text
                // clean-up is skipped for them.
                jsonHelper.add(Gson().toJsonTree(dataModel))
            }
        }
        currentBlocksJson = jsonHelper.toString()
        return currentBlocksJson as String
    }

    fun getEditorDataWhenPublishedChapterUpdating(): String? {
        return publishedBlocksJson
    }

    /**
     * Toggles the focused block between the requested type and paragraph, or forces paragraph for
     * 0. The block's view is replaced: its text and cursor are read, the view is removed, the text
     * is saved as HTML on the model, a layout for the new type is inflated, the HTML is parsed
     * back into it and the cursor is restored. The flags for the other types are cleared. Expects
     * focusedIndex to point at a child with an edit text.
     */
    fun applyBlockFormat(type: Int) {
        val currentDataModel = editorDataList[focusedIndex]
        if (currentDataModel is EditorNormalTextModel) {
            if (currentDataModel.type != null) {
                if (type == headingType) {
                    // The flag still holds the type before the toggle, so pressing heading on a
                    // header turns it back into a paragraph.
                    currentDataModel.type = if (isHeading) "paragraph" else "header"
                    editorDataList[focusedIndex] = currentDataModel
                    isHeading = !isHeading
                    isQuote = false
                    isBullet = false

                    val editText: StoryEditorEditText = editorContainer!!.getChildAt(focusedIndex).findViewById(R.id.storyEditorEditText)
                    val editableText = editText.text
                    val selectionStart: Int = editText.selectionStart
                    // saveTextAt touches only the list, so removing the view first does not affect
                    // what is saved.
                    editorContainer!!.removeViewAt(focusedIndex)
                    // Null when the edit text had no editable or its HTML had no tags, as with
                    // empty text; the else branch then resets the model to empty text.
                    val htmlContent = saveTextAt(focusedIndex, editableText)
                    // Headers reuse the paragraph layout; their look comes from toggleHeading on
                    // the new edit text.
                    val newView: View = layoutInflater.inflate(R.layout.story_editor_text_view, editorContainer, false)
                    val newEditText: StoryEditorEditText = newView.findViewById(R.id.storyEditorEditText)
                    newEditText.setStoryEditorCallBack(storyEditorCallBack)
                    newEditText.setIndexInEditorView(focusedIndex)
                    if (htmlContent != null) {
                        // Parsing the saved HTML carries inline spans such as bold and links over
                        // to the new view.
                        newEditText.setText(HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        if (newEditText.text != null && selectionStart >= 0) {
                            newEditText.setSelection(selectionStart)
                        }
                    } else {
                        newEditText.setText("")
                        newEditText.setSelection(0)
                        currentDataModel.data = EditorNormalTextData("")
                        editorDataList[focusedIndex] = currentDataModel
                    }
                    editorContainer!!.addView(newView, focusedIndex)

                    setOnlyFocusOnView(newEditText)
                    if (isHeading) {
                        setHeadingButtonState()
                    } else {
                        setParagraphButtonState()
                    }
                    // Applied after the text and focus are set, with the flag already flipped to
                    // the new state.
                    newEditText.toggleHeading(isHeading)
                } else if (type == quoteType) {
                    currentDataModel.type = if (isQuote) "paragraph" else "quote"
                    editorDataList[focusedIndex] = currentDataModel
                    isHeading = false
                    isBullet = false
                    isQuote = !isQuote

                    val editText: StoryEditorEditText = editorContainer.getChildAt(focusedIndex).findViewById(R.id.storyEditorEditText)
                    val editableText = editText.text
                    val selectionStart: Int = editText.selectionStart
                    editorContainer.removeViewAt(focusedIndex)
                    val htmlContent = saveTextAt(focusedIndex, editableText)
                    // Quote blocks get their own layout here, without the colour, size, font and
                    // padding changes applied when quotes are loaded or followed by a new line.
                    val newView: View = if (isQuote) {
                        layoutInflater.inflate(R.layout.quote_story_editor_layout, editorContainer, false)
                    } else {
                        layoutInflater.inflate(R.layout.story_editor_text_view, editorContainer, false)
                    }
                    val newEditText: StoryEditorEditText = newView.findViewById(R.id.storyEditorEditText)
                    newEditText.setStoryEditorCallBack(storyEditorCallBack)
                    newEditText.setIndexInEditorView(focusedIndex)
                    if (htmlContent != null) {
                        newEditText.setText(HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        if (newEditText.text != null && selectionStart >= 0) {
                            newEditText.setSelection(selectionStart)
                        }
                    } else {
                        newEditText.setText("")
                        newEditText.setSelection(0)
                        currentDataModel.data = EditorNormalTextData("")
                        editorDataList[focusedIndex] = currentDataModel
                    }
                    editorContainer.addView(newView, focusedIndex)

                    setOnlyFocusOnView(newEditText)
                    if (isQuote) {
                        setQuoteButtonState()
                    } else {
                        setParagraphButtonState()
                    }
                } else if (type == bulletType) {
                    currentDataModel.type = if (isBullet) "paragraph" else "bullet"
                    editorDataList[focusedIndex] = currentDataModel
                    isHeading = false
                    isQuote = false
                    isBullet = !isBullet

                    val editText: StoryEditorEditText = editorContainer.getChildAt(focusedIndex).findViewById(R.id.storyEditorEditText)
                    val editableText = editText.text
                    val selectionStart: Int = editText.selectionStart
                    editorContainer.removeViewAt(focusedIndex)
                    val htmlContent = saveTextAt(focusedIndex, editableText)
                    // Bullet blocks use the bullet item layout; turning one back into a paragraph
                    // returns to the plain text layout.
                    val newView: View = if (isBullet) {
                        layoutInflater.inflate(R.layout.story_editor_bullet_item, editorContainer, false)
                    } else {
                        layoutInflater.inflate(R.layout.story_editor_text_view, editorContainer, false)
                    }
                    val newEditText: StoryEditorEditText = newView.findViewById(R.id.storyEditorEditText)
                    newEditText.setStoryEditorCallBack(storyEditorCallBack)
                    newEditText.setIndexInEditorView(focusedIndex)
                    if (htmlContent != null) {
                        newEditText.setText(HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        if (newEditText.text != null && selectionStart >= 0) {
                            newEditText.setSelection(selectionStart)
                        }
                    } else {
                        newEditText.setText("")
                        newEditText.setSelection(0)
                        currentDataModel.data = EditorNormalTextData("")
                        editorDataList[focusedIndex] = currentDataModel
                    }
                    editorContainer.addView(newView, focusedIndex)

                    setOnlyFocusOnView(newEditText)
                    if (isBullet) {
                        setBulletButtonState()
                    } else {
                        setParagraphButtonState()
                    }
                } else if (type == 0) {
                    // Ignores the flags and always ends as a paragraph with all three flags
                    // cleared.
                    currentDataModel.type = "paragraph"
                    editorDataList[focusedIndex] = currentDataModel
                    isHeading = false
                    isQuote = false
                    isBullet = false

                    val editText: StoryEditorEditText = editorContainer.getChildAt(focusedIndex).findViewById(R.id.storyEditorEditText)
                    val editableText = editText.text
                    val selectionStart: Int = editText.selectionStart
                    editorContainer.removeViewAt(focusedIndex)
                    val htmlContent = saveTextAt(focusedIndex, editableText)
                    val newView: View = layoutInflater.inflate(R.layout.story_editor_text_view, editorContainer, false)
                    val newEditText: StoryEditorEditText = newView.findViewById(R.id.storyEditorEditText)
                    newEditText.setStoryEditorCallBack(storyEditorCallBack)
                    newEditText.setIndexInEditorView(focusedIndex)
                    if (htmlContent != null) {
                        newEditText.setText(HtmlCompat.fromHtml(htmlContent, HtmlCompat.FROM_HTML_MODE_LEGACY))
                        if (newEditText.text != null && selectionStart >= 0) {
                            newEditText.setSelection(selectionStart)
                        }
                    } else {
                        newEditText.setText("")
                        newEditText.setSelection(0)
                        currentDataModel.data = EditorNormalTextData("")
                        editorDataList[focusedIndex] = currentDataModel
                    }
                    editorContainer.addView(newView, focusedIndex)

                    setOnlyFocusOnView(newEditText)
                    setParagraphButtonState()
                }
            }
        }
    }

    /**
     * Compares the loaded JSON with the latest build; a null original counts as "". A build
     * happens only when none has happened yet, so later edits are seen only if buildBlocksJson ran
     * again after them. Two empty strings mean no change.
     */
    fun hasChangedAnyData(): Boolean {
        if (originalBlocksJson == null) {
            originalBlocksJson = ""
        }
        if (currentBlocksJson == null) {
            buildBlocksJson()
        }
        // Never null at this point, because of the assignment above.
        if (originalBlocksJson != null) {
            return if (originalBlocksJson == "" && currentBlocksJson == "") false
            else (originalBlocksJson != currentBlocksJson)
        }
        return false
    }

    /**
     * Unlike hasChangedAnyData, this always rebuilds, so the comparison reflects the current
     * edits.
     */
    fun hasChangedAnyDataAfterPublishedChapterUpdate(): Boolean {
        if (publishedBlocksJson == null) {
            return false
        } else {
            buildBlocksJson()
            return if (publishedBlocksJson == "" && currentBlocksJson == "") false
            else (publishedBlocksJson != currentBlocksJson)
        }
    }

    /**
     * Returns the "blocks" value of a full document as a string; null or empty input gives null,
     * and a missing key or invalid JSON throws JSONException, which also gives null. For example
     * {"blocks":"[...]"} returns the text inside the quotes, as stored by prepareFullData.
     */
    fun extractBlocksJson(fullDataJson: String?): String? {
        return if (fullDataJson != null && fullDataJson != "") {
            try {
                val jsonObject = JSONObject(fullDataJson)
                jsonObject.get("blocks").toString()
            } catch (e: JSONException) {
                e.printStackTrace()
                null
            }
        } else null
    }

    /**
     * The model list and the original JSON are set first, then the listener is created, then one
     * view per block is built, because every edit text is given storyEditorCallBack when it is
     * added. Without data, the original JSON is "" and a single empty paragraph is added.
     */
    fun initDataAndCallBacks(fullDataJson: String?) {
        if (fullDataJson != null && fullDataJson != "") {
            editorDataList = AppUtils.convertJsonStringToEditorData(fullDataJson)
            originalBlocksJson = extractBlocksJson(fullDataJson)
        } else {
            editorDataList = mutableListOf()
            originalBlocksJson = ""
        }
        storyEditorCallBack = object : TextEditListener {
            // Called when a new line is requested at index, with the text after the cursor in
            // textToBeInserted. Inside a quote, the previous block is restyled and a paragraph
            // follows; inside a bullet, another bullet is added; otherwise a paragraph is added.
            override fun addNewText(index: Int, textToBeInserted: Editable, cursorAtEnd: Boolean) {
                if (isQuote) {
                    // The block just above the new position, which holds the quote where the new
                    // line started.
                    val indexToRemove = index - 1
                    // Only the upper bound is checked; index is expected to be at least 1 here.
                    if (indexToRemove < editorContainer.childCount) {
                        val previousDataModel = editorDataList[indexToRemove]
                        if (previousDataModel is EditorNormalTextModel) {
                            if (previousDataModel.type != null && previousDataModel.type == "quote") {
                                val previousEditText: StoryEditorEditText = editorContainer.getChildAt(indexToRemove).
                                findViewById(R.id.storyEditorEditText)
                                // Matches the styling given to quote blocks when they are loaded,
                                // and hides the quote separator view.
                                previousEditText.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_grey_for_text))
                                val newSpSize = AppUtils.convertPixelToSp(resources.getDimension(R.dimen.story_editor_quote_text_size), context)
                                previousEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSpSize)
                                val newLeftPadding = AppUtils.convertPixelsToDp(resources.getDimension(R.dimen.story_editor_quote_left_padding), context).toInt()
                                previousEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSpSize)
                                previousEditText.setTypeface(Typeface.createFromAsset(context.assets,
                                    CustomFont.CUSTOM_FONT_FOLDER + "/bn/SolaimanLipi.ttf"), Typeface.NORMAL)
                                previousEditText.setPadding(newLeftPadding, 0, 0, 0)
                                val previousQuoteSeparatorView: View = editorContainer.getChildAt(indexToRemove).
                                findViewById(R.id.viewQuoteInStoryEditor)
                                previousQuoteSeparatorView.visibility = View.GONE
                            }
                        }
                    }
                } else if (isBullet) {
                    // A new line in a bullet always continues the list, even when the bullet is
                    // empty.
                    val newData = EditorNormalTextModel("bullet", EditorNormalTextData(""))
                    editorDataList.add(index, newData)

                    val textLength = textToBeInserted.length
                    if (textLength > 0) saveTextAt(index, textToBeInserted)
                    val child: View = layoutInflater.inflate(R.layout.story_editor_bullet_item,
                        editorContainer, false)
                    val editText: StoryEditorEditText = child.findViewById(R.id.storyEditorEditText)
                    editText.setStoryEditorCallBack(storyEditorCallBack)
                    focusedIndex = index
                    editText.setIndexInEditorView(focusedIndex)
                    editText.setText(textToBeInserted)
                    editorContainer.addView(child, focusedIndex)
                    setFocusOnAFixedView(focusedIndex)
                    // The cursor goes to the start of the new bullet whatever cursorAtEnd says.
                    editText.setSelection(0)
                    reindexEditTexts(focusedIndex)
                    return
                }
                // a new line after a quote or a plain text continues as a plain paragraph
                isHeading = false
                // isBullet is not reset because this path runs only when it is already false.
                isQuote = false
                setParagraphButtonState()
                addParagraph(index, textToBeInserted, cursorAtEnd)
            }

            override fun textChanged(index: Int, text: Editable) {
                // Keeps the model's HTML in step with every edit, so serialization reads the
                // models and not the views.
                saveTextAt(index, text)
            }

            // Called when text is deleted from the start of block index, with that block's
            // remaining text; block 0 has no block above it to merge into.
            override fun removeOldText(index: Int, textToBeAppended: Editable) {
                if (index == 0) {
                    // first edit text view
                    removeFirstEditTextViewIfNeeded()
                } else {
                    removeEditTextView(index, textToBeAppended)
                }
            }

            override fun focusChanged(index: Int) {
                // Storing the index first makes later toolbar actions act on the block that just
                // gained focus.
                focusedIndex = index
                setFocusOnAFixedView(index)

            }
        }

        if (editorDataList.size > 0) {
            // Counts the views added so far, and advances only when a known type adds a view.
            var index = 0
            for (dataModel in editorDataList) {
                if (dataModel is EditorNormalTextModel) {
                    // Missing text loads as an empty Spanned, so each block still gets a view.
                    val text: Spanned = if (dataModel.data != null && dataModel.data?.text != null) {
                        HtmlCompat.fromHtml(dataModel.data.text, HtmlCompat.FROM_HTML_MODE_LEGACY)
                    } else {
                        HtmlCompat.fromHtml("", HtmlCompat.FROM_HTML_MODE_LEGACY)
                    }
                    if (dataModel.type != null) {
                        when (dataModel.type) {
                            "header" -> {
                                addTextViewAt(index, text as Editable)
                                // The header view is created like a paragraph and then switched to
                                // heading style.
                                editorContainer.getChildAt(index).findViewById<StoryEditorEditText>(R.id.storyEditorEditText).toggleHeading(true)
                                index = index + 1
                            }
                            "paragraph" -> {
                                addTextViewAt(index, text as Editable)
                                index = index + 1
                            }
                            "quote" -> {
                                // Quotes are built inline because addTextViewAt always uses the
                                // plain text layout.
                                val child: View = layoutInflater.inflate(R.layout.quote_story_editor_layout, editorContainer, false)
                                val editText: StoryEditorEditText = child.findViewById(R.id.storyEditorEditText)
                                editText.setStoryEditorCallBack(storyEditorCallBack)
                                focusedIndex = index
                                editText.setIndexInEditorView(focusedIndex)
                                editText.setText(text as Editable)
                                editText.setSelection(text.length)
                                editorContainer.addView(child, focusedIndex)

                                editText.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_grey_for_text))
                                val newSpSize = AppUtils.convertPixelToSp(resources.getDimension(R.dimen.story_editor_quote_text_size), context)
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSpSize)
                                val newLeftPadding = AppUtils.convertPixelsToDp(resources.getDimension(R.dimen.story_editor_quote_left_padding), context).toInt()
                                editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, newSpSize)
                                editText.setTypeface(Typeface.createFromAsset(context.assets,
                                    CustomFont.CUSTOM_FONT_FOLDER + "/bn/SolaimanLipi.ttf"), Typeface.NORMAL)
                                editText.setPadding(newLeftPadding, 0, 0, 0)
                                val quoteSeparatorView: View = editorContainer.getChildAt(focusedIndex).findViewById(R.id.viewQuoteInStoryEditor)
                                // The separator inside the quote layout is hidden once the styled
                                // text is in place.
                                quoteSeparatorView.visibility = View.GONE
                                index = index + 1
                            }
                            "bullet" -> {
                                val child: View = layoutInflater.inflate(R.layout.story_editor_bullet_item,
                                    editorContainer, false)
                                val editText: StoryEditorEditText = child.findViewById(R.id.storyEditorEditText)
                                editText.setStoryEditorCallBack(storyEditorCallBack)
                                focusedIndex = index
                                editText.setIndexInEditorView(focusedIndex)
                                editText.setText(text as Editable)
                                editText.setSelection(text.length)
                                editorContainer.addView(child, focusedIndex)
                                index = index + 1
                            }
                            "delimiter" -> {
                                // Dividers get no edit text and no listener, so focus and
                                // reindexing skip them.
                                val delimiter: View = layoutInflater.inflate(R.layout.delimiter_in_story_editor, editorContainer, false)
                                focusedIndex = index
                                editorContainer.addView(delimiter, focusedIndex)
                                index = index + 1
                            }
                        }
                    }
                }
            }

            // After the loop, focusedIndex points at the last block added. A trailing divider gets
            // a new empty paragraph after it so there is somewhere to type; otherwise the last
            // block is focused. For example, [paragraph, divider] gains a paragraph at 2.
            if (focusedIndex > -1) {
                val dataModel = editorDataList[focusedIndex]
                if (dataModel is EditorNormalTextModel) {
                    if (dataModel.type != null && dataModel.type == "delimiter") {
                        addParagraph(focusedIndex + 1, SpannableStringBuilder(""), false)
                    } else {
                        setFocusOnAFixedView(focusedIndex)
                    }
                }
            } else {
                // No view was added, for example when no block had a known type, so an empty
                // paragraph is created at 0.
                addParagraph(0, SpannableStringBuilder(""), false)
            }
        } else {
            addParagraph(0, SpannableStringBuilder(""), false)
        }
    }

    /**
     * Removes the block at index only when its model is a divider; any other block is left alone.
     */
    fun removeDelimiterAt(index: Int) {
        val dataModel = editorDataList[index]
        if (dataModel is EditorNormalTextModel) {
            if (dataModel.type != null && dataModel.type == "delimiter") {
                editorContainer.removeViewAt(index)
                editorDataList.removeAt(index)
            }
        }
    }

    /**
     * Sets the flags to match the model at index and repaints the toolbar; dividers and unknown
     * types leave the flags unchanged.
     */
    fun updateStateForType(index: Int) {
        val dataModel = editorDataList[index]
        if (dataModel is EditorNormalTextModel) {
            if (dataModel.type != null) {
                when (dataModel.type) {
                    "paragraph" -> {
                        isQuote = false
                        isHeading = false
                        isBullet = false
                        setParagraphButtonState()
                        return
                    }
                    "quote" -> {
                        isHeading = false
                        isBullet = false
                        isQuote = true
                        setQuoteButtonState()
                        return
                    }
                    "header" -> {
                        isQuote = false
                        isHeading = true
                        isBullet = false
                        setHeadingButtonState()
                        return
                    }
                    "bullet" -> {
                        isQuote = false
                        isHeading = false
                        isBullet = true
                        setBulletButtonState()
                        return
                    }
                }
                return
            }
        }
    }

    fun sendOptionSelectedEvent(selectedOption: String) {
        try {
            // Errors from building the payload or from the analytics call are caught and printed,
            // so a toolbar action still goes ahead.
            AnalyticsManager.getInstance(context).sendEvent(
                "action_select_editor_options", JSONObject().put(
                    "selected_option",
                    selectedOption
                )
            )
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Puts the bullet button in its highlighted colour and the heading and quote buttons in grey;
     * the heading button shows its normal glyph in the normal typeface.
     */
    fun setBulletButtonState() {
        headingButton?.text = context.resources.getString(R.string.right_typo_text_icon)
        val typeface = Typeface.createFromAsset(context.assets, iconFontPath)
        headingButton?.setTypeface(typeface, Typeface.NORMAL)
        headingButton?.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_grey_for_text))
        quoteButton?.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_grey_for_text))
        bulletListButton?.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_bluish_for_text))
    }

    /**
     * The heading button switches to a different glyph, drawn bold and highlighted, while quote
     * and bullet turn grey.
     */
    fun setHeadingButtonState() {
        headingButton?.text = context.resources.getString(R.string.icon_text)
        val typeface = Typeface.createFromAsset(context.assets, iconFontPath)
        headingButton?.setTypeface(typeface, Typeface.BOLD)
        headingButton?.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_bluish_for_text))
        quoteButton?.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_grey_for_text))
        bulletListButton?.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_grey_for_text))
    }

    /**
     * All three block-type buttons turn grey, and the heading button returns to its normal glyph.
     */
    fun setParagraphButtonState() {
        headingButton?.text = context.resources.getString(R.string.right_typo_text_icon)
        val typeface = Typeface.createFromAsset(context.assets, iconFontPath)
        headingButton?.setTypeface(typeface, Typeface.NORMAL)
        headingButton?.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_grey_for_text))
        quoteButton?.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_grey_for_text))
        bulletListButton?.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_grey_for_text))
    }

    /**
     * Block-type buttons go through applyBlockFormat. The inline style buttons apply a style when
     * contains reports it absent and remove it otherwise, then save the block's HTML so the model
     * matches. Every branch first sends an analytics event.
     */
    override fun onClick(v: View) {
        val buttonViewId = v.id
        when (buttonViewId) {
            headingButton!!.id -> {
                sendOptionSelectedEvent("heading")
                applyBlockFormat(headingType)
            }
            quoteButton!!.id -> {
                sendOptionSelectedEvent("quote")
                applyBlockFormat(quoteType)
            }
            boldButton!!.id -> {
                sendOptionSelectedEvent("bold")
                // Expects the focused child to hold an edit text.
                val editText: StoryEditorEditText = editorContainer.getChildAt(focusedIndex).findViewById(R.id.storyEditorEditText)
                editText.bold(!editText.contains(1))
                saveTextAt(focusedIndex, editText.text)
            }
            italicButton!!.id -> {
                sendOptionSelectedEvent("italic")
                val editText: StoryEditorEditText = editorContainer.getChildAt(focusedIndex).findViewById(R.id.storyEditorEditText)
                editText.italic(!editText.contains(2))
                saveTextAt(focusedIndex, editText.text)
            }
            underlineButton!!.id -> {
                sendOptionSelectedEvent("underline")
                val editText: StoryEditorEditText = editorContainer.getChildAt(focusedIndex).findViewById(R.id.storyEditorEditText)
                editText.underline(!editText.contains(3))
                saveTextAt(focusedIndex, editText.text)
            }
            strikeThroughButton!!.id -> {
                sendOptionSelectedEvent("strikethrough")
                val editText: StoryEditorEditText = editorContainer.getChildAt(focusedIndex).findViewById(R.id.storyEditorEditText)
                editText.strikethrough(!editText.contains(4))
                saveTextAt(focusedIndex, editText.text)
            }
            bulletListButton!!.id -> {
                sendOptionSelectedEvent("bullet")
                applyBlockFormat(bulletType)
            }
            insertLinkButton!!.id -> {
                sendOptionSelectedEvent("insert_link")
                val editText: StoryEditorEditText = editorContainer.getChildAt(focusedIndex).findViewById(R.id.storyEditorEditText)
                // The cursor is captured before the dialog opens, because the dialog's link field
                // takes the focus.
                val cursorPositionInText: Int = editText.selectionStart
                val addLinkDialog = Dialog(context)
                addLinkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                DialogHelper.setBackgroundOfDialogWindow(addLinkDialog)
                addLinkDialog.setContentView(R.layout.dialog_for_insert_link)
                val window = addLinkDialog.window
                window!!.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                val linkEditText: EditText = addLinkDialog.findViewById(R.id.linkEditText)
                linkEditText.isEnabled = true
                linkEditText.requestFocus()
                val addLink: TextView = addLinkDialog.findViewById(R.id.tvAdd)
                val cancelLink: TextView = addLinkDialog.findViewById(R.id.tvCancel)
                // The add listener receives the dialog, the target edit text, the link field, the
                // saved cursor and this view, which is everything needed to insert the link later.
                addLink.setOnClickListener(DialogActionClickListener(addLinkDialog, editText, linkEditText, cursorPositionInText, this))
                // Cancelling dismisses the dialog and returns focus through the forward search, as
                // handleDialogClick does.
                cancelLink.setOnClickListener {
                    addLinkDialog.dismiss()
                    setFocusOnView(focusedIndex)
                }
                addLinkDialog.show()
                // The width is set after show.
                DialogHelper.setDialogWidth(addLinkDialog.context, addLinkDialog)
            }
            lineDividerButton!!.id -> {
                sendOptionSelectedEvent("line_divider")
                // Inserts a divider after the focused block and moves focusedIndex onto it. If the
                // divider is now the last child, an empty paragraph is added after it; otherwise
                // focus moves to the next editable block. For example, with 3 blocks and focus on
                // 2, the divider goes to 3 and a paragraph to 4; with focus on 0, the divider goes
                // to 1 and the search starts at 2.
                val newData = EditorNormalTextModel("delimiter", EditorNormalTextData(""))
                editorDataList.add(focusedIndex + 1, newData)
                val child: View = layoutInflater.inflate(R.layout.delimiter_in_story_editor, editorContainer, false)
                focusedIndex = focusedIndex + 1
                editorContainer.addView(child, focusedIndex)
                // Moves the stored positions of later edit texts up by one to make room for the
                // divider.
                reindexEditTexts(focusedIndex)
                if (editorContainer.childCount - 1 == focusedIndex) {
                    addParagraph(focusedIndex + 1, SpannableStringBuilder(""), false)
                } else if (focusedIndex < editorContainer.childCount - 1) {
                    setFocusOnView(focusedIndex + 1)
                }
            }
        }
    }

    fun setQuoteButtonState() {
        headingButton!!.text = context.resources.getString(R.string.right_typo_text_icon)
        val typeface = Typeface.createFromAsset(context.assets, iconFontPath)
        headingButton!!.setTypeface(typeface, Typeface.NORMAL)
        headingButton!!.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_grey_for_text))
        quoteButton!!.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_bluish_for_text))
        bulletListButton!!.setTextColor(ContextCompat.getColor(context, R.color.app_color_secondary_grey_for_text))
    }


    /**
     * Wraps the blocks JSON with a time stamp and a version. The blocks are stored as a string
     * holding the array's JSON, not as a nested array, and extractBlocksJson returns that string
     * as it was stored. With no blocks, the value is "".
     */
    fun prepareFullData(): String {
        val blocks = buildBlocksJson()
        val sqlTime: String = AppUtils.getCurrentTimeWithMonthName()
        val `object` = JSONObject()
        try {
            `object`.put("time", sqlTime)
            `object`.put("blocks", blocks)
            `object`.put("version", "4.0.2")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // If a put fails, the object still holds the fields put before the failure.
        return `object`.toString()
    }

    /**
     * Converts the editable to HTML and keeps the text between the first '>' and the last '<',
     * which strips the outer paragraph tag. For example, a toHtml result of <p dir="ltr">Hi
     * <b>x</b></p> is stored as Hi <b>x</b>. With several paragraphs, only the outermost tags are
     * removed. A null editable, a model that is not an EditorNormalTextModel, or HTML with no
     * tags, as from empty text, returns null and leaves the model unchanged.
     */
    fun saveTextAt(index: Int, lastTextData: Editable?): String? {
        lastTextData?.let {
            val dataModel = editorDataList[index]
            if (dataModel is EditorNormalTextModel) {
                val rawString = HtmlCompat.toHtml(lastTextData, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
                // keep only the content inside the outer paragraph tag
                val startIndex = rawString.indexOf(">")
                val endIndex = rawString.lastIndexOf("<")
                if (endIndex > -1 && startIndex > -1 ) {
                    val trimmedString = rawString.substring(startIndex + 1, endIndex)
                    dataModel.data = EditorNormalTextData(trimmedString)
                    editorDataList[index] = dataModel
                    return trimmedString
                }
            }
        }
        return null
    }

    /**
     * From startIndex to the last child, every edit text block is given its current position, and
     * dividers are skipped. The loop reads editorDataList with child indices, so the two must have
     * the same length.
     */
    fun reindexEditTexts(startIndex: Int) {
        val count = editorContainer.childCount
        for (i in startIndex until count) {
            val dataModel = editorDataList[i]
            if (dataModel is EditorNormalTextModel) {
                if (dataModel.type == "paragraph" || dataModel.type == "quote"|| dataModel.type == "header" || dataModel.type == "bullet") {
                    val editText: StoryEditorEditText = editorContainer.getChildAt(i).findViewById(R.id.storyEditorEditText)
                    editText.setIndexInEditorView(i)
                }
            }
        }
    }

    /**
     * Handles a deletion at the start of block index: that block is removed, focus moves to the
     * nearest editable block above it (headers included), and the removed text is appended to that
     * block with the cursor at the join. For example, "Hello" and "World" merge to "HelloWorld"
     * with the cursor at 5.
     */
    fun removeEditTextView(index: Int, lastTextData: Editable) {
        editorDataList.removeAt(index)
        editorContainer.removeViewAt(index)
        reindexEditTexts(index)

        // The backward search starts one block above the removed one and relies on focusedIndex
        // having been that block's index.
        focusedIndex--
        setFocusOnViewReverse(focusedIndex)
        val editText: StoryEditorEditText = editorContainer.getChildAt(focusedIndex).findViewById(R.id.storyEditorEditText)
        if (editText.text != null) {
            val previousLength: Int? = editText.text?.length
            val editable: Editable? = editText.text
            // append changes the current editable in place, and setText then sets it back on the
            // view.
            editText.setText(editable?.append(lastTextData))
            if (previousLength != null) {
                editText.setSelection(previousLength)
            }
        }
        // If the block just above the removed one was a divider, it is removed too. The backward
        // search skipped it, so focusedIndex, which lies above it, does not shift.
        val delimiterIndex = index - 1
        if (delimiterIndex > 0) removeDelimiterAt(delimiterIndex)
        else if (delimiterIndex == 0) {
            removeDelimiterAt(0)
            // Adds an empty paragraph if the editor would otherwise be left with no blocks.
            if (editorContainer.childCount == 0) {
                addParagraph(0, SpannableStringBuilder(""), false)
            }
        }
    }

    /**
     * Removes the first block only when another block exists, and the text passed with the
     * deletion is dropped. Focus then goes to the first paragraph, quote or bullet from the top,
     * with the cursor at 0.
     */
    fun removeFirstEditTextViewIfNeeded() {
        if (editorContainer.childCount > 1) {
            editorDataList.removeAt(0)
            editorContainer.removeViewAt(0)
            reindexEditTexts(0)
            focusedIndex = 0
            setFocusOnView(0)
            val editText: StoryEditorEditText = editorContainer.getChildAt(focusedIndex).findViewById(R.id.storyEditorEditText)
            if (editText.text != null) {
                editText.setText(editText.text)
                editText.setSelection(0)
            }
        }
    }

    fun setEditorDataWhenPublishedChapterUpdating(publishedChapterFullDataJson: String?) {
        // Stores only the blocks part of the document; null, empty or invalid input leaves it
        // null, which means no published comparison is made.
        publishedBlocksJson = extractBlocksJson(publishedChapterFullDataJson)
    }

    /**
     * Shows the keyboard only when a block is focused and its model is an editable type; dividers
     * and an unset focus do nothing.
     */
    fun showKeyboardToCurrentView() {
        if (focusedIndex > -1) {
            val dataModel = editorDataList[focusedIndex]
            if (dataModel is EditorNormalTextModel) {
                if (dataModel.type != null && (dataModel.type == "paragraph" || dataModel.type == "quote" || dataModel.type == "header" || dataModel.type == "bullet")) {
                    val editText: StoryEditorEditText = editorContainer.getChildAt(focusedIndex).findViewById(R.id.storyEditorEditText)
                    BookUtils.showKeyboardTo(context, editText)
                }
            }
        }
    }
}
