/*
 * Holds an address, a location and longitude and latitude as text, in public fields that the
 * constructor fills in argument order.
 */
package com.dorrivik.mapmark.event;

/**
 * Describe: 返回地址
 *
 */
public  class AddressEvent {

    public  String address;
    public  String location;
    public  String lon;
    public  String lat;

    public  AddressEvent(String address, String location, String lon,String lat) {
        this.address = address;
        this.location = location;
        this.lon = lon;
        this.lat = lat;
    }
}
