// Stand-in for the Baidu map SDK's SuggestionSearch. There is no place search service here (no network): it
// answers from what it is given - the typed text as the one suggestion, in the given city, with a position only
// when the text itself is a "latitude,longitude" pair. The answer is delivered on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener mListener;
    private boolean mDestroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        mListener = listener;
    }

    /** Starts a search; false when there is no text to search for. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (option == null || option.mKeyword == null || option.mKeyword.trim().isEmpty() || mDestroyed) {
            return false;
        }
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.key = option.mKeyword.trim();
        info.city = option.mCity == null ? "" : option.mCity;
        info.district = "";
        info.address = "";
        info.pt = parseLatLng(info.key);
        List<SuggestionResult.SuggestionInfo> list = new ArrayList<>();
        list.add(info);
        final SuggestionResult result = new SuggestionResult(list);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!mDestroyed && mListener != null) {
                    mListener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    private static LatLng parseLatLng(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
                return null;
            }
            return new LatLng(lat, lng);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public void destroy() {
        mDestroyed = true;
        mListener = null;
    }
}
