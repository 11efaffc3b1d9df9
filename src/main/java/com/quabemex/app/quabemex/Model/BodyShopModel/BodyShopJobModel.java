package com.quabemex.app.quabemex.Model.BodyShopModel;

/**
 * One job of a body-shop package, built from its jobGroup and image.
 */
public class BodyShopJobModel {

    private String name;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
