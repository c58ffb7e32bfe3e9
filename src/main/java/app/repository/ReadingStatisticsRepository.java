/*
 * Computes reading statistics from ReaderDatabase and RidmeDatabase and caches every figure in a
 * nullable field until clearData. Loaders fetch per-day rows for today, the last 7 days and the
 * last 30 days, plus per-month rows for 12 months. The timeSpent and getTotalPagesRead methods sum
 * those rows, and the average methods divide the sums. Calls must therefore go load, then sum,
 * then average, because a sum stays null while its list is unloaded.
 */
package app.repository;

import android.content.Context;

import com.normeno.app.epub.db.RidmeDatabase;
import com.normeno.app.epub.model.BookTimeSpentWithImageTitle;
import com.normeno.app.epub.model.TimeSpentInDay;
import com.normeno.app.epub.model.TimeSpentInMonth;

import java.lang.ref.WeakReference;
import java.util.List;

import org.readium.sdk.android.launcher.ReaderDatabase;

import app.session.UserSessionManager;

public class ReadingStatisticsRepository {
    public static volatile ReadingStatisticsRepository instance;

    /**
     * A null field means the figure has not been computed yet, and clearData sets every field back
     * to null so the next call recomputes it.
     */
    public Integer timeSpentToday;
    public Integer pagesReadToday;

    public Integer timeSpentThisWeek;
    public Integer pagesReadThisWeek;

    public Integer timeSpentThisMonth;
    public Integer pagesReadThisMonth;

    public Integer timeSpentThisYear;
    public Integer pagesReadThisYear;

    public Integer averageTimeSpentWeekly;
    public Integer averageTimeSpentMonthly;
    public Integer averageTimeSpentYearly;

    public Context context;
    public ReaderDatabase readerDatabase;

    public List<TimeSpentInDay> weeklyTimeSpent;
    public TimeSpentInDay todayTimeSpent;
    public List<TimeSpentInDay> monthlyTimeSpent;
    public List<TimeSpentInMonth> yearlyTimeSpent;

    public Integer totalBookCount;
    public Integer totalBookCountOfUser;

    public Integer totalHighlights;
    public Integer totalNotes;

    public List<BookTimeSpentWithImageTitle> bookTimeSpentList;

    public ReadingStatisticsRepository(Context context) {
        this.context = context;
        if (readerDatabase == null) {
            readerDatabase = ReaderDatabase.getInstance(context);
        }
    }

