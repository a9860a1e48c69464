/*
 * Lazily created singleton that keeps two 24-entry per-hour lists, bucketed by hour of day in
 * Asia/Shanghai time, plus a record date. All three are stored as strings in a private
 * SharedPreferences file. On creation it loads the saved lists, falling back to zeros for counts
 * and to a fixed seed for history, and then writes all three back. count adds to the current list
 * and saves only that list. getMessagesCount reads the history list, which count does not change.
 */
package com.alvivel.android.lib.app.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.alvivel.android.lib.app.CommonApplication;
import com.alvivel.android.lib.logger.LoggerFactory;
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
import org.slf4j.Logger;

/**
 * 按小时统计消息数量的单例计数器，数据保存在SharePreferences中
 */
public class MessagesPerHourCounter {
    
    private static final Logger LOGGER = LoggerFactory.getLogger(MessagesPerHourCounter.class);
    
    private static final int HOURS_OF_A_DAY = 24;
    
    /**
     * Hour buckets use this fixed zone whatever the device zone is; for example, timestamp 0 falls
     * in hour 8.
     */
    private static final DateTimeZone DATE_TIME_ZONE = DateTimeZone.forID("Asia/Shanghai");
    
    private static MessagesPerHourCounter instance;
    
    /**
     * Counts indexed by hour of day, 0 to 23, updated and saved by count.
     */
    private List<Integer> messagesPerHour;
    
    /**
     * Values returned by getMessagesCount, either loaded at creation or seeded.
     */
    private List<Integer> historyMessagesPerHour;
    
    /**
     * Set to today's date in the default zone on each load; it is written to storage but not read
     * back.
     */
    private LocalDate recordDate;
    
    /**
     * Field initializers run before the constructor body, so this exists when recoverInternalData
     * uses it.
     */
    private MessagesFreqPersist messagesFreqPersist = new MessagesFreqPersist();
    
    private static int getHourOfDay(long timestamp) {
        DateTime dateTime = new DateTime(timestamp, DATE_TIME_ZONE);
        return dateTime.getHourOfDay();
    }
    
    private MessagesPerHourCounter() {
        recoverInternalData();
    }
    
    /**
     * Every call takes the class lock, so only one instance is ever created.
     */
    public static MessagesPerHourCounter getInstance() {
        synchronized (MessagesPerHourCounter.class) {
            synchronized (MessagesPerHourCounter.class) {
                if (instance == null) {
                    instance = new MessagesPerHourCounter();
                }
            }
            return instance;
        }
    }
    
    /**
     * Adds messagesCount to the bucket for the timestamp's hour and writes only that list back.
     * Example: a timestamp at 14:30 Shanghai time with a count of 3 turns bucket 14 from 7 into
     * 10.
     */
    public void count(long timestamp, int messagesCount) {
        int hourOfDay = getHourOfDay(timestamp);
        messagesPerHour.set(hourOfDay, messagesPerHour.get(hourOfDay) + messagesCount);
        messagesFreqPersist.saveMessagesPerHour();
    }
    
    /**
     * Reads history, not the counts from count. For example, any hour-3 timestamp returns the seed
     * value 0 until history is stored.
     */
    public int getMessagesCount(long timestamp) {
        return historyMessagesPerHour.get(getHourOfDay(timestamp));
    }

    /**
     * A missing key gives null, which is replaced by defaults. saveAll then stores the result, so
     * all three keys exist from the first launch. A stored entry that is empty or not a number
     * makes parseInt throw, and a list shorter than 24 makes count or getMessagesCount throw,
     * during construction or later use.
     */
    private void recoverInternalData() {
        messagesPerHour = messagesFreqPersist.getMessagePerHour();
        historyMessagesPerHour = messagesFreqPersist.getHistoryMessagePerHour();
        // Must be set before saveAll, which formats it.
        recordDate = new LocalDate();
        if (messagesPerHour == null) {
            // Copied into a mutable list because nCopies is immutable and count calls set on it.
            messagesPerHour = Lists.newArrayList(Collections.nCopies(HOURS_OF_A_DAY, 0));
        }
        if (historyMessagesPerHour == null) {
            historyMessagesPerHour = getSeedValueForHistoryData();
        }
        messagesFreqPersist.saveAll();
        LOGGER.debug("Messages Per Hour: {}", messagesPerHour);
        LOGGER.debug("HistoryMessages Per Hour: {}", historyMessagesPerHour);
        LOGGER.debug("Record Date: {}", recordDate);
    }
    
