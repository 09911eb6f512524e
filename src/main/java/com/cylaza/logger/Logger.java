/*
 * Keeps one static LogConfig and one printer list shared by all callers. v, d, i, w and e pass
 * their priority straight to log, while json and xml reformat the text first and log it at DEBUG.
 * log builds one message, optionally headed by a thread line and the calling frame, and hands it
 * to each printer in the order added, so with no printers nothing is written.
 */
package com.cylaza.logger;

import android.util.Log;

import com.cylaza.logger.printer.Printer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * The app's logger: lines go to every added printer while logging is enabled (VideoShotsApp.initLogger).
 */
public final class Logger {
    private static final LogConfig sLogConfig = new LogConfig();
    private static final List<Printer> sPrinters = new ArrayList<>();

    private Logger() {
    }

    public static LogConfig getLogConfig() {
        return sLogConfig;
    }

    public static void addPrinter(Printer printer) {
        // Adding the same printer twice makes it print each line twice.
        sPrinters.add(printer);
    }

    public static void v(String tag, String msg) {
        log(Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        log(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        log(Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        log(Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        log(Log.ERROR, tag, msg);
    }

    /**
     * Pretty-prints a JSON object or array; anything else is printed as it is.
     */
    public static void json(String tag, String json) {
        String msg = json;
        try {
            // A null json throws here, is caught, and the logged line then reads "null"; this
            // formatting runs even when logging is off.
            String s = json.trim();
            // toString(2) indents by two spaces; text that starts with neither bracket, or fails
            // to parse, keeps its original form.
            if (s.startsWith("{")) msg = new JSONObject(s).toString(2);
            else if (s.startsWith("[")) msg = new JSONArray(s).toString(2);
        } catch (Exception ignored) {
        }
        log(Log.DEBUG, tag, msg);
    }

    /**
     * Pretty-prints XML; text that does not parse is printed as it is.
     */
    public static void xml(String tag, String xml) {
        String msg = xml;
        try {
            // An identity transformer with indenting on re-serialises the parsed text.
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            StringWriter writer = new StringWriter();
            transformer.transform(new StreamSource(new StringReader(xml)), new StreamResult(writer));
            msg = writer.toString();
        } catch (Exception ignored) {
        }
        log(Log.DEBUG, tag, msg);
    }

    private static void log(int priority, String tag, String msg) {
        if (!sLogConfig.isLogEnabled()) return;
        StringBuilder sb = new StringBuilder();
        if (sLogConfig.isShowThreadInfo()) {
            sb.append("Thread: ").append(Thread.currentThread().getName()).append('\n');
        }
        if (sLogConfig.isShowMethodInfo()) {
            StackTraceElement caller = caller();
            if (caller != null) sb.append(caller).append('\n');
        }
        sb.append(msg);
        for (Printer printer : sPrinters) {
            // Every printer gets the same text; for example, with both flags on it is three lines:
            // thread name, caller frame, then the message.
            printer.println(priority, tag, sb.toString());
        }
    }

    // The first frame outside this class is the caller.
    private static StackTraceElement caller() {
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            // Logger's own frames (caller, log and the public method) are skipped, so a wrapper
            // class that calls Logger is reported instead of its own caller.
            if (!element.getClassName().equals(Logger.class.getName())) return element;
        }
        return null;
    }
}