    public static ReadingStatisticsRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (ReadingStatisticsRepository.class) {
                if (instance == null) { // second check
                    instance = new ReadingStatisticsRepository(context);
                }
            }
        }

        return instance;
    }

    /**
     * Needs timeSpentThisMonth to be set by timeSpentInThisMonth first. It divides by a fixed 30
     * using integer division, so a sum of 905 gives 30.
     */
    public Integer averageTimeSpentInThisMonth() {
        if (averageTimeSpentMonthly == null) {
            averageTimeSpentMonthly = timeSpentThisMonth / 30;
        }

        return averageTimeSpentMonthly;
    }

    /**
     * Same scheme over 7 days, and it needs timeSpentInThisWeek to run first: a sum of 95 gives
     * 13.
     */
    public Integer averageTimeSpentInThisWeek() {
        if (averageTimeSpentWeekly == null) {
            averageTimeSpentWeekly = timeSpentThisWeek / 7;
        }

        return averageTimeSpentWeekly;
    }

    /**
     * Divides the yearly sum by 12 months rather than by days, so 1200 gives 100. It needs
     * timeSpentInThisYear to run first.
     */
    public Integer averageTimeSpentInThisYear() {
        if (averageTimeSpentYearly == null) {
            averageTimeSpentYearly = timeSpentThisYear / 12;
        }

        return averageTimeSpentYearly;
    }

    /**
     * No other method here resets the cached figures, so this must be called whenever the
     * underlying reading data may have changed.
     */
    public void clearData(){
        weeklyTimeSpent = null;
        todayTimeSpent = null;
        monthlyTimeSpent = null;
        yearlyTimeSpent = null;
        totalBookCount = null;
        totalBookCountOfUser = null;
        timeSpentToday = null;
        pagesReadToday = null;
        timeSpentThisWeek = null;
        pagesReadThisWeek = null;
        timeSpentThisMonth = null;
        pagesReadThisMonth = null;
        timeSpentThisYear = null;
        pagesReadThisYear = null;
        averageTimeSpentWeekly = null;
        averageTimeSpentMonthly = null;
        averageTimeSpentYearly = null;
        bookTimeSpentList = null;
        totalHighlights = null;
        totalNotes = null;
    }

    /**
     * Fetched once and then reused until clearData, like the counts below.
     */
    public List<BookTimeSpentWithImageTitle> getListTotalReadingTimeOnABookWithTitleAndImage(){
        if(bookTimeSpentList == null){
            bookTimeSpentList = readerDatabase.getListTotalReadingTimeOnABookWithTitleAndImage();
        }
        return bookTimeSpentList;
    }

    public Integer getTotalBookCount() {
        if (totalBookCount == null) {
            totalBookCount = readerDatabase.getTotalBookCountInBookShelf();
        }
        return totalBookCount;
    }

    /**
     * Adds the downloaded and not-downloaded book counts from ReaderDatabase to the current user's
     * audio books from RidmeDatabase, so 5 + 2 + 3 caches 10. The user id is read only on the
     * first call, so a user switch shows up only after clearData.
     */
    public Integer getTotalBookCountOfAUser() {
        if (totalBookCountOfUser == null) {
            int bookCountPartOne = readerDatabase.getTotalBookCountOfAUser();
            bookCountPartOne += readerDatabase.getTotalNotDownloadedBookCountOfAUser();

            RidmeDatabase ridmeDatabase = RidmeDatabase.getDatabase(context);
            int audioBookCount = ridmeDatabase.audioBookDao().getTotalAudioBookOfAUser(UserSessionManager.getInstance().getUserID());

            totalBookCountOfUser = bookCountPartOne + audioBookCount;
        }

        return totalBookCountOfUser;
    }

    public Integer getTotalHighlights() {
        if (totalHighlights == null) {
            totalHighlights = readerDatabase.getTotalHighlights();
        }

        return totalHighlights;
    }

    public Integer getTotalNotes() {
        if (totalNotes == null) {
            totalNotes = readerDatabase.getTotalNotes();
        }

        return totalNotes;
    }

    /**
     * Returns null until loadDataForMonthlyStatus has filled monthlyTimeSpent. Null day entries
     * are skipped, and an empty list gives 0.
     */
    public Integer getTotalPagesReadThisMonth() {
        if (pagesReadThisMonth == null && monthlyTimeSpent != null) {
            pagesReadThisMonth = 0;

            for (TimeSpentInDay eachTimeSpent : monthlyTimeSpent) {
                if (eachTimeSpent != null) {
                    pagesReadThisMonth += eachTimeSpent.getPagesRead();
                }
            }
        }

        return pagesReadThisMonth;
    }

    /**
     * Follows the same rules as the monthly total, applied to weeklyTimeSpent.
     */
    public Integer getTotalPagesReadThisWeek() {
        if (pagesReadThisWeek == null && weeklyTimeSpent != null) {
            pagesReadThisWeek = 0;

            for (TimeSpentInDay eachTimeSpent : weeklyTimeSpent) {
                if (eachTimeSpent != null) {
                    pagesReadThisWeek += eachTimeSpent.getPagesRead();
                }
            }
        }

        return pagesReadThisWeek;
    }

    /**
     * Sums TimeSpentInMonth rows, so the result covers the 12 months returned by
     * loadDataForYearlyStatus.
     */
    public Integer getTotalPagesReadThisYear() {
        if (pagesReadThisYear == null && yearlyTimeSpent != null) {
            pagesReadThisYear = 0;

            for (TimeSpentInMonth eachTimeSpent : yearlyTimeSpent) {
                if (eachTimeSpent != null) {
                    pagesReadThisYear += eachTimeSpent.getPagesRead();
                }
            }
        }

        return pagesReadThisYear;
    }

    /**
     * Stays null when today's query returned no row.
     */
    public Integer getTotalPagesReadToday() {
        if (pagesReadToday == null && todayTimeSpent != null) {
            pagesReadToday = todayTimeSpent.getPagesRead();
        }

        return pagesReadToday;
    }


    /**
     * Requests 30 days counted from the current date, and the result is cached until clearData.
     */
    public List<TimeSpentInDay> loadDataForMonthlyStatus() {
        if (monthlyTimeSpent == null) {
            monthlyTimeSpent = readerDatabase.getTotalReadingTimeForSomeDaysFromDayReadingTimeTableFormCurrentDateUsingDate(30, context);
        }

        return monthlyTimeSpent;
    }

    /**
     * Takes only the first row of a 1-day query. A null or empty result leaves todayTimeSpent
     * null, so the next call queries again.
     */
    public void loadDataForToday(WeakReference<Context> contextRef) {
        if (todayTimeSpent == null) {
            List<TimeSpentInDay> timeSpentInADay = readerDatabase.getTotalReadingTimeForSomeDaysFromDayReadingTimeTableFormCurrentDateUsingDayName(1,
                    contextRef);

            if (timeSpentInADay != null && timeSpentInADay.size() > 0) {
                todayTimeSpent = timeSpentInADay.get(0);
            }
        }

    }

    /**
     * Requests 7 days. Unlike the monthly and yearly loads, it passes along the caller's
     * WeakReference instead of the held Context.
     */
    public List<TimeSpentInDay> loadDataForWeeklyStatus(WeakReference<Context> contextRef) {
        if (weeklyTimeSpent == null) {
            weeklyTimeSpent = readerDatabase.getTotalReadingTimeForSomeDaysFromDayReadingTimeTableFormCurrentDateUsingDayName(7,
                    contextRef);
        }

        return weeklyTimeSpent;
    }

    /**
     * Requests 12 months of per-month rows.
     */
    public List<TimeSpentInMonth> loadDataForYearlyStatus() {
        if (yearlyTimeSpent == null) {
            yearlyTimeSpent = readerDatabase.getTotalReadingTimeForSomeMonthsFromDayReadingTimeTableFormCurrentDate(12, context);
        }

        return yearlyTimeSpent;
    }

    /**
     * Starts from 0 and adds the time of each non-null day. It stays null until the monthly list
     * is loaded, and the monthly average depends on it.
     */
    public Integer timeSpentInThisMonth() {
        if (timeSpentThisMonth == null && monthlyTimeSpent != null) {
            timeSpentThisMonth = 0;
            for (TimeSpentInDay eachTimeSpent : monthlyTimeSpent) {
                if (eachTimeSpent != null) {
                    timeSpentThisMonth += eachTimeSpent.getTimeSpent();
                }
            }
        }

        return timeSpentThisMonth;
    }

    public Integer timeSpentInThisWeek() {
        if (timeSpentThisWeek == null && weeklyTimeSpent != null) {
            timeSpentThisWeek = 0;
            for (TimeSpentInDay eachTimeSpent : weeklyTimeSpent) {
                if (eachTimeSpent != null) {
                    timeSpentThisWeek += eachTimeSpent.getTimeSpent();
                }
            }
        }

        return timeSpentThisWeek;
    }

    public Integer timeSpentInThisYear() {
        if (timeSpentThisYear == null && yearlyTimeSpent != null) {
            timeSpentThisYear = 0;
            for (TimeSpentInMonth eachTimeSpent : yearlyTimeSpent) {
                if (eachTimeSpent != null) {
                    timeSpentThisYear += eachTimeSpent.getTimeSpent();
                }
            }
        }

        return timeSpentThisYear;
    }

    /**
     * Copies the time from today's single row, and stays null when loadDataForToday found no row.
     */
    public Integer timeSpentToday() {
        if (timeSpentToday == null && todayTimeSpent != null) {
            timeSpentToday = todayTimeSpent.getTimeSpent();
        }

        return timeSpentToday;
    }
}
