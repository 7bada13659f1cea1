package com.belnevik.freefullmovies.models;

public class Categories {

    int categoryId;
    String categoryData;

    //Public Constructer
    public Categories() {

    }

    public Categories(String data){
        this.categoryData = data;
    }

    public Categories(int id, String data){
        this.categoryId = id;
        this.categoryData = data;
    }

    //Get Method
    public int getID(){
        return this.categoryId;
    }

    public String getCategories_data(){
        return this.categoryData;
    }

    public void setID(int id){
        this.categoryId = id;
    }

    public void setCategories_data(String data){
        this.categoryData = data;
    }


}
