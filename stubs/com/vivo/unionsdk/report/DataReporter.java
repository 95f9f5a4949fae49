// Stand-in for the store SDK's report service: it keeps each report instead of sending it.
package com.vivo.unionsdk.report;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataReporter {
    public static final List<Map<String, String>> REPORTS = new ArrayList<Map<String, String>>();

    public static void report(Map<String, String> params, Context context, int type, String packageName, Object last) {
        REPORTS.add(params);
    }
}
