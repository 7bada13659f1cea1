package com.belnevik.freefullmovies.models;

public class Categories_Model {
    public static final int SLIDER_TYPE = 0;
    public static final int CATEGORY_TEXT = 1;
    public static final int TRENDING_TYPE = 2;
    public static final int FEATURE_TYPE = 3;
    public static final int CATEGORY_TYPE_ONE = 4;
    public static final int CATEGORY_TYPE_TWO = 5;
    public static final int CATEGORY_TYPE_THREE = 6;
    public static final int CATEGORY_TYPE_FOUR = 7;

    int recordId;
    private String name;
    private String category_content;
    private String pro_pre_genr;
    private String pro_resolution;
    private String image;
    private String playlist_code;
    private String item_ID;



    private String pro_trail;
    private String pro_url;
    private String pro_type;
    private String pro_direct;
    private String pro_rating;
    private String pro_cast;
    private String categoryFavOrUnFav;
    private String sortOrder;

    private String isActive;

    private String isPlaylist;
    private String keyword;

    private String max_records;

    private String is_slider_playlist;
    private String slider_playlist_code;
    private String is_slider_redirection;
    private String slider_redirection_code;
    private String is_singal_slider_video;
    private String singal_slider_video_url;

    private String is_tranding_video;
    private String tranding_video_url;
    private String is_featured_playlist;
    private String featured_playlist_code;
    private String is_featured_singal_video;
    private String is_singal_video;
    private String featured_singal_video_code;

    private String single_video_url;
    private String isRedirect;
    private String redirection_country;
    private String redirection_package;

    private int categoryIsSingleVideo;


    //Public Constructer
    public Categories_Model() {

    }

    public Categories_Model(String item_ID) {
        this.item_ID = item_ID;
    }



    public Categories_Model(int id, String item_ID, String name, String category_content, String image,
                            String playlist_code, String keyword, String isPlaylist, String categoryFavOrUnFav,
                            String pro_url, String pro_type, String pro_direct,
                            String pro_genr, String pro_rating, String pro_cast){
        this.recordId = id;
        this.item_ID = item_ID;
        this.name = name;
        this.category_content = category_content;
        this.image = image;
        this.playlist_code = playlist_code;
        this.keyword = keyword;
        this.isPlaylist = isPlaylist;
        this.categoryFavOrUnFav = categoryFavOrUnFav;
        this.pro_url = pro_url;
        this.pro_type = pro_type;
        this.pro_direct = pro_direct;
        this.pro_genr = pro_genr;
        this.pro_rating = pro_rating;
        this.pro_cast = pro_cast;
    }

    public Categories_Model(String item_ID, String name, String category_content, String image,
                            String playlist_code, String keyword, String isPlaylist, String categoryFavOrUnFav,
                            String pro_url, String pro_type, String pro_direct,
                            String pro_genr, String pro_rating, String pro_cast){
        this.item_ID = item_ID;
        this.name = name;
        this.category_content = category_content;
        this.image = image;
        this.playlist_code = playlist_code;
        this.keyword = keyword;
        this.isPlaylist = isPlaylist;
        this.categoryFavOrUnFav = categoryFavOrUnFav;
        this.pro_url = pro_url;
        this.pro_type = pro_type;
        this.pro_direct = pro_direct;
        this.pro_genr = pro_genr;
        this.pro_rating = pro_rating;
        this.pro_cast = pro_cast;
    }

    //Get Method
    public int getID(){

        return this.recordId;
    }

    public String getName(){

        return this.name;
    }
    public String getCategory_content(){

        return this.category_content;
    }
    public String getPro_pre_genr(){

        return this.pro_pre_genr;
    }

    public String getImage(){

        return this.image;
    }

