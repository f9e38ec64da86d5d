/*
 * Response wrapper that adds one object, a list of DataListBean items and a page count kept as a
 * string.
 */
package com.dorrivik.mapmark.bean;

import java.util.List;

public class ResultBean extends BaseBean {
    public DataObjectBean dataobject;
    public List<DataListBean> dataList;
    public String totalPage;
}