    /**
     * The seed gives hours 0 to 5 the value 0, hours 6 to 21 the value 10 and hours 22 to 23 the
     * value 0, 24 entries in all.
     */
    private List<Integer> getSeedValueForHistoryData() {
        List<Integer> rst = Lists.newArrayList();
        rst.addAll(Collections.nCopies(6, 0));
        rst.addAll(Collections.nCopies(16, 10));
        rst.addAll(Collections.nCopies(2, 0));
        return rst;
    }
    
    private boolean hasColleteValidFreq() {
        return FluentIterable.from(messagesPerHour).anyMatch(new Predicate<Integer>() {
            @Override
            public boolean apply(Integer integer) {
                return integer > 0;
            }
        });
    }
    
    private boolean isFirstLaunch() {
        return recordDate == null && messagesPerHour == null && historyMessagesPerHour == null;
    }
    
    private static final double currentWeight = 0.5;
    
    private static final double historyWeight = 0.5;
    
    /**
     * Non-static inner class, so it can read the outer lists and recordDate when saving.
     */
    private class MessagesFreqPersist {
        
        private static final String SP_NAME = "SP_MESSAGES_FREQ";
        
        private final SharedPreferences sharedPreferences;
        
        /**
         * One editor serves all writes. commit writes synchronously before returning.
         */
        private final SharedPreferences.Editor editor;
        
        private static final String SEP = "|";
        
        private static final String KEY_MESSAGES_PER_HOUR = "KEY_MESSAGES_PER_HOUR";
        
        private static final String KEY_HISTORY_MESSAGES_PER_HOUR = "KEY_HISTORY_MESSAGES_PER_HOUR";
        
        private static final String KEY_RECORD_DATE = "KEY_RECORD_DATE";
        
        private final Joiner JOINER = Joiner.on(SEP);
        
        private final Splitter SPLITTER = Splitter.on(SEP);
        
        private MessagesFreqPersist() {
            sharedPreferences = CommonApplication.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        
        public void saveAll() {
            // Lists are stored as the numbers joined with "|" and parsed back by splitting on the
            // same separator, which Splitter.on matches literally, not as a regex.
            editor.putString(KEY_MESSAGES_PER_HOUR, JOINER.join(messagesPerHour));
            editor.putString(KEY_HISTORY_MESSAGES_PER_HOUR, JOINER.join(historyMessagesPerHour));
            editor.putString(KEY_RECORD_DATE, recordDate.toString(dateFormatter));
            editor.commit();
        }
        
        public void saveMessagesPerHour(){
            editor.putString(KEY_MESSAGES_PER_HOUR, JOINER.join(messagesPerHour));
            editor.commit();
        }
        
        public List<Integer> getHistoryMessagePerHour() {
            if (!sharedPreferences.contains(KEY_HISTORY_MESSAGES_PER_HOUR)) {
                return null;
            }
            // contains has already been checked, so the null default is not used.
            return toIntegerList(SPLITTER.split(sharedPreferences.getString(KEY_HISTORY_MESSAGES_PER_HOUR, null)));
        }
        
        public List<Integer> getMessagePerHour() {
            if (!sharedPreferences.contains(KEY_MESSAGES_PER_HOUR)) {
                return null;
            }
            return toIntegerList(SPLITTER.split(sharedPreferences.getString(KEY_MESSAGES_PER_HOUR, null)));
        }
        
        private List<Integer> toIntegerList(Iterable<String> rawList) {
            return Lists.newArrayList(FluentIterable.from(rawList).transform(new Function<String, Integer>() {
                @Override
                public Integer apply(String s) {
                    return Integer.parseInt(s);
                }
            }));
        }
        
        public LocalDate getRecordDate() {
            return null;
        }
    }
    
    /**
     * The record date is stored as year-month-day with zero-padded month and day.
     */
    private static final DateTimeFormatter dateFormatter = DateTimeFormat.forPattern("yyyy-MM-dd");
    
}
