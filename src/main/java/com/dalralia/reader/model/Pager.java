/*
 * Tracks the reading position in a book split into spine items, using a list of page counts per
 * item and their total. Positions convert between a zero-based seek-bar value, a book-wide page
 * index and a spine/page pair by summing the counts of earlier items. Position fields are public
 * and stay consistent only when they are changed through the setters.
 */
package com.dalralia.reader.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.common.AppConstants;

import normeno.boitoi.R;

import logging.Logger;

public class Pager {

	public enum Searching {
		NONE, SPINE_SEARCHING, FULL_SEARCHING, SPINE_SEARCHED, FULL_SEARCHED;
	}

	// Text to be searched
	public String searchText;

	public boolean pendingSearchHighlight;

	public boolean fullBookSearching;
	// Current state for searches and search highlights
	public Searching searching;

	// List of the number of pages (and the total) per spine item
	private List<Integer> list = new ArrayList<Integer>();
	private int totalPage;

	/**
	 * Zero-based page across the whole book; it holds -2 until a spine index is set.
	 */
	public int currentPageIndexBook;

	public int currentPageIndexSpine;
	public int currentSpine;
	public int currentSpinePageCount;

	/**
	 * While true, the page number and page text report that calculation is in progress instead of
	 * giving a count.
	 */
	public boolean isPaging = false;

	public boolean seekedByUser;

	public boolean pendingRecalc = false;

	private int lastLoadedSpineItem;

	public Pager() {
		super();

		this.list = new ArrayList<Integer>();
		currentPageIndexBook = -2;
	}

	public void add(int pages) {

		list.add(pages);
		totalPage += pages;
	}

	/**
	 * Walks the running total to find the item holding the page. With counts [3, 5] and seek value
	 * 4, page 5 falls in item 1 (total 8), at index 5 + (5 - 8) - 1 = 1. Returns null past the
	 * last page.
	 */
	public Loc getBookLocation(int seekBarPage) {

		int pageNum = getCurrentPageFromSeekBar(seekBarPage);

		int totalPageLast = 0;
		for (int spine = 0, size = list.size(); spine < size; spine++) {

			totalPageLast += list.get(spine);

			if (totalPageLast >= pageNum) {

				int pageInSpine = (list.get(spine) + (pageNum - totalPageLast)) - 1;

				return new Loc(spine, pageInSpine);
			}
		}

		return null;
	}

	public int getCurrentSpineIndex() {
		return currentSpine;
	}

	public int getCurrentSpinePageIndex() {
		return currentPageIndexSpine;
	}

	public int getInitialMax() {
		return totalPage - 1;
	}

	public int getLastLoadedSpineItem() {
		return lastLoadedSpineItem;
	}

	public int getPageNumber() {

		return (isPaging ? -1 : currentPageIndexBook + 1);
	}

	public String getPageText(final Context context) {

		if (isPaging) return context.getResources().getString(R.string.page_calculating);

		return context.getString(R.string.page_x_of_y, getPageNumber(), getTotalPageCount());
	}

	/**
	 * Returns the internal list itself, so edits made through it do not update totalPage.
	 */
	public List<Integer> getPagingList() {
		return this.list;
	}

	public int getSeekBarProgress() {

		return (totalPage == 0 ? 0 : currentPageIndexBook);
	}

	public int getTotalPageCount() {

		return totalPage;
	}

	/**
	 * True only when spineIndex is inside the list and pageIndex is below that item's count;
	 * failures are logged through the shared AppConstants.searchQuery string.
	 */
	public boolean isCorrectPage(int spineIndex, int pageIndex) {

		if (list == null || list.size() <= spineIndex) {

			AppConstants.searchQuery = "list == null || list.size() <= spineIndex\n";
			AppConstants.searchQuery += "spineIndex : " + spineIndex + " \n";
			AppConstants.searchQuery += "pageIndex : " + pageIndex + " \n";
			Logger.error(AppConstants.searchQuery);
			return false;
		}

		boolean correct = list.get(spineIndex) > pageIndex;
		if (!correct) {

			AppConstants.searchQuery = "list.get(spineIndex) <= pageIndex\n";
			AppConstants.searchQuery = "list.get(spineIndex) : " + list.get(spineIndex) + "\n";
			AppConstants.searchQuery += "spineIndex : " + spineIndex + " \n";
			AppConstants.searchQuery += "pageIndex : " + pageIndex + " \n";
			Logger.error(AppConstants.searchQuery);
		}
		return correct;
	}

	/**
	 * Paging is needed whenever the list does not hold exactly size entries.
	 */
	public boolean isPagingNeeded(int size) {

		return list == null || list.size() != size;
	}

