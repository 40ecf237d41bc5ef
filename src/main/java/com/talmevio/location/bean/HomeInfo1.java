/*
 * Data holder grouping three lists: carousel entries with an image and url, price entries with
 * only a url, and parks with their places. ParkAndPlaceListVoListBean nests a further list of
 * AsPlaceVoListBean id and name pairs, giving a two-level tree. Only that innermost bean
 * implements Serializable; the outer ones do not.
 */
package com.talmevio.location.bean;

import java.io.Serializable;
import java.util.List;

public class HomeInfo1 {

    /**
     * Each list field is null until its setter runs; getters return the stored reference, so
     * changes made through it show up in this object.
     */
    private List<CarouselPicBean> carouselPic;
    private List<PricePicBean> pricePic;
    private List<ParkAndPlaceListVoListBean> parkAndPlaceListVoList;

    public List<CarouselPicBean> getCarouselPic() {
        return carouselPic;
    }

    public void setCarouselPic(List<CarouselPicBean> carouselPic) {
        this.carouselPic = carouselPic;
    }

    public List<PricePicBean> getPricePic() {
        return pricePic;
    }

    public void setPricePic(List<PricePicBean> pricePic) {
        this.pricePic = pricePic;
    }

    public List<ParkAndPlaceListVoListBean> getParkAndPlaceListVoList() {
        return parkAndPlaceListVoList;
    }

    public void setParkAndPlaceListVoList(List<ParkAndPlaceListVoListBean> parkAndPlaceListVoList) {
        this.parkAndPlaceListVoList = parkAndPlaceListVoList;
    }

    /**
     * img and url are plain strings; nothing here checks that they are well-formed.
     */
    public static class CarouselPicBean {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    public static class PricePicBean {

        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    public static class ParkAndPlaceListVoListBean {

        private int id;
        private String name;
        /**
         * area is a double paired with a separate areaUnit string; no unit conversion happens
         * here, so the number only makes sense read together with that unit.
         */
        private double area;
        private String areaUnit;
        private String city;
        private List<AsPlaceVoListBean> asPlaceVoList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getArea() {
            return area;
        }

        public void setArea(double area) {
            this.area = area;
        }

        public String getAreaUnit() {
            return areaUnit;
        }

        public void setAreaUnit(String areaUnit) {
            this.areaUnit = areaUnit;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public List<AsPlaceVoListBean> getAsPlaceVoList() {
            return asPlaceVoList;
        }

        public void setAsPlaceVoList(List<AsPlaceVoListBean> asPlaceVoList) {
            this.asPlaceVoList = asPlaceVoList;
        }

        /**
         * Static nested and Serializable on its own, so one place entry can be serialized without
         * its park or the outer HomeInfo1, neither of which is Serializable.
         */
        public static class AsPlaceVoListBean implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }
    }
}
