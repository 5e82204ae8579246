// Stand-in for the Baidu map SDK's SuggestionResult: the places suggested for typed text.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class SuggestionResult {

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String address;
        LatLng pt;

        public LatLng getPt() {
            return pt;
        }
    }

    private final List<SuggestionInfo> mSuggestions;

    SuggestionResult(List<SuggestionInfo> suggestions) {
        mSuggestions = suggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return mSuggestions;
    }
}
