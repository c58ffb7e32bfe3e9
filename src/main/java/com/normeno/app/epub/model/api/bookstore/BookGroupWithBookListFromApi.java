/*
 * Holds one titled group of books as received from the API. The JSON keys are snake_case and the
 * fields are mapped to them by @SerializedName. BookStoreApiContent holds a list of these groups.
 */
package com.normeno.app.epub.model.api.bookstore;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BookGroupWithBookListFromApi{

	/**
	 * The count arrives as its own value; nothing here checks it against bookList.size(), so the
	 * two can disagree.
	 */
	@SerializedName("book_count")
	public int bookCount;

	@SerializedName("book_group_id")
	public String bookGroupId;

	@SerializedName("book_group_sub_title")
	public String bookGroupSubTitle;

	@SerializedName("book_group_title")
	public String bookGroupTitle;

	/**
	 * The fields are public as well as having accessors, so callers may read them either way. A
	 * group without this key leaves the list null, not empty.
	 */
	@SerializedName("book_list")
	public List<EachBookInBookStore> bookList;

	public int getBookCount(){
		return bookCount;
	}

	public String getBookGroupId(){
		return bookGroupId;
	}

	public String getBookGroupSubTitle(){
		return bookGroupSubTitle;
	}

	public String getBookGroupTitle(){
		return bookGroupTitle;
	}

	public List<EachBookInBookStore> getBookList(){
		return bookList;
	}

	public void setBookCount(int bookCount){
		this.bookCount = bookCount;
	}

	public void setBookGroupId(String bookGroupId){
		this.bookGroupId = bookGroupId;
	}

	public void setBookGroupSubTitle(String bookGroupSubTitle){
		this.bookGroupSubTitle = bookGroupSubTitle;
	}

	public void setBookGroupTitle(String bookGroupTitle){
		this.bookGroupTitle = bookGroupTitle;
	}

	public void setBookList(List<EachBookInBookStore> bookList){
		this.bookList = bookList;
	}
}
