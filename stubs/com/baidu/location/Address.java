// Stand-in for the Baidu location SDK's Address: the full address text of a location fix.
package com.baidu.location;

public final class Address {

    public final String address;

    Address(String address) {
        this.address = address;
    }
}
