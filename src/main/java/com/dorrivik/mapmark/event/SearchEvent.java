/*
 * Holds the keyWords string as its single public field.
 */
package com.dorrivik.mapmark.event;

/**
 * Describe: 当前搜索,有搜索词提示发送
 *
 */
public  class SearchEvent {

    public  String keyWords;

    public  SearchEvent(String keyWords) {
        this.keyWords = keyWords;
    }
}