	/**
	 * True only when the stored count for currentSpine is nonzero, currentSpineCount is not 1, and
	 * the two differ.
	 */
	public boolean isPagingTableNeededUpdateInDb(int currentSpine, int currentSpinPageCount, int currentSpineCount) {

		if (list != null && list.size() > currentSpine) {

			int spinePageCountInPagingTable = list.get(currentSpine);
			if (spinePageCountInPagingTable == 0) return false;

			if (currentSpineCount == 1) return false;

			// check paging table
			if (spinePageCountInPagingTable != currentSpineCount) {

				Logger.error(AppConstants.searchQuery = "Paging table needed update for spine item index : " + (currentSpine));

				return true;
			}
		}
		return false;
	}

	/**
	 * Jumps to the start of the current item, then forward by pages; with counts [3, 5], spine 1
	 * and pages 2, the book index becomes 5.
	 */
	public void resetCountAfterPaging(int pages) {

		setCurrentSpineIndex(currentSpine);

		currentPageIndexBook += pages;

		currentPageIndexSpine = pages;
	}

	/**
	 * Rebuilds the book index from both spine fields; if the list is shorter than currentSpine,
	 * the old index stays.
	 */
	public void setCurrentPageIndexBookAfterSettingsChanged() {

		if (list.size() < currentSpine) return;

		currentPageIndexBook = 0;
		for (int i = 0; i < currentSpine; i++) {
			currentPageIndexBook += list.get(i);
		}

		currentPageIndexBook += currentPageIndexSpine;
	}

	/**
	 * Always lands on the item's first page; a list that is too short logs a warning and leaves
	 * the book index at 0.
	 */
	public void setCurrentSpineIndex(int index) {

		currentSpine = index;
		currentPageIndexSpine = 0;
		currentPageIndexBook = 0;

		if (list.size() < index) {
			AppConstants.searchQuery = "list.size() < spine";
			AppConstants.searchQuery += " , list.size() = " + String.valueOf(list.size());
			Logger.warn(AppConstants.searchQuery += " , spine = " + String.valueOf(index));
			return;
		}

		for (int i = 0; i < index; i++) {
			currentPageIndexBook += list.get(i);
		}
	}

	public void setLastLoadedSpineItem(int index) {

		this.lastLoadedSpineItem = index;
	}

	/**
	 * Keeps the given list without copying it; null becomes an empty list with a total of 0.
	 */
	public void setList(final List<Integer> list) {

		if (list == null) {

			this.list = new ArrayList<Integer>();
			totalPage = 0;
		} else {

			totalPage = 0;
			this.list = list;
			for (int i = 0, size = list.size(); i < size; i++) {
				totalPage += this.list.get(i);
			}
		}
	}

	/**
	 * Moves the book index by the same step, so going from page 2 to page 5 adds 3.
	 */
	public void setSpinePageIndex(int pageNum) {

		currentPageIndexBook += (pageNum - currentPageIndexSpine);

		currentPageIndexSpine = pageNum;
	}

	public void setSpinePageIndexAfterFontChange(int newPageInSpine) {

		int chapterSize = list.get(currentPageIndexSpine);
		int remainByOldPage = chapterSize - newPageInSpine;

		currentPageIndexBook -= remainByOldPage;
		currentPageIndexSpine = newPageInSpine;
	}

	public void setTotalPageCount(int i) {

		this.totalPage = i;
	}

	public int getCurrentPageFromSeekBar(int pageNum) {

		return pageNum + 1;

	}

	/**
	 * Sum of the earlier items' counts plus spinePageNum; spine 1 page 2 with counts [3, 5] gives
	 * 5.
	 */
	public int getPageNumber(final int spine, final int spinePageNum) {

		int pageNum = spinePageNum;
		for (int i = 0; i < spine; i++) {
			pageNum += list.get(i);
		}
		return pageNum;
	}

	// Class to return spine index and page index
	public static class Loc {

		public int spineIndex;
		public int pageIndex;

		public Loc(int spineIndex, int pageIndex) {

			this.spineIndex = spineIndex;
			this.pageIndex = pageIndex;
		}
	}

	/**
	 * Treats pageNum as a spine index and also stores it in currentSpine; nothing changes when the
	 * list is shorter than pageNum.
	 */
	public void setCurrentPageIndexBookAfterSettingsChanged(int pageNum) {

		if (list.size() < pageNum) return;

		currentPageIndexBook = 0;
		for (int i = 0; i < pageNum; i++) {
			currentPageIndexBook += list.get(i);
		}

		currentSpine = pageNum;

		currentPageIndexBook += currentPageIndexSpine;
	}
}
