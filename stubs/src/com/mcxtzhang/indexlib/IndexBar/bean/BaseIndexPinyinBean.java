/* Stand-in for IndexBar's com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean: the base of list items indexed by the pinyin of their target text. */
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexPinyinBean {
    public abstract String getTarget();

    public boolean isNeedToPinyin() {
        return true;
    }

    public boolean isShowSuspension() {
        return true;
    }
}
