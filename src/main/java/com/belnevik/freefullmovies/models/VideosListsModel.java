package com.belnevik.freefullmovies.models;

public enum VideosListsModel {

    DE("@2LF*Box"),

    IT("@2WF%Box"),

    US("@2WF^B$x"),

    USFORINFO("@2WF^4$x"),

    USFORINFOSMOKY("@0WF^4$x"),

    USFORINFOMOV("@2WF^4$x)"),

    USFORINFOSMOKYMOV("@0WF^%4$x"),

    PK("json"),

    IND("144"),

    UK("appId"),

    UKRINE("appPreId"),

    URLTYPE("movurl="),

    URLPLAYERTYPE("drivelinks"),

    URLTYPItemId("&itemID="),

    URLTYPItem_Id("itemID="),

    URLTYPGENRE("&itemGenre="),

    URLTYPEPLAYER("&Pro_resolution="),

    UKITEM("itemID"),

    UKREGISTER("ijk3e8DzOkwVmcS8VG+zYIKZ+h+Qf9fZKB8g1e0/NNZPg+lVqfLPHK26Y8fFI+Uo\n"),

    UKLOGS("eulPFChD+J45TKT7HdKNAaxVtGCa1hScq4GqEepWeHaMQoZqiG86nxFJyTGyeVCz\n"),

    UKGENRE("itemGenre"),

    UKVIDEOSFROM("video_results_from"),

    UKPROTYPE("pro_type"),

    UKMURL("" +
            ""),

    UKMURL2("" +
            ""),

    GENRELIST("" +
            ""),

    GENRELIST2("" +
            ""),

    PUN("format"),

    EXTRA("" +
            ""),

    EXTRAG("" +
            ""),

    EXTRAINFO("" +
            ""),

    EXTRAINFO2("" +
            ""),

    EXTRAINFOMOV("" +
            ""),

    EXTRADCMAINFO("" +
            ""),

    EXTRAPRIVACY("" +
            "");


String urls;

    VideosListsModel(String urls) {
        this.urls = urls;
    }

    @Override
    public String toString() {
        return urls;
    }

}
