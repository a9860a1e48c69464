/*
 * Tracks message counts for each hour of the current day next to a 24-slot history table, and
 * keeps both in SharedPreferences. One instance per process is created lazily. Its constructor
 * reloads both lists from storage, or on first launch fills today's table with zeros and the
 * history table with seed values, then writes everything. count adds to today's slot for an hour
 * taken in the Asia/Shanghai zone and saves only today's list, while getMessagesCount reads the
 * history slot for that hour. Lists are stored as "|"-joined strings through the inner persistence
 * helper.
 */
package com.alvivel.axt.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvivel.axt.CommonApplication;
import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.base.Predicate;
import com.google.common.base.Splitter;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Use to count the number of messages per hour and provide per-hour history values
 */
public class MessagesPerHourCounter {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MessagesPerHourCounter instance;

    /**
     * A non-static inner helper, so its save methods read the outer lists directly; field
     * initializers run before the constructor body, which lets recoverInternalData use it.
     */
    private MessagesFreqPersist messagesFreqPersist = new MessagesFreqPersist();
    private static final DateTimeZone DATE_TIME_ZONE = DateTimeZone.forID("Asia/Shanghai");
    private static final int HOURS_OF_A_DAY = 24;
    private static final double currentWeight = 0.5f;
    private static final double historyWeight = 0.5f;

    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");

    /**
     * messages count in each hour today,index 0 is 0:00-0:59,index 1 is 1:00-1:59
     */
    private List<Integer> messagesPerHour;

    /**
     * history messages count in each hour,index 0 is 0:00-0:59,index 1 is 1:00-1:59
     */
    private List<Integer> historyMessagesPerHour;
    private LocalDate recordDate;

