/*
 * Serializable holder for a header, banner and item list passed around together; only the banner
 * and item lists have getters, and the no-argument constructor leaves all three null.
 */
package com.galneza.ty.view.home;

import java.io.Serializable;
import java.util.List;

public final class HomeListData implements Serializable {
   private List headerList;
   private List bannerList;
   private List itemList;

   public HomeListData() {
   }

   public HomeListData(List headerList, List bannerList, List itemList) {
      this.headerList = headerList;
      this.bannerList = bannerList;
      this.itemList = itemList;
   }

   public final List getBannerList() {
      return this.bannerList;
   }

   public final List getItemList() {
      return this.itemList;
   }
}
