/*
 * Builds crash-category Kibana logs. The constructor attaches a KibanaCrash map, and setStackTrace
 * stores the throwable's printed stack trace in it. setStackTraceAndExceptionName does the same
 * and also names the event after the exception type parsed from that text.
 */
package com.alvivel.axt.event.kibana.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;

public class CrashKibanaLogEvent extends KibanaLogEvent {

    private static final String REG_EXP_EXCEPTION = "(.*Exception):";
    private static final Pattern PATTERN = Pattern.compile(REG_EXP_EXCEPTION);
    // add custom issue here
    public static final String CUSTOM_ISSUE_QUERY_CLAZZ_RECORD_LIST_FAILED = "query_clazz_record";
    public static final String CUSTOM_ISSUE_DELETE_LINKED_CLAZZ_TEACHER_FAILED = "delete_linked_clazz_teacher";
    public static final String CUSTOM_ISSUE_IM_UID_MISSING = "im_uid_missing";

    public static CrashKibanaLogEvent create(){
        return new CrashKibanaLogEvent();
    }

    /**
     * The crash map must be attached first, because both stack-trace methods read it through
     * getCrash without a null check.
     */
    public CrashKibanaLogEvent(){
        super(CRASH_CATEGORY);
        KibanaCrash crash = new KibanaCrash();
        kibanaEvent.setCrash(crash);
    }

    public CrashKibanaLogEvent setStackTrace(Throwable throwable){
        String stackTraceStr = ExceptionUtils.getStackTrace(throwable);
        kibanaEvent.getCrash().setStackTrace(stackTraceStr);
        return this;
    }

    /**
     * The name is parsed from the stored trace, so setStackTrace must run first; the cast holds
     * because setName returns this.
     */
    public CrashKibanaLogEvent setStackTraceAndExceptionName(Throwable throwable){
        setStackTrace(throwable);
        // set name by Exception type
        return (CrashKibanaLogEvent)setName(getNameByStackTrace());
    }

    private String getNameByStackTrace(){
        String stackTrace = kibanaEvent.getCrash().getStackTrace();
        String exceptionType = "";
        if (StringUtils.isNotBlank(stackTrace)){
            Matcher m = PATTERN.matcher(stackTrace);
            // For example, a trace starting "java.lang.IllegalStateException: boom" yields
            // "java.lang.IllegalStateException"; a blank trace, or one with no match, gives an
            // empty name.
            if (m.find()){
               exceptionType =  m.group(1);
            }
        }
        return exceptionType;
    }
}