    /**
     * Uses the fixed Asia/Shanghai zone whatever the device zone is, so millis 0
     * (1970-01-01T00:00Z) gives hour 8; the result is 0 to 23, a valid index into the 24-slot
     * lists.
     */
    private static int getHourOfDay(long currentTimeMillis){
        DateTime dateTime = new DateTime(currentTimeMillis, DATE_TIME_ZONE);
        return dateTime.getHourOfDay();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance.
     */
    public static synchronized MessagesPerHourCounter getInstance(){
        if (instance == null) {
            instance = new MessagesPerHourCounter();
        }
        return instance;
    }

    private MessagesPerHourCounter() {
        recoverInternalData();
    }

    /**
     * count message
     */
    public void count(long currentTimeMillis, int messagesCount) {
        // Adds messagesCount to the slot of the current hour, so calls at 9:30 with 3 and then 2
        // raise slot 9 by 5; only today's list is written back, and the history list and record
        // date stay as they are.
        int hourOfDay = getHourOfDay(currentTimeMillis);
        messagesPerHour.set(hourOfDay, messagesPerHour.get(hourOfDay) + messagesCount);
        messagesFreqPersist.saveMessagesPerHour();
    }

    public int getMessagesCount(long currentTimeMillis) {
        int hourOfDay = getHourOfDay(currentTimeMillis);
        // Reads the history table, not today's counts; right after a first launch this gives 10
        // for hours 6 to 21 and 0 for the others.
        return historyMessagesPerHour.get(hourOfDay);
    }

    private void recoverInternalData() {
        messagesPerHour = messagesFreqPersist.getMessagePerHour();
        historyMessagesPerHour = messagesFreqPersist.getHistoryMessagePerHour();
        // recordDate is still null here because it is assigned on the next line, so first launch
        // means both stored lists are missing.
        boolean firstLaunch = isFirstLaunch();
        recordDate = new LocalDate();
        if (firstLaunch) {
            messagesPerHour = Lists.newArrayList(Collections.nCopies(HOURS_OF_A_DAY, 0));
            historyMessagesPerHour = getSeedValueForHistoryData();
            // Writes the seeds and today's date so that the next start finds the stored keys.
            messagesFreqPersist.saveAll();
        }
    }

    private List<Integer> getSeedValueForHistoryData() {
        List<Integer> result = Lists.newArrayList();
        // Seed layout is hours 0-5 at 0, hours 6-21 at 10 and hours 22-23 at 0, which makes 6 + 16
        // + 2 = 24 slots to match HOURS_OF_A_DAY.
        result.addAll(Collections.nCopies(6,0));
        result.addAll(Collections.nCopies(16,10));
        result.addAll(Collections.nCopies(2,0));
        return result;
    }

    private boolean hasColleteValidFreq() {
        return FluentIterable.from(messagesPerHour).anyMatch(new Predicate<Integer>() {
            @Override
            public boolean apply(Integer input) {
                return input > 0;
            }
        });
    }

    private boolean isFirstLaunch() {
        return recordDate == null && messagesPerHour == null && historyMessagesPerHour == null;
    }

    private class MessagesFreqPersist {
        private final static String SP_NAME = "SP_MESSAGES_FREQ";
        private final static String KEY_MESSAGES_PER_HOUR = "KEY_MESSAGES_PER_HOUR";
        private final static String KEY_HISTORY_MESSAGES_PER_HOUR = "KEY_HISTORY_MESSAGES_PER_HOUR";
        private final static String KEY_RECORD_DATE = "KEY_RECORD_DATE";

        /**
         * A private preferences file, opened through the application context the first time the
         * singleton is built.
         */
        private final SharedPreferences sharedPreferences = CommonApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        /**
         * One editor is reused for every save, and commit writes synchronously.
         */
        private final SharedPreferences.Editor editor = sharedPreferences.edit();

        public void saveAll() {
            editor.putString(KEY_MESSAGES_PER_HOUR, JOINER.join(messagesPerHour));
            editor.putString(KEY_HISTORY_MESSAGES_PER_HOUR, JOINER.join(historyMessagesPerHour));
            // The date is stored in yyyy-MM-dd form.
            editor.putString(KEY_RECORD_DATE, recordDate.toString(dateFormatter));
            editor.commit();
        }

        public void saveMessagesPerHour() {
            editor.putString(KEY_MESSAGES_PER_HOUR, JOINER.join(messagesPerHour));
            editor.commit();
        }

        public List<Integer> getHistoryMessagePerHour() {
            // Returns null when the key is missing, which isFirstLaunch reads as no stored data.
            if(!sharedPreferences.contains(KEY_HISTORY_MESSAGES_PER_HOUR)){
                return null;
            }
            String historyFreqStr = sharedPreferences.getString(KEY_HISTORY_MESSAGES_PER_HOUR, null);
            return toIntegerList(SPLITTER.split(historyFreqStr));
        }

        public List<Integer> getMessagePerHour() {
            if(!sharedPreferences.contains(KEY_MESSAGES_PER_HOUR)){
                return null;
            }
            String messagesFreqStr = sharedPreferences.getString(KEY_MESSAGES_PER_HOUR, null);
            return toIntegerList(SPLITTER.split(messagesFreqStr));
        }

        /**
         * Each piece is parsed with Integer.parseInt, so "0|10|3" becomes [0, 10, 3], and a
         * non-numeric piece throws NumberFormatException.
         */
        private List<Integer> toIntegerList(Iterable<String> stringIterable) {
            List<Integer> intList =
                    Lists.newArrayList(FluentIterable.from(stringIterable).transform(new Function<String, Integer>() {
                        @Override
                        public Integer apply(String input) {
                            return Integer.parseInt(input);
                        }
                    }));
            return intList;
        }

        public LocalDate getRecordDate(){
            return null;
        }

        /**
         * The joiner and the splitter share one separator, so a stored list reads back in the same
         * order.
         */
        private static final String SEP = "|";
        private final Joiner JOINER = Joiner.on(SEP);
        private final Splitter SPLITTER = Splitter.on(SEP);

    }
}