    public String getPlaylist_code(){

        return this.playlist_code;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getCategoryFavOrUnFav() {
        return categoryFavOrUnFav;
    }

    public String getIsPlaylist() {
        return isPlaylist;
    }


    public String getPro_trail(){

        return this.pro_trail;
    }

    public String getPro_url(){

        return this.pro_url;
    }

    public String getPro_type(){

        return this.pro_type;
    }



    public String getPro_direct(){

        return this.pro_direct;
    }

    public String getIsActive(){

        return this.isActive;
    }

    public String getTranding_video_url() {
        return tranding_video_url;
    }

    public int getCategoryIsSingleVideo() {
        return categoryIsSingleVideo;
    }

    public String getIsRedirect() {
        return isRedirect;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getSlider_playlist_code() {
        return slider_playlist_code;
    }

    public String getSlider_redirection_code() {
        return slider_redirection_code;
    }

    public String getSingal_slider_video_url() {
        return singal_slider_video_url;
    }

    public String getFeatured_singal_video_code() {
        return featured_singal_video_code;
    }

    public String getSingle_video_url() {
        return single_video_url;
    }

    public String getMax_records() {
        return max_records;
    }

    public String getRedirection_country() {
        return redirection_country;
    }

    public String getRedirection_package() {
        return redirection_package;
    }

    public String getFeatured_playlist_code() {
        return featured_playlist_code;
    }

    public String getPro_resolution() {
        return pro_resolution;
    }

    public String getIs_featured_playlist() {
        return is_featured_playlist;
    }

    public String getIs_singal_video() {
        return is_singal_video;
    }

    public String getIs_featured_singal_video() {
        return is_featured_singal_video;
    }

    public String getIs_slider_playlist() {
        return is_slider_playlist;
    }

    public String getIs_singal_slider_video() {
        return is_singal_slider_video;
    }

    public String getIs_slider_redirection() {
        return is_slider_redirection;
    }

    public String getIs_tranding_video() {
        return is_tranding_video;
    }

    public String getItem_ID() {
        return item_ID;
    }

    public void setID(int recordId){
        this.recordId = recordId;
    }

    public void setName(String name){

        this.name = name;
    }

    public void setCategory_content(String category_content){
        this.category_content = category_content;
    }

    public void setImage(String image){

        this.image = image;
    }

    public void setPlaylist_code(String playlist_code){
        this.playlist_code = playlist_code;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setCategoryFavOrUnFav(String categoryFavOrUnFav) {
        this.categoryFavOrUnFav = categoryFavOrUnFav;
    }

    public void setIsPlaylist(String isPlaylist) {
        this.isPlaylist = isPlaylist;
    }


    public void setPro_trail(String pro_trail){
        this.pro_trail = pro_trail;
    }


    public void setPro_url(String pro_url){

        this.pro_url = pro_url;
    }

    public void setPro_type(String pro_type){
        this.pro_type = pro_type;
    }




    public void setPro_direct(String pro_direct){
        this.pro_direct = pro_direct;
    }

    public void setIsActive(String isActive){
        this.isActive = isActive;
    }

    public void setTranding_video_url(String tranding_video_url) {
        this.tranding_video_url = tranding_video_url;
    }

    public void setCategoryIsSingleVideo(int categoryIsSingleVideo) {
        this.categoryIsSingleVideo = categoryIsSingleVideo;
    }

    public void setIsRedirect(String isRedirect) {
        this.isRedirect = isRedirect;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSlider_playlist_code(String slider_playlist_code) {
        this.slider_playlist_code = slider_playlist_code;
    }

    public void setSlider_redirection_code(String slider_redirection_code) {
        this.slider_redirection_code = slider_redirection_code;
    }

    public void setSingal_slider_video_url(String singal_slider_video_url) {
        this.singal_slider_video_url = singal_slider_video_url;
    }

    public void setFeatured_singal_video_code(String featured_singal_video_code) {
        this.featured_singal_video_code = featured_singal_video_code;
    }

    public void setSingle_video_url(String single_video_url) {
        this.single_video_url = single_video_url;
    }

    public void setMax_records(String max_records) {
        this.max_records = max_records;
    }

    public void setRedirection_country(String redirection_country) {
        this.redirection_country = redirection_country;
    }

    public void setRedirection_package(String redirection_package) {
        this.redirection_package = redirection_package;
    }

    public void setFeatured_playlist_code(String featured_playlist_code) {
        this.featured_playlist_code = featured_playlist_code;
    }

    public void setPro_resolution(String pro_resolution) {
        this.pro_resolution = pro_resolution;
    }

    public void setIs_featured_playlist(String is_featured_playlist) {
        this.is_featured_playlist = is_featured_playlist;
    }

    public void setIs_singal_video(String is_singal_video) {
        this.is_singal_video = is_singal_video;
    }

    public void setIs_featured_singal_video(String is_featured_singal_video) {
        this.is_featured_singal_video = is_featured_singal_video;
    }

    public void setIs_slider_playlist(String is_slider_playlist) {
        this.is_slider_playlist = is_slider_playlist;
    }

    public void setIs_singal_slider_video(String is_singal_slider_video) {
        this.is_singal_slider_video = is_singal_slider_video;
    }

    public void setIs_slider_redirection(String is_slider_redirection) {
        this.is_slider_redirection = is_slider_redirection;
    }

    public void setIs_tranding_video(String is_tranding_video) {
        this.is_tranding_video = is_tranding_video;
    }

    public void setItem_ID(String item_ID) {
        this.item_ID = item_ID;
    }

    public void setPro_pre_genr(String pro_pre_genr) {
        this.pro_pre_genr = pro_pre_genr;
    }

    public void setPro_genr(String pro_genr) {
        this.pro_genr = pro_genr;
    }

    public void setPro_rating(String pro_rating) {
        this.pro_rating = pro_rating;
    }

    public void setPro_cast(String pro_cast) {
        this.pro_cast = pro_cast;
    }

    public String getPro_genr() {
        return pro_genr;
    }

    public String getPro_rating() {
        return pro_rating;
    }

    public String getPro_cast() {
        return pro_cast;
    }

    private String pro_genr;
}
