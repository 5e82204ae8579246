// Stand-in for the Baidu map SDK's RoutePlanSearch. The app only declares a field of this type and never plans
// a route, so it has no members.
package com.baidu.mapapi.search.route;

public class RoutePlanSearch {

    private RoutePlanSearch() {
    }
}
