/*
 * Records labelled timestamps from construction onward and logs them as one debug line of elapsed
 * milliseconds. Construct it, call split at each checkpoint, then call stop; stop reads the splits
 * list without clearing it.
 */
package app.util;

import lists.ListHelper;

import android.util.Log;

import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SplitTimer {
    public List<Split> splits;
    public String title;
    public long startTime;

    public SplitTimer(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        // startTime is the reference point for the first split's duration and for the total.
        this.startTime = System.currentTimeMillis();
        this.splits = new LinkedList<Split>();
    }

    public final void split(String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        long currentTimeMillis = System.currentTimeMillis();
        this.splits.add(new Split(currentTimeMillis, label));
    }

    public final void stop(String tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        stringBuilder.append(this.title);
        stringBuilder.append("] ");
        // The first split is measured from construction: with start 1000 and a split at 1250, it
        // logs "a: 250".
        if (splits.size() > 0) {
            stringBuilder.append(splits.get(0).getLabel());
            stringBuilder.append(": ");
            stringBuilder.append(splits.get(0).getTime() - this.startTime);
            stringBuilder.append("  ");
        }
        if (splits.size() > 1) {
            // Later splits show the gap since the previous split: splits at 1250 then 1400 log 150
            // for the second.
            for (int i = 1; i < splits.size(); ++i) {
                stringBuilder.append(splits.get(i).getLabel());
                stringBuilder.append(": ");
                stringBuilder.append(splits.get(i).getTime() - splits.get(i - 1).getTime());
                stringBuilder.append("  ");
            }
            // The total is appended only when there are at least two splits, and is measured from
            // startTime to the split returned by ListHelper.getFromEnd.
            stringBuilder.append("total: ");
            stringBuilder.append(((Split) ListHelper.getFromEnd(splits, 1)).getTime() - this.startTime);
        }
        Log.d(tag, stringBuilder.toString());
    }

    public static final class Split {
        /**
         * Wall-clock millisecond reading taken when split was called.
         */
        public final long time;
        public final String label;

        public Split(long time, String label) {
            Intrinsics.checkNotNullParameter(label, "label");
            this.time = time;
            this.label = label;
        }

        public final String getLabel() {
            return label;
        }

        public final long getTime() {
            return time;
        }
    }
}
