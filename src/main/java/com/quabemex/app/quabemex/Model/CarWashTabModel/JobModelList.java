package com.quabemex.app.quabemex.Model.CarWashTabModel;

/**
 * One job of a wash package, built from its jobGroup and image.
 */
public class JobModelList {

    private String job;
    private String image;

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
