// Stand-in for the Baidu map SDK's OnGetSuggestionResultListener: receives place suggestions for typed text.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {

    void onGetSuggestionResult(SuggestionResult result);
}
