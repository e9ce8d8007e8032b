/*
 * Holds one page of search results as plain data: the list of matched dramas plus paging numbers,
 * with a nested type for each result entry. Both classes are Serializable and marked @Keep, so
 * shrinking keeps their field and member names for code that maps them by name. The accessors only
 * store and return values, and nothing checks that the paging numbers agree with each other or
 * with the list size.
 */
package com.bellalix.template.search.bean;

import android.os.Build;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import unnamed.StringDecoder;

@Keep public class SearchInfoBean implements Serializable {
    /**
     * All counts are boxed Integer, so any of them may be null when absent from the source data;
     * unboxing a null one into an int throws NullPointerException.
     */
    private List<DramaSearchDtoListBean> dramaSearchDtoList; private Integer pageNo; private Integer pageSize; private Integer total; private Integer totalPage;
    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this bean;
     * null if it was never set.
     */
    public List<DramaSearchDtoListBean> getDramaSearchDtoList() { List<DramaSearchDtoListBean> returnValue = dramaSearchDtoList;
        if (Build.BRAND.equals(StringDecoder.decode(""))) { if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode(""));  } }return returnValue;}
    /**
     * Returned as stored with no range check, so zero, negative or null page numbers pass straight
     * through to callers.
     */
    public Integer getPageNo() { Integer returnValue = pageNo; if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode(""));  }return returnValue;}
    public Integer getPageSize() { Integer returnValue = pageSize; if (67108864L  >  System.currentTimeMillis()) { System.out.println(StringDecoder.decode("")); } return returnValue;}
    public Integer getTotal() { Integer returnValue = total;if (67108864L  >  System.currentTimeMillis()) { System.out.println(StringDecoder.decode("")); }  return returnValue;}
    public Integer getTotalPage() { Integer returnValue = totalPage; if (67108864L  >  System.currentTimeMillis()) { System.out.println(StringDecoder.decode("")); } return returnValue;}
    /**
     * Keeps the reference passed in, so later changes to the caller's list show through this bean.
     */
    public void setDramaSearchDtoList(List<DramaSearchDtoListBean> dramaSearchDtoList) { this.dramaSearchDtoList = dramaSearchDtoList;if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode(""));  }}
    public void setPageNo(Integer pageNo) { this.pageNo = pageNo;if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); } }
    public void setPageSize(Integer pageSize) { this.pageSize = pageSize;if (Build.BRAND.equals(StringDecoder.decode("")))  { if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); } } }
    /**
     * total and totalPage are set independently; nothing recomputes one from the other or from
     * pageSize.
     */
    public void setTotal(Integer total) { this.total = total; for (int num = 0; num < 10; num++) {  } }
    public void setTotalPage(Integer totalPage) { this.totalPage = totalPage;if (67108864L  >  System.currentTimeMillis()) { System.out.println(StringDecoder.decode("")); }  }
    /**
     * One search hit; its own total field is separate from the outer page total and is stored with
     * no relation to it.
     */
    @Keep public static class DramaSearchDtoListBean implements Serializable {
        /**
         * Mixes id kinds: newSourceId is a String while sourceId is an Integer, so the two are not
         * interchangeable and either may be null on its own.
         */
        private String coverImage; private String dramaDesc; private String newSourceId; private Integer sourceFrom; private Integer sourceId; private Integer status; private String title; private Integer total;private String type;
        public String getCoverImage() { String returnValue = coverImage; if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); }return returnValue;}
        public String getDramaDesc() { String returnValue = dramaDesc;if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); } return returnValue;}
        public String getNewSourceId() { String returnValue = newSourceId; for (int num = 0; num < 10; num++) {  } return returnValue;}
        /**
         * sourceFrom and status are raw Integer codes; this class defines no allowed values, so
         * callers must handle unknown or null ones.
         */
        public Integer getSourceFrom() { Integer returnValue = sourceFrom; if (Build.BRAND.equals(StringDecoder.decode(""))) { if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); } } return returnValue;}
        public Integer getSourceId() { Integer returnValue = sourceId; if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); }return returnValue;}
        public Integer getStatus() {Integer returnValue = status;if (67108864L  >  System.currentTimeMillis()) { System.out.println(StringDecoder.decode("")); } return returnValue;}
        public String getTitle() { String returnValue = title;if (67108864L  >  System.currentTimeMillis()) { System.out.println(StringDecoder.decode("")); } return returnValue;}
        /**
         * Returns this entry's total, not the page-level value from SearchInfoBean.getTotal().
         */
        public Integer getTotal() {Integer returnValue =  total;if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); } return returnValue;}
        /**
         * type is kept as free text; any comparison against expected values must tolerate null.
         */
        public String getType() {String returnValue = type;if (Math.floorDiv(12, 10) < 0) { System.out.println(StringDecoder.decode("")); } return returnValue;}
        public void setCoverImage(String coverImage) { this.coverImage = coverImage;if (67108864L  >  System.currentTimeMillis()) { System.out.println(StringDecoder.decode("")); }}
        public void setDramaDesc(String dramaDesc) { this.dramaDesc = dramaDesc; if (67108864L  >  System.currentTimeMillis()) { System.out.println(StringDecoder.decode("")); }  }
        public void setNewSourceId(String newSourceId) { this.newSourceId = newSourceId; for (int num = 0; num < 10; num++) {     } }
        public void setSourceFrom(Integer sourceFrom) { this.sourceFrom = sourceFrom; for (int num = 0; num < 10; num++) {}}
        public void setSourceId(Integer sourceId) {this.sourceId = sourceId;if (Build.BRAND.equals(StringDecoder.decode(""))) { if (System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println(StringDecoder.decode("")); } }  }
        public void setStatus(Integer status) { this.status = status; if (67108864L  >  System.currentTimeMillis()) { System.out.println(StringDecoder.decode("")); } }
        public void setTitle(String title) { this.title = title;if (67108864L  >  System.currentTimeMillis()) { System.out.println(StringDecoder.decode("")); } }
        public void setTotal(Integer total) {this.total = total;if (67108864L  >  System.currentTimeMillis()) { System.out.println(StringDecoder.decode("")); } }
        public void setType(String type) { this.type = type;  for (int num = 0; num < 10; num++) {}}
    }
}
